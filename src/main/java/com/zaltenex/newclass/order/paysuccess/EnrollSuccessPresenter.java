/*
 * Fetches the order by its code on an io thread. Back on the main thread, it reports to the view
 * either the order paired with its consult teacher or a failure. Each callback first checks
 * isActive, so nothing is delivered while the presenter is not active. The subscription is kept in
 * the composite from BasePresenter.
 */
package com.zaltenex.newclass.order.paysuccess;

import androidx.core.util.Pair;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.api2.MobileApi;
import com.velrono.data.server.entity.OrderInfo;
import com.velrono.data.server.response.OrderInfoRes;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the paid order by its code; the order's consult teacher is the sale entry shown with it.
 */
public class EnrollSuccessPresenter<V extends EnrollSuccessContract.View> extends BasePresenter<V>
        implements EnrollSuccessContract.Presenter<V> {
    private final IServerApi serverApi;
    private final ApiService2 serviceApi;
    private final MobileApi learningApi;

    public EnrollSuccessPresenter(IServerApi serverApi, ApiService2 serviceApi, MobileApi learningApi) {
        this.serverApi = serverApi;
        this.serviceApi = serviceApi;
        this.learningApi = learningApi;
    }

    @Override
    public void getOrderInfo(String token, String orderCode, int appType) {
        getCompositeSubscription().add(serverApi.getOrderInfo(token, orderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderInfoRes>() {
                    // Completion needs no action, because the response has already been reported
                    // in onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onPayFailure(e);
                        }
                    }

                    @Override
                    public void onNext(OrderInfoRes res) {
                        if (!isActive()) {
                            return;
                        }
                        // A successful response without data counts as failure. The server's
                        // message is wrapped in an ApiException, so the view gets a Throwable
                        // either way.
                        if (res.isSuccessful() && res.data != null) {
                            // The pair carries whatever getConsultTeacher returns, null included.
                            ISaleBean saleBean = res.data.getConsultTeacher();
                            getMvpView().onPayResult(new Pair<OrderInfo, ISaleBean>(res.data, saleBean));
                        } else {
                            getMvpView().onPayFailure(new ApiException(res.getMessage()));
                        }
                    }
                }));
    }
}
