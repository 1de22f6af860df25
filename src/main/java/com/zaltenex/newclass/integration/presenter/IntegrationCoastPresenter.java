/*
 * Pages through the user's points record twenty entries at a time. refresh resets the page counter
 * and loads page 1. loadNextPage asks for the page after the last one that returned entries, and
 * the reply decides whether the callback gets a first list, more entries, an empty state or an
 * end-of-list signal. setCallback must be called before either, since the callbacks are used
 * without a null check.
 */
package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.integration.entity.IntegrationCoastInfo;
import com.velrono.data.server.integration.response.IntegrationCoastListRes;
import com.zaltenex.newclass.utils.SessionHelper;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The user's credit record (earned and spent), page by page.
 */
public class IntegrationCoastPresenter {

    public static final int PAGE_SIZE = 20;

    public interface Callback {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void onGetListData(List<IntegrationCoastInfo> infoList);

        void onGetMoreListData(List<IntegrationCoastInfo> data);

        void onNoData();

        void onNoMoreData();

        void onError(Throwable throwable);
    }

    private final CompositeSubscription subscriptions;
    private Callback callback;
    /** The last page loaded, from 1; 0 before the first. */
    private int currentPage;

    public IntegrationCoastPresenter(CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void refresh() {
        currentPage = 0;
        loadNextPage();
    }

    public void loadNextPage() {
        // page is final so the reply handlers still know which page they answer. Example: after
        // two loaded pages currentPage is 2, page is 3, and the request asks for offset (3-1)*20 =
        // 40 with limit 20.
        final int page = currentPage + 1;
        // Only the first page shows the loading dialog, yet every reply and error dismisses it.
        if (page == 1) {
            callback.showLoadingDialog();
        }
        subscriptions.add(DataApiFactory.getInstance().getCreditApi()
                .getCoastList(SessionHelper.getToken(), (page - 1) * PAGE_SIZE, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IntegrationCoastListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.dismissLoadingDialog();
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(IntegrationCoastListRes res) {
                        callback.dismissLoadingDialog();
                        if (!res.isSuccessful()) {
                            // An unsuccessful reply is reported through onError as the exception
                            // it carries, not as a message.
                            callback.onError(res.getHqException());
                            return;
                        }
                        List<IntegrationCoastInfo> data = res.data;
                        if (data == null || data.isEmpty()) {
                            if (page == 1) {
                                callback.onNoData();
                            } else {
                                callback.onNoMoreData();
                            }
                            return;
                        }
                        // Advanced only after a page with entries, so a failed or empty reply
                        // leaves the next call asking for the same page again.
                        currentPage = page;
                        if (page == 1) {
                            callback.onGetListData(data);
                        } else {
                            callback.onGetMoreListData(data);
                        }
                        // A short page is the last one: 13 entries on page 2 give
                        // onGetMoreListData and then onNoMoreData. A last page of exactly 20
                        // entries gives no end signal until the next load comes back empty.
                        if (data.size() < PAGE_SIZE) {
                            callback.onNoMoreData();
                        }
                    }
                }));
    }
}
