/*
 * Pages through a category's live sessions with offset-based requests of 12 items, and tells the
 * view whether to replace or append the list and whether more pages remain. The page and offset
 * fields are shared by reset, loadPage and loadList, so a fresh load starts from the first page
 * only after reset. Requests run on an io thread, results arrive on the main thread, and each
 * subscription is added to the view's CompositeSubscription.
 */
package com.zaltenex.newclass.mall.liveinfo.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api.StatisticsApi;
import com.velrono.data.server.liveinfo.response.CategoryLiveListItemRes;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class LiveListPresenterImpl implements LiveListPresenter {

    /**
     * Offset sent with the next request; only reset and loadPage change it, while loadList just
     * reads it.
     */
    private int offset = 0;
    private int page = 1;

    private int pageSize = 12;
    private LiveListView view;

    public LiveListPresenterImpl(LiveListView view) {
        this.view = view;
    }

    @Override
    public void reset() {
        page = 1;
        offset = 0;
    }

    @Override
    public void loadList(final boolean showLoading, final boolean isRefresh, int categoryId) {

        StatisticsApi statisticsApi = DataApiFactory.getInstance().getStatisticsApi();
        Subscription subscription = statisticsApi.getCategoryLiveList(categoryId, this.offset, pageSize, ServiceLocator.getAccountService().getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (showLoading)
                            view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CategoryLiveListItemRes>() {
                    @Override
                    public void onNext(CategoryLiveListItemRes res) {
                        if (showLoading)
                            view.hideLoading();

                        if (res.isSuccessful()) {
                            if (isRefresh) {
                                if (res.data == null || res.data.list == null || res.data.list.size() <= 0) {
                                    view.onNoData();
                                } else {
                                    view.showList(res.data.list);

                                    // A full page signals more data: with pageSize 12, a page of
                                    // 12 items enables loading more and a page of 7 disables it.
                                    view.setHasMore(res.data.list.size() >= pageSize);
                                }
                            } else {
                                if (res.data != null && res.data.list != null) {
                                    view.appendList(res.data.list);
                                }

                                // Append mode can only turn loading-more off, on a missing or
                                // short page; it never turns it back on.
                                if (res.data == null || res.data.list == null || res.data.list.size() < pageSize) {
                                    view.setHasMore(false);
                                }
                            }

                        } else {
                            view.showLoadMoreError(isRefresh);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.error(this, e);

                        if (showLoading)
                            view.hideLoading();

                        view.showLoadMoreError(isRefresh);
                    }
                });
        view.getCompositeSubscription().add(subscription);
    }

    @Override
    public void loadPage(int categoryId) {
        // Offset comes from the page count before incrementing: after reset, the first call
        // requests offset 12 with page becoming 2, and the next requests offset 24 with page 3.
        offset = page * pageSize;
        page++;
        loadList(false, false, categoryId);
    }
}
