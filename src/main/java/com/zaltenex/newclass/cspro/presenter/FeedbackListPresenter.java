/*
 * Fetches one page of the signed-in account's feedback list and hands it to the paged base
 * presenter. notifyListView works out the page number from the inherited loadedCount and
 * nextPageSize. It starts the request on an IO thread and sends the loading, error and data
 * callbacks to the view on the main thread. The subscription joins the presenter's composite
 * subscription, so it lives and ends with that subscription.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProFeedbackInfo;
import com.velrono.data.server.cspro.response.CSProFeedbackInfoRes;
import com.lorlanex.android.platform.mvp.BasePagedPresenter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.service.ServiceLocator;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FeedbackListPresenter<V extends ListView2<CSProFeedbackInfo>> extends
        BasePagedPresenter<CSProFeedbackInfo, V> implements PagedPresenterContract<V> {

    @Override
    protected void notifyListView(final boolean showLoading, final boolean isLoadMore) {

        int pageNo = 1;
        // The first page is requested until a full page has been loaded; after that, the page
        // following the last full page is requested. With a page size of 10 and 25 items loaded,
        // 25/10 is 2 by integer division, so page 3 is requested. With 5 items loaded, page 1 is
        // requested.
        if (loadedCount >= nextPageSize) {
            pageNo = 1 + (loadedCount / nextPageSize);
        }

        Subscription subscription = DataApiFactory.getInstance().getProductApi()
                .getFeedbackList(ServiceLocator.getAccountService().getToken(), null, null, 0,
                        pageNo, nextPageSize, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This callback runs on the main thread because of the subscribeOn that
                        // follows it. A call made with showLoading false shows no indicator, but
                        // hideLoading is still called when the result arrives.
                        if (getMvpView() != null && showLoading) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProFeedbackInfoRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().onError(isLoadMore, e);
                        }
                        getMvpView();
                    }

                    @Override
                    public void onNext(CSProFeedbackInfoRes feedbackInfoRes) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            //数据的处理
                            handleCallBackWithDataList(
                                    feedbackInfoRes.getData() != null
                                            ? feedbackInfoRes.getData().getList() : null,
                                    isLoadMore);
                        }
                    }
                });

        getCompositeSubscription().add(subscription);
    }
}
