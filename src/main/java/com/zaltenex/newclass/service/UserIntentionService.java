/*
 * Fetches the exam category groups from the server and, when they hold exactly one unit in all,
 * makes that unit's category id the user's only intent exam. Control runs from launch through the
 * subscriber's onNext, which calls isOnlyOneExam and then getFirstCategoryId, writes the id to
 * PrefStore and calls saveUserIntention. saveUserIntention reads the id back from PrefStore rather
 * than taking it as a parameter, so the store must be written before it runs. A failed category
 * fetch changes nothing and logs nothing; a failed server save is only logged.
 */
package com.zaltenex.newclass.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CategoryGroupRes;
import com.zaltenex.newclass.service.action.BaseServiceAction;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.SessionHelper;
import com.yy.android.educommon.log.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;

/**
 * 方案：
 * 获取考试分类信息 (如果只有一种考试服务 ，则把此种考试服务置为 意向考试，保存，并发送更新意向信息请求)
 */

public class UserIntentionService extends BaseServiceAction {

    /**
     * Takes the first id that the stored set's iterator yields and sends it with the session
     * token. With more than one stored id, which one comes first depends on the set's iteration
     * order; launch always stores a single id. A non-numeric stored id makes parseInt throw here,
     * before any request is made.
     */
    private void saveUserIntention() {
        Set<String> intentExamIds = PrefStore.getInstance().getIntentExamIds();
        int intentExamId = 0;
        if (intentExamIds != null && intentExamIds.size() > 0) {
            // 只取第一个意向考试
            Iterator<String> iterator = intentExamIds.iterator();
            if (iterator.hasNext()) {
                intentExamId = Integer.parseInt(iterator.next());
            } else intentExamId = 0;
        } else {
            intentExamId = 0;
        }

        // Ids of 0 or below send nothing, including the -1 that getFirstCategoryId returns when it
        // finds no unit.
        if (intentExamId > 0) {
            // The response is only logged; nothing local changes on success or failure.
            DataApiFactory.getInstance().getServerApi().getBooleanFlag(SessionHelper.getToken(), intentExamId).subscribe(new Subscriber<BooleanRes>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Logger.error(this, e);
                }

                @Override
                public void onNext(BooleanRes booleanRes) {
                    Logger.info(this, "save user intention result: " + booleanRes.data);
                }
            });
        }
    }

    /**
     * Sums the sizes of every unit list in every list of every map entry; true only when the total
     * is exactly 1. Example: entry A holds lists with 0 and 1 units and entry B holds 1 unit, so
     * the total is 1 after A and 2 after B, and the result is false. Null data, an empty map or no
     * units at all give 0, so the result is false.
     */
    public boolean isOnlyOneExam(CategoryGroupRes.CategoryGroupDataBean categoryGroupData) {
        int categoryNum = 0;
        if (categoryGroupData != null) {
            Map<String, List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean>> normalCategoryMap = categoryGroupData.getNormalCategoryList();
            if (normalCategoryMap != null && normalCategoryMap.size() > 0) {
                for (Map.Entry<String, List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean>> entry : normalCategoryMap.entrySet()) {
                    List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean> normalCategoryLists = entry.getValue();
                    if (normalCategoryLists != null && normalCategoryLists.size() > 0) {
                        for (CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean listBean : normalCategoryLists) {
                            if (listBean != null) {
                                List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean> unitLists = listBean.getUnitList();
                                if (unitLists != null) {
                                    categoryNum = categoryNum + unitLists.size();
                                }
                            }
                        }
                    }

                    // The check runs once per map entry, not per list, so a single entry can push
                    // the count well past 1 before the early return.
                    if (categoryNum > 1) {
                        return false;
                    }
                }
            }
        }

        // Reached only when the count ended at 0 or 1.
        Logger.info(this, "keepon isOnlyOneExam " + categoryNum);

        return categoryNum == 1;
    }

    @Override
    public void launch(@NonNull Context context, @NonNull Intent intent) {
        // The context and intent are not used; the whole action is driven by the server response.
        Observable<CategoryGroupRes> observable = DataApiFactory.getInstance().getServerApi().getCategoryGroups();
        observable.subscribe(new Subscriber<CategoryGroupRes>() {
            @Override
            public void onCompleted() {

            }

            // Fetch errors are dropped silently, so the stored intent ids keep their old value.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CategoryGroupRes res) {
                if (res == null || res.data == null) {
                    return;
                }

                // Setting the store first matters, because saveUserIntention reads the id back
                // from PrefStore.
                if (isOnlyOneExam(res.data)) {
                    int categoryId = getFirstCategoryId(res.data);
                    // Replaces any previously stored intent ids with this single id.
                    Set<String> tempSet = new HashSet<>(1);
                    tempSet.add(String.valueOf(categoryId));
                    PrefStore.getInstance().setIntentExamIds(tempSet);
                    // 更新服务器
                    saveUserIntention();
                }
            }
        });
    }

    /**
     * Walks the map in the same order as isOnlyOneExam and returns getCategoryId of the first unit
     * in the first non-empty unit list. The map's iteration order decides which unit that is. When
     * isOnlyOneExam returned true, this is the one counted unit.
     */
    public int getFirstCategoryId(CategoryGroupRes.CategoryGroupDataBean categoryGroupData) {
        if (categoryGroupData != null) {
            Map<String, List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean>> normalCategoryMap = categoryGroupData.getNormalCategoryList();
            if (normalCategoryMap != null && normalCategoryMap.size() > 0) {
                for (Map.Entry<String, List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean>> entry : normalCategoryMap.entrySet()) {
                    List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean> normalCategoryLists = entry.getValue();
                    if (normalCategoryLists != null && normalCategoryLists.size() > 0) {
                        for (CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean listBean : normalCategoryLists) {
                            if (listBean != null) {
                                List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean> unitLists = listBean.getUnitList();
                                if (unitLists != null && unitLists.size() > 0) {
                                    return unitLists.get(0).getCategoryId();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Sentinel for "no unit found"; saveUserIntention treats it as "send nothing".
        return -1;
    }

}
