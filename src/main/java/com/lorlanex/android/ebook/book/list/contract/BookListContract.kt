/*
 * Defines the MVP pair for the e-book list: the presenter's loadEbooks fetches books for a goods
 * id, and the view receives them through showEbooks or its inherited error callback.
 */
package com.lorlanex.android.ebook.book.list.contract

import com.lorlanex.android.ebook.book.download.EBookDownloadBean
import com.lorlanex.android.ebook.book.list.adapter.Section
import com.lorlanex.android.platform.mvp.ErrorCallback
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * 电子书列表契约类
 */
interface BookListContract {
    interface BookListView : ErrorCallback {
        fun showEbooks(ebooks: List<EBookDownloadBean>, sectionList: List<Section>)
    }

    interface BookListPresenter<V : BookListView> : PresenterLifecycle<V> {
        /**
         * 加载电子书信息
         */
        fun loadEbooks(goodsId: Long, type: Int, passport: String)
    }
}
