/*
 * Fetches the material categories below a parent through the service API using the account token,
 * running the request on io and the view callbacks on the main thread. The view is told to show
 * loading when the subscription starts, and every outcome hides it before showing the categories,
 * an empty state or the error.
 */
package com.zaltenex.newclass.material.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.material.response.MaterialCategoryListRes;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MaterialCategoryPresenter extends BasePresenter<MaterialCategoryContract.View2>
        implements MaterialCategoryContract.Presenter<MaterialCategoryContract.View2> {
    @Override
    public void loadCategories(int parentId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .getMaterialCategoryList(ServiceLocator.getAccountService().getToken(),  parentId > 0 ? parentId : null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialCategoryListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("",e);
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                        }
                        if (getMvpView() != null) {
                            getMvpView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(MaterialCategoryListRes res) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                        }

                        // Only a null response leads to showEmpty; a response whose data is null
                        // or empty still goes to showCategories, which leaves that case to the
                        // view.
                        if (res != null) {
                            if (getMvpView() != null) {
                                getMvpView().showCategories(res.getData());
                            }
                        } else {
                            if (getMvpView() != null) {
                                getMvpView().showEmpty();
                            }
                        }
                    }
                }));
    }
}
