package com.lorlanex.android.platform.rx

import com.lorlanex.android.platform.mvp.BaseView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Subscribes on io and delivers on the main thread; results reach the view only while it is active.
 * The subscription joins the composite, so clearing it cancels the request.
 */
object RxHelper {

    @JvmStatic
    fun <T> subscribe(
        observable: Observable<T>,
        compositeSubscription: CompositeSubscription,
        view: BaseView?,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        subscribe(observable, compositeSubscription, view, onNext, onError, true)
    }

    @JvmStatic
    fun <T> subscribe(
        observable: Observable<T>,
        compositeSubscription: CompositeSubscription,
        view: BaseView?,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        showLoading: Boolean
    ) {
        compositeSubscription.add(observable.subscribeOn(Schedulers.io())
            .doOnSubscribe { if (showLoading && view != null && view.isActive) view.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                if (view != null && view.isActive) {
                    if (showLoading) view.hideLoading()
                    onNext(data)
                }
            }, { throwable ->
                if (view != null && view.isActive) {
                    if (showLoading) view.hideLoading()
                    onError(throwable)
                }
            }))
    }
}

/** RxHelper.subscribe with the observable as receiver. */
fun <T> Observable<T>.subscribeWith(
    compositeSubscription: CompositeSubscription,
    view: BaseView?,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit
) {
    RxHelper.subscribe(this, compositeSubscription, view, onNext, onError)
}
