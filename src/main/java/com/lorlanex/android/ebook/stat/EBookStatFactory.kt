/*
 * Keeps one process-wide factory that holds the current book's ids and names and builds stat
 * recorders from them. setBookInfo must run first: it stores the details as a BookInfo plus a
 * separate book id. createStat then copies them into a new IEBookStatImpl along with the given
 * context and data provider, and throws IllegalArgumentException if nothing was stored.
 */
package com.lorlanex.android.ebook.stat

import android.content.Context
import com.lorlanex.android.ebook.stat.bookinfo.BookInfo

class EBookStatFactory private constructor() {
    companion object {
        @JvmStatic
        val instance by lazy {
            return@lazy getInstanceInternal()
        }

        private fun getInstanceInternal(): EBookStatFactory {
            return Holder.getInstance()
        }
    }

    private object Holder {
        private val instance: EBookStatFactory = EBookStatFactory()
        fun getInstance(): EBookStatFactory {
            return instance
        }
    }

    /**
     * Set only alongside bookInfo, so it is non-null whenever bookInfo is, as the !! in createStat
     * needs.
     */
    private var bookId: Long? = null
    private var bookInfo: BookInfo? = null

    fun setBookInfo(bookId: Long, secondCategoryId: Int, categoryId: Int, goodsId: Long, goodsName: String, objId: Long, objName: String, objType: Int) {
        this.bookId = bookId
        this.bookInfo = BookInfo(secondCategoryId, categoryId, goodsId, goodsName, objId, objName, objType)
    }

    fun createStat(context: Context, dataProvider: StatDataProvider): StatCallback {
        bookInfo?.let {
            return IEBookStatImpl(context, dataProvider,
                    it.secondCategoryId, it.categoryId,
                    it.goodsId, it.goodsName,
                    it.objId, it.objName, it.objType,
                    bookId!!
            )
        }
        throw IllegalArgumentException("bookInfo is null! Call setBookInfo first!")
    }


}
