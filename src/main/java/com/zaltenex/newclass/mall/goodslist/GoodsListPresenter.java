/*
 * Loads the goods groups of a category page by page for a goods list and reports each answer to a
 * PresenterCallback on the main thread. The four public entry points all go through load, and
 * differ only in the category id, the page number and whether the first page is wrapped in a
 * GoodsListData. currentPage is the state shared between calls: the load-more methods ask for the
 * page after it, and it moves only when a page arrives in onNext. onDestroy clears the callback,
 * so later answers reach no view.
 */
package com.zaltenex.newclass.mall.goodslist;

import android.content.Context;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.response.GoodsGroupRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.service.ServiceLocator;

import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Pages through the goods of a category (or of one goods type) for a goods list tab. An empty
 * page ends as NoSuchElementException in onError.
 */
public class GoodsListPresenter {
    private static final int PAGE_SIZE = 10;

    public interface PresenterCallback {
        void onGetListData(List<GoodsGroupListBean> data);

        void onGetListData(GoodsListData data);

        void onGetMoreListData(List<GoodsGroupListBean> data);

        void onError(Throwable e);

        void onNoData();

        void onNoMoreData();

        void showLoadingDialog();

        void dismissLoadingDialog();
    }

    private final Context context;
    /**
     * Null until setCallback and again after onDestroy; each use inside load checks it first.
     */
    private PresenterCallback callback;
    /**
     * The last page that arrived, or zero before any. So a first loadMore asks for page 1, and a
     * failed load leaves the value unchanged, so a retry asks for the same page again.
     */
    private int currentPage;

    public GoodsListPresenter(Context context) {
        this.context = context;
    }

    public void setCallback(PresenterCallback callback) {
        this.callback = callback;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void onDestroy() {
        callback = null;
    }

    /** A failed answer becomes an ApiException and an empty one a NoSuchElementException. */
    public static void handleGoodsGroupRes(GoodsGroupRes res) {
        if (!res.isSuccessful()) {
            // Exceptions.propagate rethrows an unchecked exception as is and wraps a checked one,
            // so either kind can be thrown here without a throws clause.
            throw Exceptions.propagate(new ApiException(res.getMessage()));
        }
        if (res.data == null || res.data.isEmpty()) {
            throw new NoSuchElementException();
        }
    }

    public void refreshList(CompositeSubscription subscription, int secondCategoryId, int listType) {
        load(subscription, secondCategoryId, listType, 1, false);
    }

    public void loadMoreList(CompositeSubscription subscription, int secondCategoryId, int listType) {
        // Asks for the page after the last one received; for example, currentPage 2 asks for page
        // 3.
        load(subscription, secondCategoryId, listType, currentPage + 1, false);
    }

    public void refreshListByType(CompositeSubscription subscription, int type) {
        // Passes category id 0 and sets byType, so the first page reaches the callback as a
        // GoodsListData instead of a bare list.
        load(subscription, 0, type, 1, true);
    }

    public void loadMoreListByType(CompositeSubscription subscription, int type) {
        load(subscription, 0, type, currentPage + 1, true);
    }

    private void load(CompositeSubscription subscription, int secondCategoryId, int listType, final int page, final boolean byType) {
        // A listType of zero or below is sent as null; the page and PAGE_SIZE are sent as given.
        Observable<GoodsGroupRes> request = DataApiFactory.getInstance().getServerApi().getGoodsGroupsByCategory(
                ServiceLocator.getAccountService().getToken(), 0, secondCategoryId,
                listType > 0 ? listType : null, page, PAGE_SIZE);
        // Added to the caller's CompositeSubscription, so unsubscribing that composite cancels the
        // request.
        subscription.add(request
                .map(GoodsGroupResTransformer.INSTANCE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // In RxJava 1, doOnSubscribe runs on the scheduler of the nearest subscribeOn
                    // after it. The main-thread subscribeOn below therefore keeps the dialog on
                    // the UI thread, while the request itself still runs on io.
                    @Override
                    public void call() {
                        // Only page 1 shows the loading dialog; load-more pages show none.
                        if (callback != null && page == 1) {
                            callback.showLoadingDialog();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsGroupRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.dismissLoadingDialog();
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(GoodsGroupRes res) {
                        // Set before the null check, so the page count stays in step even after
                        // onDestroy.
                        currentPage = page;
                        if (callback == null) {
                            return;
                        }
                        callback.dismissLoadingDialog();
                        // Later pages are appended through onGetMoreListData; page 1 replaces the
                        // list, in one of two shapes chosen by byType.
                        if (page > 1) {
                            callback.onGetMoreListData(res.data);
                        } else if (byType) {
                            GoodsListData data = new GoodsListData();
                            data.setGoodsList(res.data);
                            callback.onGetListData(data);
                        } else {
                            callback.onGetListData(res.data);
                        }
                    }
                }));
    }
}
