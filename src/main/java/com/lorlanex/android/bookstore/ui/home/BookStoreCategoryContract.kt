/*
 * Declares the MVP contract for loading book categories. A presenter bound to a CategoryView is
 * asked to load categories, and the view then receives either the category list or the error.
 */
package com.lorlanex.android.bookstore.ui.home

import com.lorlanex.android.bookstore.ui.home.model.BookCategory
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface BookStoreCategoryContract {
    interface CategoryPresenter<MvpView> :
        PresenterLifecycle<MvpView>
            where MvpView : CategoryView {
        fun loadCategories()
    }

    interface CategoryView : BaseView {
        fun showCategories(categories: List<BookCategory>)
        fun showLoadError(throwable: Throwable)
    }
}
