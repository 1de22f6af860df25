/*
 * Merges the detail response and the hot-list response into one BookDetailModel made of (view
 * type, items) pairs, which BookDetailAdapter renders.
 */
package com.lorlanex.android.bookstore.ui.detail

import androidx.core.util.Pair
import com.lorlanex.android.bookstore.data.response.BookDetailRes
import com.lorlanex.android.bookstore.data.response.BookListRes
import com.lorlanex.android.bookstore.ui.detail.model.BookDetailModel
import rx.functions.Func2

internal object BookDetailCombiner : Func2<BookDetailRes, BookListRes, BookDetailModel> {
    override fun call(detailRes: BookDetailRes, bookListRes: BookListRes): BookDetailModel {
        val model = BookDetailModel()
        // A failed detail, or one with no data, adds nothing, so the model can end up with no
        // pairs at all.
        if (detailRes.isSuccessful && detailRes.data != null) {
            model.setBookDetail(detailRes.data)
            model.addPair(Pair(4, listOf(detailRes.data)))
        }
        if (bookListRes.isSuccessful && bookListRes.data != null) {
            // Both pairs are added only for a non-empty list. A successful detail plus two books
            // gives the pairs 4, 2 and 3, in that order.
            if (!bookListRes.data.books.isNullOrEmpty()) {
                // 畅销榜标题及书籍列表
                model.addPair(Pair(2, listOf("畅销榜")))
                model.addPair(Pair(3, bookListRes.data.books))
            }
        }

        return model
    }
}
