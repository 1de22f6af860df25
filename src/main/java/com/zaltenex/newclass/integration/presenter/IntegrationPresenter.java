/*
 * Builds the points header by zipping the credit request with the banner request, so the view gets
 * one model only after both have answered; recommended goods load separately. Every view call is
 * guarded by isActive, so answers that arrive after the view is gone are dropped. Requests are
 * kept in the base presenter's composite subscription.
 */
package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.integration.response.IntegrationGoodsListRes;
import com.velrono.data.server.integration.response.IntegrationUserCreditRes;
import com.velrono.data.server.response.NewBannerListRes;
import com.zaltenex.newclass.integration.entity.IntegrationHeaderModel;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads my points' header (balance and banners together) and the recommended exchange goods.
 */
public class IntegrationPresenter<V extends IntegrationContract.View> extends BasePresenter<V>
        implements IntegrationContract.Presenter<V> {

    @Override
    public void getHeaderData(String token, boolean showLoading) {
        // Loading is shown only when asked for, but both outcomes call hideLoadingView whatever
        // showLoading was.
        if (showLoading && isActive()) {
            getMvpView().showLoadingView();
        }
        // a missing banner list leaves the header with the balance alone
        Observable<NewBannerListRes> banners = DataApiFactory.getInstance().getServiceApi()
                .getPatchAdBanners(token, null, null, null, 0, 10)
                .onErrorReturn(e -> new NewBannerListRes());
        // zip emits once both sources have answered; a banner failure has already been turned into
        // an empty response, so only the credit request can fail the header.
        getCompositeSubscription().add(Observable.zip(
                DataApiFactory.getInstance().getCreditApi().getUserCredit(token, false), banners,
                (IntegrationUserCreditRes credit, NewBannerListRes bannerRes) -> {
                    if (!credit.isSuccessful() || credit.data == null) {
                        // Throwing here turns an unsuccessful or empty credit answer into an error
                        // carrying the server message, so it reaches onError like a network
                        // failure.
                        throw new RuntimeException(credit.getMessage());
                    }
                    return new IntegrationHeaderModel(credit.data, bannerRes.getData());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IntegrationHeaderModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            getMvpView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(IntegrationHeaderModel model) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            // The model always holds credit data; the banner part may come from
                            // the fallback response.
                            getMvpView().onGetHeaderData(model);
                        }
                    }
                }));
    }

    /**
     * No loading view is shown here; a network error passes its throwable, and an unsuccessful or
     * empty answer passes getHqException, both to onGetGoodsError.
     */
    @Override
    public void getRecommendGoods(String token, int type) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getCreditApi().getExchangeGoodsList(token, type, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IntegrationGoodsListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onGetGoodsError(e);
                        }
                    }

                    @Override
                    public void onNext(IntegrationGoodsListRes res) {
                        // An answer that arrives after the view is gone is dropped before any
                        // check.
                        if (!isActive()) {
                            return;
                        }
                        if (res.isSuccessful() && res.data != null) {
                            getMvpView().onGetRecommendGoods(res.data);
                        } else {
                            getMvpView().onGetGoodsError(res.getHqException());
                        }
                    }
                }));
    }
}
