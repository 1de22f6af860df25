/*
 * Loads banners for a category and hands them to the view. The constructor registers the presenter
 * with its view. loadBanners requests getNewBanners(categoryID) on an io thread and delivers the
 * result on the main thread. Each outcome reaches the view only while isActive() holds. start and
 * stop do nothing, so the presenter keeps no per-lifecycle state.
 */
package com.zaltenex.newclass.mall.goodslist;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.response.NewBannerRes;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BannerPresenterImpl implements GoodsListContract.BannerPresenter {

    private final GoodsListContract.BannerView view;
    private final IServerApi api;

    public BannerPresenterImpl(GoodsListContract.BannerView view, IServerApi api) {
        this.view = view;
        this.api = api;
        // The view receives its presenter during construction, so it can call loadBanners right
        // after this object is built.
        view.setPresenter(this);
    }

    @Override
    public void loadBanners(int categoryID) {
        Subscriber<NewBannerRes> subscriber = new Subscriber<NewBannerRes>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Once the view is inactive, results are dropped silently, whether they are errors
                // or data.
                if (view.isActive()) {
                    view.showError(e);
                }
            }

            @Override
            public void onNext(NewBannerRes res) {
                if (view.isActive()) {
                    if (res.isSuccessful()) {
                        view.showBanners(res.data);
                    } else {
                        // A response flagged unsuccessful goes through the same showError path as
                        // a transport failure, wrapped in a plain Exception that carries the
                        // server message.
                        view.showError(new Exception(res.getMessage()));
                    }
                }
            }
        };
        api.getNewBanners(categoryID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
