/*
 * Sends the address-list requests to the server API and reports each outcome to the view: loading
 * the list, deleting an address, and setting the default by id or by object. Every request carries
 * the account token. The network work runs on the io scheduler, the loading indicator is shown on
 * the main thread when a request is subscribed, and results are delivered on the main thread. Each
 * subscription is added to the composite supplied by the caller, which can cancel all pending
 * requests at once.
 */
package com.zaltenex.newclass.address;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.response.UserAddressDetailListRes;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddressPresenter implements AddressManager {

    /**
     * Receives every callback; because of observeOn, they all arrive on the main thread.
     */
    private AddressManager.AddressListView view;
    /**
     * Owned by the caller; this class only adds to it and never clears it.
     */
    private CompositeSubscription subscriptions;

    public AddressPresenter(AddressManager.AddressListView view, CompositeSubscription subscriptions) {
        this.view = view;
        this.subscriptions = subscriptions;
    }

    @Override
    public void loadAddressList(boolean overlay) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        // In RxJava 1, the subscribeOn nearest the source decides where the request runs, so the
        // call runs on io. The later subscribeOn(mainThread) decides where doOnSubscribe runs,
        // which keeps onLoading on the main thread.
        Subscription subscription = serverApi.getUserAddressList(ServiceLocator.getAccountService().getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The list load passes the overlay flag to both onLoading and onDismissLoading;
                        // the write operations below pass true.
                        view.onLoading(overlay);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserAddressDetailListRes>() {
                    // Left empty because onNext and onError already dismiss the loading view.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                        view.onDismissLoading(overlay);
                        view.onNetError();
                    }

                    @Override
                    public void onNext(UserAddressDetailListRes res) {
                        view.onDismissLoading(overlay);
                        // A response that arrives but is not successful is shown with the server's
                        // status message, not as a network error.
                        if (res.isSuccessful()) {
                            view.onAddressesLoaded(res.data);
                        } else {
                            view.onLoadError(res.mStatus.msg);
                        }
                    }
                });
        subscriptions.add(subscription);
    }


    @Override
    public void deleteAddress(long addressId) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        Subscription subscription = serverApi.deleteUserAddress(addressId, ServiceLocator.getAccountService().getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onLoading(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {
                        // Delete dismisses the indicator in onCompleted, which follows onNext, so
                        // onDeleteSuccess runs while the indicator is still showing.
                        view.onDismissLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                        view.onDismissLoading(true);
                    }

                    @Override
                    public void onNext(BaseRes baseRes) {
                        // An unsuccessful response is otherwise ignored: the indicator is
                        // dismissed, but the view hears nothing else.
                        if (baseRes.isSuccessful()) {
                            view.onDeleteSuccess();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void setDefaultAddressById(long addressId) {
        final IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        Subscription subscription = serverApi.setDefaultAddressById(addressId, ServiceLocator.getAccountService().getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onLoading(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {
                        view.onDismissLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                        view.onDismissLoading(true);
                        view.onSetDefaultError();
                    }

                    @Override
                    public void onNext(BaseRes baseRes) {
                        // Both a failed request and an unsuccessful response end in
                        // onSetDefaultError, so the view learns the outcome either way.
                        if (baseRes.isSuccessful()) {
                            view.onSetDefaultSuccess();
                        } else {
                            view.onSetDefaultError();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void setDefaultAddress(UserAddressDetailBean address) {
        final IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        // Sends the whole address object rather than an id, and on success hands the same object
        // back through onDefaultChanged.
        Subscription subscription = serverApi.setDefaultAddress(address, ServiceLocator.getAccountService().getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onLoading(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {
                        view.onDismissLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                        view.onDismissLoading(true);
                    }

                    @Override
                    public void onNext(BaseRes baseRes) {
                        // As with delete, an unsuccessful response only dismisses the indicator.
                        if (baseRes.isSuccessful()) {
                            view.onDefaultChanged(address);
                        }
                    }
                });

        subscriptions.add(subscription);
    }
}
