/*
 * Declares the MVP contract for the paged book list. The presenter loads either the first page or
 * the next one. The view receives a whole SectionList, books to append, errors for either kind of
 * load, and signals about whether more pages exist. The presenter's view bound is only BaseView.
 */
package com.lorlanex.android.bookstore.ui.home

import com.lorlanex.android.bookstore.data.bean.BookListBean
import com.lorlanex.android.bookstore.ui.home.model.SectionList
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface BookStoreFragmentContract {
    interface FragmentPresenter<MvpView> :
        PresenterLifecycle<MvpView>
            where MvpView : BaseView {
        fun loadFirstPage()
        fun loadNextPage()
    }

    interface FragmentView : BaseView {
        fun showModel(model: SectionList)
        fun showLoadError(throwable: Throwable)
        fun hasMore()
        fun appendBookList(bookList: List<BookListBean>)
        fun showLoadMoreError(throwable: Throwable)
        fun finishRefresh(noMore: Boolean)
    }
}
