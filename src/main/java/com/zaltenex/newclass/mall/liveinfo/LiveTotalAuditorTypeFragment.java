/*
 * Shows the all-categories tab: each category group from the presenter becomes a clickable header
 * followed by its lessons. addData numbers each lesson within its group and sets the group size. A
 * header tap asks the host activity to switch to that category's tab. The presenter is seeded with
 * the target category id from the arguments, and EventBus events reload the list or close the
 * subscribe dialog.
 */
package com.zaltenex.newclass.mall.liveinfo;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.entity.TotalAuditoriumTypeLiveList;
import com.zaltenex.newclass.mall.examchannel.item.ExamSectionItem;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveAuditorItem;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveSectionHeaderItem;
import com.zaltenex.newclass.mall.liveinfo.presenter.LiveTotalPresenter;
import com.zaltenex.newclass.message.EventData;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.platform.stat.StatEvent;
import com.yy.android.educommon.log.Logger;

import java.util.List;

/**
 * 全部试听课页面
 */
public class LiveTotalAuditorTypeFragment extends BaseLiveTypeListenerFragment<TotalAuditoriumTypeLiveList> {

    /**
     * Category id string passed to the presenter; null until onCreate reads the arguments.
     */
    private String targetSecondCategoryId;

    public static LiveTotalAuditorTypeFragment newInstance(String targetSecondCategoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("targetSecondCategoryId", targetSecondCategoryId);
        LiveTotalAuditorTypeFragment fragment = new LiveTotalAuditorTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected PagedPresenterContract createPresenter() {
        return new LiveTotalPresenter<>(targetSecondCategoryId);
    }

    @Override
    protected void addData(List<TotalAuditoriumTypeLiveList> listDatas) {
        // Expects a non-null list and a non-null lesson list in each group. Example: a group with
        // 3 lessons adds one header and items with indices 0, 1 and 2, each with section size 3.
        for (TotalAuditoriumTypeLiveList totalAuditoriumTypeLiveList : listDatas) {
            //先添加分类TAG

            ExamSectionItem headerItem = new LiveSectionHeaderItem();
            headerItem.setClickable(true);
            headerItem.setOnClickListener(tabClickListener);
            headerItem.setTitle(totalAuditoriumTypeLiveList.secondCategoryName);
            // The category id is kept as the header's tag so the click listener can read it back.
            headerItem.setTag(Integer.valueOf(totalAuditoriumTypeLiveList.secondCategoryId));
            adapter.addData(headerItem);
            List<GoodsLiveDetailBean> liveDetailBeans = totalAuditoriumTypeLiveList.list;
            for (int i = 0; i < liveDetailBeans.size(); i++) {
                GoodsLiveDetailBean nextDate = liveDetailBeans.get(i);
                LiveAuditorItem dataItem = new LiveAuditorItem();
                dataItem.setIndex(i);
                dataItem.setSectionSize(liveDetailBeans.size());
                dataItem.setData(nextDate);
                dataItem.setClickListener(auditorHelper.getClickListener());
                adapter.addData(dataItem);
            }
        }
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Assumes the host is LiveAuditoriumGroupListActivity; a tag id with no matching tab
            // sends the pager to tab 0.
            LiveAuditoriumGroupListActivity liveClassGoodsListActivity = (LiveAuditoriumGroupListActivity) getActivity();
            if (liveClassGoodsListActivity != null) {
                liveClassGoodsListActivity.scrollToCategory((int) v.getTag());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy; this EventBus calls the method named onEvent.
        de.greenrobot.event.EventBus.getDefault().register(this);
        if (getArguments() != null) targetSecondCategoryId = getArguments().getString("targetSecondCategoryId");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEvent(EventData eventData) {
        Logger.info(this, "receive msg info " + eventData.key.toString());
        switch (eventData.key) {
            case ON_REFRESH_LIVE_SUBSCRIBE_STATE:
                // 刷新数据
                loadData();
                break;
            case ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE:
                if (null != auditorHelper) {
                    auditorHelper.dismissSubscribeDialog();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets type 1 and this page name on the shared StatEvent instance each time the view is
        // created.
        StatEvent.getInstance().setType(1).setPageName("直播列表页");
    }
}
