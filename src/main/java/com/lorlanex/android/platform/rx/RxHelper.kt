/*
 * Funnels four entry points into one pipeline: subscribeWithOption passes every argument on,
 * subscribeSimple and subscribeList fix isLoading to false, and subscribe builds the chain.
 * JvmOverloads gives Java callers forms without the trailing defaulted parameters.
 */
package com.lorlanex.android.platform.rx

import com.lorlanex.android.platform.mvp.BaseView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Runs a request on the io scheduler, delivers on the main thread and adds the subscription to the
 * composite, so clearing it cancels the request. Results and errors reach the callbacks only while
 * the view is active; with isLoading the view shows loading until the first result or error.
 */
object RxHelper {

    @JvmStatic
    @JvmOverloads
    fun <T> subscribe(
        observable: Observable<T>,
        compositeSubscription: CompositeSubscription,
        mvpView: BaseView?,
        onNext: Action1<T>?,
        onError: Action1<Throwable>? = null,
        isLoading: Boolean = false
    ) {
        // In RxJava 1 the subscribeOn nearest the source decides where it is subscribed, so the
        // request stays on io even after the loading branch adds a second one.
        var source = observable.subscribeOn(Schedulers.io())
        if (isLoading) {
            // The subscribeOn after doOnSubscribe makes showLoading run on the main thread;
            // without it the action would run on whichever thread called subscribe.
            source = source.doOnSubscribe {
                if (mvpView != null && mvpView.isActive) {
                    mvpView.showLoading()
                }
            }.subscribeOn(AndroidSchedulers.mainThread())
        }
        compositeSubscription.add(
            source.observeOn(AndroidSchedulers.mainThread()).subscribe({ data ->
                if (mvpView == null || mvpView.isActive) {
                    // A null view still receives results but never loading calls; an inactive view
                    // receives neither the data nor hideLoading.
                    if (isLoading) mvpView?.hideLoading()
                    onNext?.call(data)
                }
            }, { throwable ->
                if (mvpView == null || mvpView.isActive) {
                    if (isLoading) mvpView?.hideLoading()
                    // Having an error handler even when onError is null means Rx never reports a
                    // missing handler; the error is then dropped.
                    onError?.call(throwable)
                }
            })
        )
    }

    @JvmStatic
    @JvmOverloads
    fun <T> subscribeWithOption(
        observable: Observable<T>,
        compositeSubscription: CompositeSubscription,
        mvpView: BaseView?,
        onNext: Action1<T>?,
        onError: Action1<Throwable>? = null,
        isLoading: Boolean = false
    ) = subscribe(observable, compositeSubscription, mvpView, onNext, onError, isLoading)

    @JvmStatic
    @JvmOverloads
    fun <T> subscribeSimple(
        observable: Observable<T>,
        compositeSubscription: CompositeSubscription,
        mvpView: BaseView?,
        onNext: Action1<T>?,
        onError: Action1<Throwable>? = null
    ) = subscribe(observable, compositeSubscription, mvpView, onNext, onError, false)

    @JvmStatic
    @JvmOverloads
    fun <T> subscribeList(
        observable: Observable<T>,
        compositeSubscription: CompositeSubscription,
        mvpView: BaseView?,
        onNext: Action1<T>?,
        onError: Action1<Throwable>? = null
    ) = subscribe(observable, compositeSubscription, mvpView, onNext, onError, false)
}
