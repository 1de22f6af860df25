/*
 * Declares the book detail screen: the presenter loads details by id and adds goods to the cart,
 * and the view receives either the combined model or an error for each action.
 */
package com.lorlanex.android.bookstore.ui.detail

import com.lorlanex.android.bookstore.ui.detail.model.BookDetailModel
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * 图书详情页
 */
interface BookDetailContract {
    /** 图书详情View*/
    interface BookDetailView : BaseView {

        fun showDetail(model: BookDetailModel)

        fun onDetailError(e: Throwable)

        fun onAddToCartSuccess()

        fun onAddToCartError(e: Throwable)
    }

    interface BookDetailPresenter<V : BaseView> : PresenterLifecycle<V> {

        fun loadDetail(id: Long)

        fun addToCart(token: String, goods: String, pairGoods: String?)
    }
}
