/*
 * Holds a book detail screen's data: the book, plus an ordered list of Int-keyed lists appended by
 * addPair. getPairs exposes the live list itself.
 */
package com.lorlanex.android.bookstore.ui.detail.model

import androidx.core.util.Pair
import com.lorlanex.android.bookstore.data.response.BookDetailRes
import java.util.ArrayList

class BookDetailModel {

    private val pairs: MutableList<Pair<Int, List<*>>> = ArrayList()

    private var bookDetail: BookDetailRes.BookDetailDataBean? = null

    fun addPair(pair: Pair<Int, List<*>>): Unit {
        pairs.add(pair)
    }

    fun getPairs(): List<Pair<Int, List<*>>> = pairs

    /**
     * True once any pair has been added.
     */
    fun hasPairs(): Boolean = pairs.size > 0

    fun getBookDetail(): BookDetailRes.BookDetailDataBean? = bookDetail

    fun setBookDetail(bookDetail: BookDetailRes.BookDetailDataBean?) {
        this.bookDetail = bookDetail
    }

}
