/*
 * Requests a sale code for a product in two steps and reports the outcome to the view.
 * requestSaleCode first calls checkShowByCrm. Inside flatMap, which runs on the io scheduler, it
 * may then issue a second, synchronous request for a sale QR code. It packs the flag, any sale
 * bean and any error into one SaleResult. The observer on the main thread logs a recorded error
 * and calls showSaleCode with that result, or with false and null when the chain itself fails.
 */
package com.zaltenex.newclass.studycenter.courseschedule.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.wechatsale.response.CrmSaleCodeRes;
import com.zaltenex.newclass.studycenter.home.sale.SaleResult;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CourseScheduleSaleCodePresenter extends BasePresenter<CourseScheduleSaleCodeContract.View2>
        implements CourseScheduleSaleCodeContract.Presenter {

    @Override
    public void requestSaleCode(final String token, final int type, final int productId, final long orderId) {
        final Subscription connection = DataApiFactory.getInstance().getBookApi()
                .checkShowByCrm(token, productId)
                .flatMap(new Func1<BooleanRes, Observable<SaleResult>>() {
                    @Override
                    public Observable<SaleResult> call(BooleanRes booleanRes) {
                        final SaleResult saleResult = new SaleResult(booleanRes.data);
                        // The QR code is fetched only when the check succeeded and its data flag
                        // is false. With a true flag or a failed check, the SaleResult carries
                        // just the flag, with no bean and no error.
                        if (booleanRes.isSuccessfulOnly() && !booleanRes.data) {
                            // 请求销售码
                            Exception exception = null;
                            try {
                                ApiService2 apiService2 = DataApiFactory.getInstance().getServiceApi();
                                // Runs synchronously with execute(), so the blocking stays on the
                                // io thread chosen by subscribeOn. orderId is sent only when it is
                                // positive; otherwise null is passed.
                                CrmSaleCodeRes crmSaleCodeRes = apiService2.fetchWechatSaleQrCode(token, 1, productId + "", 1,  1, "6", type,
                                        null, orderId > 0 ? orderId: null).execute().body();
                                // A null body leaves exception null, so the result has neither a
                                // bean nor an error. An unsuccessful reply or missing data records
                                // an ApiException carrying the server message. On success, the
                                // bean's terminal page is set to "6" before the bean is stored.
                                if (crmSaleCodeRes != null) {
                                    if (crmSaleCodeRes.isSuccessful() && crmSaleCodeRes.getData() != null) {
                                        crmSaleCodeRes.getData().setTerminalPage("6");
                                        saleResult.setSaleBean(crmSaleCodeRes.getData());
                                    } else {
                                        exception = new ApiException(crmSaleCodeRes.getMessage());
                                    }
                                }
                            } catch (Exception e) {
                                exception = e;
                                e.printStackTrace();
                            }
                            saleResult.setError(exception);
                        }
                        return Observable.just(saleResult);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SaleResult>() {
                    @Override
                    public void onNext(SaleResult result) {
                        // A recorded error is logged but does not stop delivery. The view still
                        // gets isSuccess() and whatever bean was set, which may be null.
                        if (getMvpView() != null) {
                            if (result.getError() != null) {
                                Logger.error(this, "  onError ", result.getError());
                            }
                            getMvpView().showSaleCode(result.isSuccess(), result.getSaleBean());
                        }
                    }
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Reached only when the chain itself fails, for example when
                        // checkShowByCrm errors. Failures of the second request are caught inside
                        // flatMap instead.
                        if (getMvpView() != null) {
                            Logger.error(this, "  onError ", e);
                            getMvpView().showSaleCode(false,null);
                        }
                    }
                });
        getCompositeSubscription().add(connection);
    }
}
