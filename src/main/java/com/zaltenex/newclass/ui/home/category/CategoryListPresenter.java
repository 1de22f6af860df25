/*
 * Loads category groups for the list view, trying the server first and falling back to a
 * disk-cached JSON copy of the last successful response. Each successful server response is
 * written to the cache. Results and failures are delivered on the main thread, and only while the
 * view is active. The cache is opened by the caller and closed in onDetach.
 */
package com.zaltenex.newclass.ui.home.category;

import android.util.Log;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.response.CategoryGroupRes;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CategoryListPresenter extends BasePresenter<CategoryListContract.CategoryListView> implements CategoryListContract.CategoryListPresenterContract {

    private static final String TAG = "CategoryListFragmentPre";

    private final CategoryListContract.CategoryListView view;
    private final IServerApi serverApi;

    private final SimpleDiskLruCache cache;

    public CategoryListPresenter(IServerApi serverApi, CategoryListContract.CategoryListView view, SimpleDiskLruCache cache) {
        this.serverApi = serverApi;
        this.view = view;
        this.cache = cache;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closes the disk cache the fragment passed in; the fragment opens a new one for each
        // view.
        cache.closeQuietly();
    }

    @Override
    public void loadGroupCategories() {
        // Emits the cached response when the key exists, then completes. Read or parse errors
        // become an empty stream, so a cache failure looks the same as a cache miss.
        Observable<CategoryGroupRes> localO = Observable.create(new Observable.OnSubscribe<CategoryGroupRes>() {
            @Override
            public void call(final Subscriber<? super CategoryGroupRes> subscriber) {
                try {
                    if(cache.contains("key_category_group_res")) {
                        CategoryGroupRes res = new com.google.gson.Gson().fromJson(cache.getString("key_category_group_res"), CategoryGroupRes.class);
                        Log.d(TAG, " get CategoryGroupRes from cache success!");
                        subscriber.onNext(res);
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

        // Server errors also become an empty stream. Only successful responses are serialised back
        // into the cache, under the same key the cache reader uses.
        Observable<CategoryGroupRes> netO = serverApi.getCategoryGroups()
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CategoryGroupRes>>() {
                    @Override
                    public Observable<? extends CategoryGroupRes> call(Throwable throwable) {
                        Logger.error(this, "get CategoryGroupRes from net error!", throwable);
                        return Observable.empty();
                    }
                }).doOnNext(new Action1<CategoryGroupRes>() {
                    @Override
                    public void call(CategoryGroupRes categoryGroupRes) {
                        if (categoryGroupRes.isSuccessful()) {
                            String json = new com.google.gson.Gson().toJson(categoryGroupRes);
                            cache.putString("key_category_group_res", json);
                            Log.d(TAG, "call: cache CategoryGroupRes success! ");
                        }
                    }
                });

        // concat subscribes to the cache only after the server stream completes, and first stops
        // at the first successful response, so the cache is read only when the server yields
        // nothing successful. If neither source yields one, first signals an error, which reaches
        // onError below.
        getCompositeSubscription().add(Observable.concat(netO, localO)
                .first(new Func1<CategoryGroupRes, Boolean>() {
                    @Override
                    public Boolean call(CategoryGroupRes categoryGroupRes) {
                        return categoryGroupRes != null && categoryGroupRes.isSuccessful();
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The upstream subscribeOn(Schedulers.io()) runs the server and cache work
                        // on io, the later subscribeOn(mainThread) runs this loading call on the
                        // main thread, and observeOn(mainThread) delivers the results there.
                        if (isActive()) {
                            getMvpView().showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CategoryGroupRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when neither source gave a successful response; the view then
                        // gets the failure after the loading view is hidden.
                        if (view.isActive()) {
                            getMvpView().hideLoadingView();
                            view.onGetGroupCategoryFailure(e);
                        }
                    }

                    @Override
                    public void onNext(CategoryGroupRes result) {
                        if (view.isActive()) {
                            getMvpView().hideLoadingView();
                            if (result.isSuccessful()) {
                                view.onGetGroupCategorySuccess(result.data);
                            } else {
                                view.onGetGroupCategoryFailure(new Exception(result.mStatus.msg));
                            }
                        }
                    }
                }));
    }
}
