/*
 * Loads one page of commission trade orders of a given commission type and hands it to the paged
 * base class. notifyListView sends the request on an IO thread and shows the loading view when
 * subscribed. Back on the main thread it hides that view before passing the list or the error on
 * with requestOrMore. Result callbacks check isActive, so a view that is no longer active receives
 * nothing.
 */
package com.lorlanex.android.distribution.presenter;

import com.lorlanex.android.distribution.api.DistributionApiProvider;
import com.lorlanex.android.distribution.data.bean.DistributionProfitDetailBean;
import com.lorlanex.android.distribution.data.response.DistributionProfitDetailRes;
import com.lorlanex.android.platform.mvp.BasePagedPresenter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.service.ServiceLocator;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ProfitDetailPresenter<V extends ListView2<DistributionProfitDetailBean>>
        extends BasePagedPresenter<DistributionProfitDetailBean, V>
        implements PagedPresenterContract<V> {
    /**
     * Passed as-is as the type filter of the query; unlike the int-typed presenters, nothing turns
     * an empty value into null.
     */
    private String commissionType;

    public ProfitDetailPresenter(String commissionType) {
        this.commissionType = commissionType;
    }

    @Override
    protected void notifyListView(final boolean showLoadingView, final boolean requestOrMore) {
        // The two fixed "commission" arguments pin the query to commission orders; only
        // commissionType and the paging values vary between calls. Because doOnSubscribe sits
        // before the mainThread subscribeOn, the loading view is shown on the main thread while
        // the fetch runs on IO.
        getCompositeSubscription().add(DistributionApiProvider.getApi()
                .getTradeOrderListByType(ServiceLocator.getAccountService().getToken(),
                        "commission",
                        "commission",
                        commissionType,
                        getCurrentPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Checks only that a view exists, not isActive as the result callbacks do.
                        if (getMvpView() != null) {
                            getMvpView().showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DistributionProfitDetailRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            getMvpView().onError(requestOrMore, e);
                        }
                    }

                    @Override
                    public void onNext(DistributionProfitDetailRes profitDetailBeanRes) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            // Null data or a null list is passed on as null, leaving the empty
                            // case to the base class for both a first load and a load-more.
                            handleCallBackWithDataList((profitDetailBeanRes.getData() == null ||
                                            profitDetailBeanRes.getData().getList() == null)
                                            ? null
                                            : profitDetailBeanRes.getData().getList(),
                                    requestOrMore);
                        }
                    }
                }));
    }
}
