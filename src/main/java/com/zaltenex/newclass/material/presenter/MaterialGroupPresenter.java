/*
 * Pages through the user file group list for the account token, filling a view of MaterialGroup
 * items. Each notifyListView call requests nextPageSize entries starting at loadedCount on io. On
 * the main thread it then shows the loading view at subscription, hides it on any outcome, and
 * forwards the data or the error together with the isLoadMore flag.
 */
package com.zaltenex.newclass.material.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.material.entity.MaterialGroup;
import com.velrono.data.server.material.response.MaterialGroupListRes;
import com.lorlanex.android.platform.mvp.BasePagedPresenter;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MaterialGroupPresenter<V extends MaterialGroupContract.View2>
        extends BasePagedPresenter<MaterialGroup, V>
        implements MaterialGroupContract.Presenter<V> {

    @Override
    protected void notifyListView(final boolean isRefresh, final boolean isLoadMore) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .getUserFileGroupList(ServiceLocator.getAccountService().getToken(),
                        loadedCount, nextPageSize)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {

                            getMvpView().showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialGroupListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged before the isActive check, so it is recorded even
                        // when no view callback follows.
                        Logger.error("",e);
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            getMvpView().onError(isLoadMore, e);
                        }
                    }

                    @Override
                    public void onNext(MaterialGroupListRes res) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            // This response exposes getData(), whereas the MaterialGroupBean
                            // presenters read the data field directly; the list and isLoadMore go
                            // to handleCallBackWithDataList.
                            handleCallBackWithDataList(res.getData(), isLoadMore);
                        }
                    }
                }));
    }
}
