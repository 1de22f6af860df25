/*
 * Static helpers that run an Observable on an IO thread, deliver its result on the main thread,
 * and keep the subscription in the caller's composite so detaching the presenter unsubscribes it.
 * Callbacks run only while the view is non-null and active.
 */
package com.lorlanex.android.platform.mvp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class RxHelper {

    private RxHelper() {}

    /**
     * 接口请求显示loading事件
     */
    public static <T> void subscribeWithLoading(Observable<T> observable,
                                                CompositeSubscription compositeSubscription,
                                                final BaseView view,
                                                final Action1<T> onSuccess,
                                                final Action1<Throwable> onError) {
        compositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null && view.isActive()) {
                        view.showLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (view != null && view.isActive()) {
                        if (onSuccess != null) {
                            // Loading is hidden only when a callback is given; with a null
                            // onSuccess the view keeps its loading state.
                            view.hideLoading();
                            onSuccess.call(data);
                        }
                    }
                }, throwable -> {
                    // An error while the view is inactive, or with a null onError, is swallowed
                    // here without calling anything.
                    if (view != null && view.isActive()) {
                        if (onError != null) {
                            view.hideLoading();
                            onError.call(throwable);
                        }
                    }
                }));
    }


    /**
     * 接口请求不显示Loading事件
     */
    public static <T> void subscribeQuietly(Observable<T> observable,
                                            CompositeSubscription compositeSubscription,
                                            final BaseView view,
                                            final Action1<T> onSuccess,
                                            final Action1<Throwable> onError) {
        // Same threading and active-view checks as subscribeWithLoading, but showLoading and
        // hideLoading are never called.
        compositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (view != null && view.isActive()) {
                        if (onSuccess != null) {
                            onSuccess.call(data);
                        }
                    }
                }, throwable -> {
                    if (view != null && view.isActive()) {
                        if (onError != null) {
                            onError.call(throwable);
                        }
                    }
                }));
    }
}
