/*
 * Loads the exam category groups for the selection screen and saves the user's exam intention.
 * loadCategories asks the server first and falls back to a JSON copy in the disk cache. It keeps
 * the first successful response, writes fresh network results back into that cache, and flattens
 * the group data into ExamCategory2 rows for the view. saveIntention sends one flag request and
 * maps its boolean result to the view's success or error callback. Results reach the view on the
 * main thread and are dropped once the view reports it is no longer active.
 */
package com.zaltenex.newclass.ui.selectcategory;

import android.content.res.AssetManager;

import androidx.annotation.Nullable;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CategoryGroupRes;
import com.velrono.data.server.response.CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean;
import com.zaltenex.newclass.storage.QaCategoryDao;
import com.zaltenex.newclass.utils.SessionHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ExamSelectPresenterImpl extends BasePresenter<ExamSelectContract.ExamSelectView> implements ExamSelectContract.ExamSelectPresenter {

    private final QaCategoryDao dataStore;
    private final ExamSelectContract.ExamSelectView view;
    private final IServerApi serverApi;
    private final AssetManager assets;
    private final SimpleDiskLruCache diskCache;

    public ExamSelectPresenterImpl(QaCategoryDao dataStore, ExamSelectContract.ExamSelectView view, IServerApi serverApi, AssetManager assets, SimpleDiskLruCache simpleDiskLruCache) {
        this.dataStore = dataStore;
        this.view = view;
        this.serverApi = serverApi;
        this.assets = assets;
        this.diskCache = simpleDiskLruCache;
    }

    /**
     * Parses the bundled category-json.json asset into a Category list with Gson; any failure,
     * such as a missing asset or malformed JSON, is logged and yields null rather than an
     * exception.
     */
    @Nullable
    private List<Category> readCategoriesFromAssets() {
        try {
            InputStream is = assets.open("category-json.json");
            InputStreamReader reader = new InputStreamReader(is);
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Category>>(){}.getType());
        } catch (Exception e) {
            Logger.error(this, e);
            return null;
        }
    }

    @Override
    public void loadCategories() {
        // Cache source: emits the stored response only when the key exists and then completes, so
        // an empty cache is an empty stream; a read or parse failure is logged and also becomes an
        // empty stream rather than an error.
        Observable<CategoryGroupRes> cache = Observable.create(new Observable.OnSubscribe<CategoryGroupRes>() {
            @Override
            public void call(Subscriber<? super CategoryGroupRes> subscriber) {
                try {
                    if (diskCache.contains("key_category_group_res")) {
                        CategoryGroupRes categoryGroupRes = new Gson()
                                .fromJson(diskCache.getString("key_category_group_res"), CategoryGroupRes.class);
                        subscriber.onNext(categoryGroupRes);
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends CategoryGroupRes>>() {
            @Override
            public Observable<? extends CategoryGroupRes> call(Throwable throwable) {
                Logger.error(this, "get CategoryGroupRes from cache error!", throwable);
                return Observable.empty();
            }
        });

        // Network source: any request error is logged and swallowed into an empty stream, so the
        // chain can fall through to the cache; only successful responses are re-serialized and
        // stored under the same key the cache source reads.
        Observable<CategoryGroupRes> net = serverApi.getCategoryGroups().onErrorResumeNext(new Func1<Throwable, Observable<? extends CategoryGroupRes>>() {
            @Override
            public Observable<? extends CategoryGroupRes> call(Throwable throwable) {
                Logger.error(this, "get CategoryGroupRes from net error!", throwable);
                return Observable.empty();
            }
        }).doOnNext(res -> {
            if (res.isSuccessful()) {

                String json = new Gson().toJson(res);
                diskCache.putString("key_category_group_res", json);
            }
        });

        // Network comes first, and the cache is only subscribed if the network yields no
        // successful response, because first stops at the first match. If neither source yields
        // one, first fails with NoSuchElementException, which reaches onError and the view's load
        // error.
        Observable.concat(net, cache)
                .first(res -> res != null && res.isSuccessful())
                .flatMap(res -> {
                    // Starts empty, so a successful response without data becomes an empty list
                    // sent to the view rather than an error.
                    List<ExamCategory2> examCategory2List = new ArrayList<>();
                    if (res.isSuccessful()) {
                        final CategoryGroupRes.CategoryGroupDataBean dataBean = res.data;
                        if (dataBean != null) {
                            final List<CategoryGroupRes.CategoryGroupDataBean.GroupCategoryBean> groupCategoryList = dataBean.getGroupCategoryList();
                            Map<String, List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean>> normalCategoryList = res.data.getNormalCategoryList();
                            List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean> normalCategoryListBeans;
                            // Normal categories are keyed by the group id as a string. For
                            // example, group 4 with one entry under "4" becomes a single row with
                            // only a group name, whose children are that entry's units; with two
                            // entries it becomes two rows, each with the group name and its own
                            // category name. Groups with no entry or an empty list are skipped.
                            for (CategoryGroupRes.CategoryGroupDataBean.GroupCategoryBean groupCategoryBean : groupCategoryList) {
                                normalCategoryListBeans = normalCategoryList.get(String.valueOf(groupCategoryBean.getGroupId()));
                                if (normalCategoryListBeans != null && normalCategoryListBeans.size() > 0) {
                                    if (normalCategoryListBeans.size() == 1) {//如果一个组下面的子分类只有一个,就不显示子分类
                                        ExamCategory2 examCategory2 = new ExamCategory2();
                                        examCategory2.setGroupName(groupCategoryBean.getGroupName());
                                        for (NormalCategoryListBean.UnitListBean unit : normalCategoryListBeans.get(0).getUnitList()) {
                                            examCategory2.addChild(new ExamCategory2(unit.getCategoryId(), unit.getCategoryName()));
                                        }
                                        examCategory2List.add(examCategory2);
                                    } else {
                                        for (NormalCategoryListBean bean : normalCategoryListBeans) {
                                            ExamCategory2 examCategory2 = new ExamCategory2();
                                            examCategory2.setGroupName(groupCategoryBean.getGroupName());
                                            examCategory2.setCategoryName(bean.getName());
                                            for (NormalCategoryListBean.UnitListBean unit : bean.getUnitList())
                                                examCategory2.addChild(new ExamCategory2(unit.getCategoryId(), unit.getCategoryName()));

                                            examCategory2List.add(examCategory2);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    return Observable.just(examCategory2List);
                })
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) that
                        // follows this doOnSubscribe; the io subscribeOn nearer the source still
                        // decides where the network, cache and mapping work runs.
                        if (view != null) view.showLoadingView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ExamCategory2>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // isActive is false once the activity is finishing, so a late error does
                        // not touch a closing screen.
                        if (view.isActive()) {
                            view.hideLoadingView();
                            view.showLoadError(e);
                        }
                    }

                    @Override
                    public void onNext(List<ExamCategory2> examCategories) {
                        if (view.isActive()) {
                            view.hideLoadingView();
                            view.showCategories(examCategories);
                        }
                    }
                });
    }

    @Override
    public void saveIntention(int type) {
        // Sends the session token with the chosen type; a server-level failure (data false) is
        // reported through showSaveError with a new exception, just like a transport error, so the
        // view sees one error path.
        serverApi.getBooleanFlag(SessionHelper.getToken(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BooleanRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.showSaveError(e);
                        }
                    }

                    @Override
                    public void onNext(BooleanRes booleanRes) {
                        if (view.isActive()) {
                            if (booleanRes.data) {
                                view.onSaveSuccess();
                            } else {
                                view.showSaveError(new Exception("save user intention failure!"));
                            }
                        }
                    }
                });
    }
}
