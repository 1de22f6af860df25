/*
 * Loads book categories for a CategoryView. It fetches the second-category list from BookApi and
 * maps it through the shared CategoryMapper. It then subscribes with the inherited
 * compositeSubscription and view, sending the list to showCategories or any error to
 * showLoadError.
 */
package com.lorlanex.android.bookstore.ui.home

import com.lorlanex.android.bookstore.api.BookApi
import com.lorlanex.android.bookstore.ui.home.model.BookCategory
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribe

class CategoryPresenterImpl<MvpView>(private val bookStoreApi: BookApi) :
    BasePresenter<MvpView>(), BookStoreCategoryContract.CategoryPresenter<MvpView>
        where MvpView : BookStoreCategoryContract.CategoryView {
    override fun loadCategories() {
        // Because the mapper still emits on an unsuccessful response, showLoadError sees only
        // errors raised by the request or the mapping; an unsuccessful response shows just the
        // recommended category.
        val observable = bookStoreApi.secondCategoryList.flatMap(CategoryMapper.mapper)
        observable.subscribe(
            compositeSubscription, mvpView,
            { bookCategories: List<BookCategory> ->
                mvpView.showCategories(
                    bookCategories
                )
            },
            { throwable: Throwable
                ->
                mvpView.showLoadError(
                    throwable
                )
            }
        )
    }
}
