/*
 * Loads one page of commission records for a fixed type and hands the result to the paged base
 * class. notifyListView builds the query filters and fetches on an IO thread, showing the loading
 * view when subscribed. Back on the main thread it hides that view, then passes the list or the
 * error on with the requestOrMore flag. Result callbacks check isActive, so a view that is no
 * longer active gets no calls.
 */
package com.lorlanex.android.distribution.presenter;

import com.lorlanex.android.distribution.api.DistributionApiProvider;
import com.lorlanex.android.distribution.data.bean.DistributionCommissionBean;
import com.lorlanex.android.distribution.data.response.DistributionCommissionBeanRes;
import com.lorlanex.android.platform.mvp.BasePagedPresenter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.service.ServiceLocator;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CommissionListPresenter<V extends ListView2<DistributionCommissionBean>>
        extends BasePagedPresenter<DistributionCommissionBean, V>
        implements PagedPresenterContract<V> {

    /**
     * Fixed at construction; zero or below means no type filter.
     */
    private int type;

    public CommissionListPresenter(int type) {
        this.type = type;
    }

    @Override
    protected void notifyListView(final boolean showLoadingView, final boolean requestOrMore) {
        // Example: type 5 sends type=5 and types=null; type 0 sends both as null; type 3 sends
        // type=null and types "3,13".
        Integer type = null;
        if (this.type > 0) {
            type = this.type;
        }
        String types = null;
        // type 3 is queried together with type 13
        if (this.type == 3) {
            // The single-type parameter is cleared so that only the combined list is sent in this
            // case.
            type = null;
            types = "3,13";
        }

        // The first subscribeOn puts the network call on IO; the later mainThread subscribeOn
        // makes the doOnSubscribe action run on the main thread, where the view may be touched.
        getCompositeSubscription().add(DistributionApiProvider.getApi()
                .getCommissionList(ServiceLocator.getAccountService().getToken(), type, types, getCurrentPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DistributionCommissionBeanRes>() {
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
                    public void onNext(DistributionCommissionBeanRes commissionBeanRes) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            // A missing data object or a missing list is handed on as null,
                            // leaving the empty result to the base class.
                            handleCallBackWithDataList((commissionBeanRes.getData() == null || commissionBeanRes.getData().getList() == null)
                                            ? null
                                            : commissionBeanRes.getData().getList(),
                                    requestOrMore);
                        }
                    }
                }));
    }
}
