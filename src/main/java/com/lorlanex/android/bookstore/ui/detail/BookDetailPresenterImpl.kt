/*
 * Loads a book's detail and its hot list together, and adds goods to the cart, reporting each
 * result to the view. loadDetail zips the two requests through BookDetailCombiner. Each source
 * replaces its errors with an empty response, so one failing request does not stop the other from
 * reaching the view.
 */
package com.lorlanex.android.bookstore.ui.detail

import android.content.res.AssetManager
import com.velrono.data.server.api2.MobileApi
import com.lorlanex.android.bookstore.api.BookApi
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribe
import com.lorlanex.android.platform.rx.subscribeWithOptions
import rx.Observable

class BookDetailPresenterImpl<V : BookDetailContract.BookDetailView>(
    private val bookStoreApi: BookApi,
    private val assetManager: AssetManager,
    private val kjApi: MobileApi
) : BasePresenter<V>(), BookDetailContract.BookDetailPresenter<V> {

    override fun addToCart(token: String, goods: String, pairGoods: String?) {
        val rawObservable = kjApi.addToCart(token, goods, pairGoods)
        // An unsuccessful response is wrapped as an ApiException with the server message, while a
        // stream error is passed on directly; both reach onAddToCartError.
        rawObservable.subscribe(compositeSubscription, mvpView, {
            if (it.isSuccessful) {
                mvpView.onAddToCartSuccess()
            } else {
                mvpView.onAddToCartError(ApiException(it.message))
            }
        }, {
            mvpView.onAddToCartError(it)
        })
    }

    override fun loadDetail(id: Long) {
        // zip pairs one item from each source. After a network error on the detail, the detail
        // side emits a default BookDetailRes, which the combiner uses only if it reports success
        // with data.
        val detailObservable = Observable.zip(
            bookStoreApi.getBookDetail(id).onErrorResumeNext(EmptyBookDetailFallback),
            bookStoreApi.getHotBookList(id).onErrorResumeNext(EmptyBookListFallback),
            BookDetailCombiner
        )

        // Because both sources have fallbacks, onDetailError only sees errors raised after the
        // fallbacks, such as errors from the combiner.
        detailObservable.subscribeWithOptions(compositeSubscription, mvpView, {
            mvpView.showDetail(it)
        }, {
            mvpView.onDetailError(it)
        })
    }
}
