/*
 * Gives presenters Kotlin-lambda forms of RxHelper.subscribe: subscribe wraps the two lambdas as
 * Action1, and every other function here except subscribeWithLoading forwards to it with the same
 * arguments, so they differ only in name. subscribeWithLoading calls RxHelper directly with
 * isLoading set to true. Because onError defaults to an empty lambda, an error the caller does not
 * handle is dropped.
 */
package com.lorlanex.android.platform.rx

import com.lorlanex.android.platform.mvp.BaseView
import rx.Observable
import rx.subscriptions.CompositeSubscription

/**
 * The RxHelper subscription as extension functions under the names the presenters use. All run on
 * io, deliver on the main thread while the view is active, and are cancelled with the composite.
 */
fun <T> Observable<T>.subscribe(
    compositeSubscription: CompositeSubscription,
    view: BaseView?,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
) = RxHelper.subscribe(this, compositeSubscription, view, { onNext(it) }, { onError(it) })

/**
 * The inner subscribe call resolves to the extension above, as Observable has no member subscribe
 * taking a composite and a view.
 */
fun <T> Observable<T>.subscribeBy(
    compositeSubscription: CompositeSubscription,
    view: BaseView?,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
) = subscribe(compositeSubscription, view, onNext, onError)

/**
 * Same forwarding as subscribeBy; the onError lambda is always wrapped, so RxHelper never gets a
 * null error action from these functions.
 */
fun <T> Observable<T>.subscribeWith(
    compositeSubscription: CompositeSubscription,
    view: BaseView?,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
) = subscribe(compositeSubscription, view, onNext, onError)

fun <T> Observable<T>.subscribeWithView(
    compositeSubscription: CompositeSubscription,
    view: BaseView?,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
) = subscribe(compositeSubscription, view, onNext, onError)

fun <T> Observable<T>.subscribeToView(
    compositeSubscription: CompositeSubscription,
    view: BaseView?,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
) = subscribe(compositeSubscription, view, onNext, onError)

fun <T> Observable<T>.subscribeWithFlag(
    compositeSubscription: CompositeSubscription,
    view: BaseView?,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
) = subscribe(compositeSubscription, view, onNext, onError)

/**
 * Takes no option arguments; loading stays off, unlike subscribeWithLoading below.
 */
fun <T> Observable<T>.subscribeWithOptions(
    compositeSubscription: CompositeSubscription,
    view: BaseView?,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
) = subscribe(compositeSubscription, view, onNext, onError)

/** Shows the view's loading until the first result or error. */
fun <T> Observable<T>.subscribeWithLoading(
    compositeSubscription: CompositeSubscription,
    view: BaseView?,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
) = RxHelper.subscribe(this, compositeSubscription, view, { onNext(it) }, { onError(it) }, true)

/** Errors are dropped unless an error callback is given. */
fun <T> Observable<T>.subscribeQuietly(
    compositeSubscription: CompositeSubscription,
    view: BaseView?,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
) = subscribe(compositeSubscription, view, onNext, onError)

/**
 * Behaves the same as subscribeQuietly above: errors reach onError, which is empty unless given.
 */
fun <T> Observable<T>.subscribeSilently(
    compositeSubscription: CompositeSubscription,
    view: BaseView?,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
) = subscribe(compositeSubscription, view, onNext, onError)
