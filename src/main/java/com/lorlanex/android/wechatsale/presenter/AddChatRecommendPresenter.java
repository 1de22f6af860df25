/*
 * Fetches a sale teacher entry from the service API by banner id, by icon id or by live lesson,
 * and reports the result to the attached SaleInfoView. Each request runs on the io scheduler,
 * delivers on the main thread and is added to the presenter's composite subscription. Results
 * reach the view only while isActive holds. A successful response with data calls
 * onGetSaleInfoSuccess; anything else, including an error, calls onGetSaleInfoFailure with true.
 */
package com.lorlanex.android.wechatsale.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.wechatsale.response.WechatSaleRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The live lesson's assistant teacher to add on WeChat, from the live-assist service.
 */
public class AddChatRecommendPresenter extends BasePresenter<SaleInfoView> implements SaleInfoPresenter {

    /** The sale teacher that a home banner offers (the add-teacher banner). */
    public void getSaleByBannerId(long bannerId) {
        load(DataApiFactory.getInstance().getServiceApi().getSaleByBannerId(bannerId));
    }

    /** The sale teacher that a home icon offers. */
    public void getSaleByIconId(long iconId) {
        load(DataApiFactory.getInstance().getServiceApi().getSaleByIconId(iconId));
    }

    /**
     * Shared by the banner and icon lookups. A response that reports success but has null data
     * still counts as a failure.
     */
    private void load(rx.Observable<WechatSaleRes> request) {
        getCompositeSubscription().add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!isActive()) {
                        return;
                    }
                    if (res.isSuccessful() && res.getData() != null) {
                        getMvpView().onGetSaleInfoSuccess(res.getData());
                    } else {
                        // The server's message is wrapped in an ApiException, so server-side
                        // failures reach the view as a Throwable, as transport errors do.
                        getMvpView().onGetSaleInfoFailure(true, new ApiException(res.getMessage()));
                    }
                }, e -> {
                    if (isActive()) {
                        getMvpView().onGetSaleInfoFailure(true, e);
                    }
                }));
    }

    @Override
    public void getSaleInfo(String token, long liveLessonId) {
        // Same handling as load, written as a full Subscriber. onCompleted has nothing to do
        // because onNext already reported the result.
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi().getLiveAssist(token, liveLessonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WechatSaleRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onGetSaleInfoFailure(true, e);
                        }
                    }

                    @Override
                    public void onNext(WechatSaleRes res) {
                        if (!isActive()) {
                            return;
                        }
                        if (res.isSuccessful() && res.getData() != null) {
                            getMvpView().onGetSaleInfoSuccess(res.getData());
                        } else {
                            getMvpView().onGetSaleInfoFailure(true, new ApiException(res.getMessage()));
                        }
                    }
                }));
    }
}
