/*
 * Sends add and update requests for one user address to the server API with the account token,
 * shows a loading dialog while each runs, and reports results to the AddressSaveView passed in.
 * Each request is an RxJava chain whose subscription goes into the CompositeSubscription handed in
 * by the caller, so the caller's set holds every pending save. Both methods map outcomes the same
 * way: a response that is not successful reports the server's status message, a thrown error
 * reports a fixed text, and the dialog is hidden on completion or on error.
 */
package com.zaltenex.newclass.address;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.CreateAddressBean;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.response.CreateAddressRes;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 地址保存
 */
public class AddressSaverImpl implements AddressSaver {
    private AddressSaveView view;
    /**
     * Shared with the owner; each save adds its subscription here, and nothing in this class
     * removes it.
     */
    private CompositeSubscription subscriptions;

    public AddressSaverImpl(CompositeSubscription compositeSubscription, AddressSaveView view) {
        subscriptions = compositeSubscription;
        this.view = view;
    }

    @Override
    public void updateAddress(UserAddressDetailBean addressDetailBean) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        // In RxJava 1 the subscribeOn nearest the source decides where the request runs (io),
        // while the later subscribeOn(mainThread) decides where doOnSubscribe runs, so the loading
        // dialog is shown on the main thread just before the request starts.
        Subscription subscription = serverApi.updateUserAddress(addressDetailBean,
                ServiceLocator.getAccountService().getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoadingView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {
                        view.hideSaveLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        view.hideSaveLoading();
                        view.onUpdateError("修改用户地址失败！");
                    }

                    @Override
                    public void onNext(BaseRes baseRes) {
                        // A response that arrives but is not successful still goes through onNext,
                        // so the server's status message is shown instead of the fixed text in
                        // onError, and onCompleted then hides the dialog.
                        if (baseRes.isSuccessful()) {
                            view.onUpdateSuccess();
                        } else {
                            view.onUpdateError(baseRes.mStatus.msg);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void addAddress(UserAddressDetailBean addressDetailBean) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        Subscription subscription = serverApi.addUserAddress(addressDetailBean,
                ServiceLocator.getAccountService().getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoadingView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateAddressRes>() {
                    @Override
                    public void onCompleted() {
                        view.hideSaveLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        view.hideSaveLoading();
                        view.onAddError("添加用户地址失败！");
                    }

                    @Override
                    public void onNext(CreateAddressRes createAddressRes) {
                        if (createAddressRes.isSuccessful()) {
                            CreateAddressBean createAddressBean = createAddressRes.data;
                            // The server's new id is written into the same bean the caller passed
                            // in, and that bean is handed to onAddSuccess; if the response carries
                            // no data, the bean keeps whatever id it had.
                            if (createAddressBean != null) {
                                addressDetailBean.id = createAddressBean.id;
                            }
                            view.onAddSuccess(addressDetailBean);
                        } else {
                            view.onAddError(createAddressRes.mStatus.msg);
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
