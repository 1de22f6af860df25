/*
 * Loads banners matching a keyword page by page, through the BasePagedPresenter hook
 * notifyListView. The request passes the session id, a fixed "6", and the base class's loadedCount
 * and nextPageSize as offset and size. The loading view is shown when the request is subscribed
 * and hidden when data or an error arrives. The data and the isRefresh flag then go to
 * handleCallBackWithDataList.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.NewBannerListRes;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.lorlanex.android.platform.mvp.BasePagedPresenter;
import com.lorlanex.android.platform.mvp.ListView2;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class BannerPresenter<V extends ListView2<NewBannerBean>> extends BasePagedPresenter<NewBannerBean, V> {

    private String keyword;

    public BannerPresenter(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void notifyListView(final boolean isLoadMore, final boolean isRefresh) {
        // doOnSubscribe runs on the main thread because of the second subscribeOn, while the
        // request itself runs on io.
        getCompositeSubscription().add(DataApiFactory.getInstance().getCourseServiceApi()
                .getBannerList(keyword, UserInfoUtil.getSessionId(), "6", loadedCount, nextPageSize)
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
                .subscribe(new Subscriber<NewBannerListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The view is touched only while the presenter is active, and isRefresh is
                        // passed so the view knows which kind of load failed.
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            getMvpView().onError(isRefresh, throwable);
                        }
                    }

                    @Override
                    public void onNext(NewBannerListRes res) {
                        // The loading view is hidden here because onCompleted does nothing.
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            handleCallBackWithDataList(res.getData(), isRefresh);
                        }
                    }
                }));
    }
}
