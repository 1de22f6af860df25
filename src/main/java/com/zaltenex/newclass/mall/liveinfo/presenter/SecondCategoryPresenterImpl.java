/*
 * Loads the second categories under a parent category, puts a synthetic entry ahead of the server
 * list, and pushes the result to the view. The request runs on an io thread. The loading view is
 * shown on the main thread at subscribe time and hidden when the stream completes or fails.
 */
package com.zaltenex.newclass.mall.liveinfo.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.SecondCategoryWindowBean;
import com.velrono.data.server.liveinfo.response.LiveCategoryListRes;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SecondCategoryPresenterImpl implements SecondCategoryPresenter {

    private SecondCategoryView view;
    /**
     * Caller-supplied container that every request subscription is added to, so unsubscribing it
     * cancels pending loads.
     */
    private CompositeSubscription subscriptions;

    public SecondCategoryPresenterImpl(CompositeSubscription subscriptions, SecondCategoryView view) {
        this.subscriptions = subscriptions;
        this.view = view;
    }

    @Override
    public void loadCategories(final boolean isRefresh, final String categoryId) {
        subscriptions.add(DataApiFactory.getInstance().getStatisticsApi().getLiveCategoryList(categoryId)
                .flatMap(new Func1<LiveCategoryListRes, Observable<List<SecondCategoryWindowBean>>>() {
                    @Override
                    public Observable<List<SecondCategoryWindowBean>> call(LiveCategoryListRes categoryListRes) {
                        if (categoryListRes.isSuccessful()) {
                            // The prepended entry has id 0 and the name 全部, so the emitted list
                            // always starts with it, ahead of the server's categories.
                            SecondCategoryWindowBean bean = new SecondCategoryWindowBean();
                            bean.secondCategoryId = 0;
                            bean.secondCategoryName = "全部";
                            List<SecondCategoryWindowBean> result = new ArrayList<>();
                            result.add(bean);
                            result.addAll(categoryListRes.data);
                            return Observable.just(result);
                        }

                        // An unsuccessful response emits null. onNext ignores null, so the view
                        // keeps its current categories and only the loading view is hidden on
                        // completion.
                        return Observable.just(null);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view != null) {
                            // Executes on the main thread because the later
                            // subscribeOn(mainThread) decides where doOnSubscribe runs.
                            view.showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SecondCategoryWindowBean>>() {
                    @Override
                    public void onNext(List<SecondCategoryWindowBean> bean) {
                        if (bean != null) {
                            view.showCategories(bean);
                            if (isRefresh) {
                                view.clearCategories();
                            } else {
                                view.appendCategories(bean);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideCategoriesLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideCategoriesLoading();
                            // Errors hide the loading view before reporting, so a failed request
                            // does not leave it visible.
                            view.showError(e);
                        }

                        Logger.error(this, e);
                    }
                }));
    }
}
