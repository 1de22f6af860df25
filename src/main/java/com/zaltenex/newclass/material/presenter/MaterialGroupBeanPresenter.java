/*
 * Pages through the common material group list for the account token, filling a view of
 * MaterialGroupBean items. Each notifyListView call sends one request with loadedCount as the
 * offset and nextPageSize as the count, and runs it on io. On the main thread it shows the loading
 * view at subscription, hides it on every outcome, and passes the data or the error to the view.
 */
package com.zaltenex.newclass.material.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.material.entity.MaterialGroupBean;
import com.velrono.data.server.material.response.MaterialGroupBeanListRes;
import com.lorlanex.android.platform.mvp.BasePagedPresenter;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MaterialGroupBeanPresenter<V extends MaterialGroupBeanContract.View2>
        extends BasePagedPresenter<MaterialGroupBean, V>
        implements MaterialGroupBeanContract.Presenter<V> {

    @Override
    protected void notifyListView(final boolean isRefresh, final boolean isLoadMore) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .getCommonGroupList(ServiceLocator.getAccountService().getToken(),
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
                .subscribe(new Subscriber<MaterialGroupBeanListRes>() {
                    @Override
                    public void onCompleted() {
                        Logger.info(this, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            // isLoadMore travels with the error so a failed load-more can be
                            // handled apart from a failed refresh.
                            getMvpView().onError(isLoadMore, e);
                        }
                    }

                    @Override
                    public void onNext(MaterialGroupBeanListRes res) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            handleCallBackWithDataList(res.data, isLoadMore);
                        }
                    }
                }));
    }
}
