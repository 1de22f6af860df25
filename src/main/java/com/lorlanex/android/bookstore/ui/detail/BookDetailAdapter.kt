/*
 * Creates view holders for the book detail list, choosing the holder type from the view type
 * numbers that BookDetailCombiner puts into the model.
 */
package com.lorlanex.android.bookstore.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorlanex.android.bookstore.R
import com.lorlanex.android.bookstore.binding.BookItemBookBinding
import com.lorlanex.android.bookstore.binding.BookInfoBinding
import com.lorlanex.android.bookstore.ui.detail.holder.BookInfoViewHolder
import com.lorlanex.android.bookstore.ui.detail.holder.BookItemViewHolder
import com.lorlanex.android.bookstore.ui.home.holder.TitleHolder
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.EmptyAwareAdapter

class BookDetailAdapter : EmptyAwareAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        // The base class's createViewHolder gets the first chance. Only when it returns null does
        // type 2 become the title row and type 4 the book info card. Any other type, including
        // type 3 for the hot-list books, becomes a book item holder.
        return createViewHolder(inflater, parent, viewType) ?: when (viewType) {
            2 -> {
                TitleHolder(inflater.inflate(R.layout.book_item_title, parent, false))
            }
            4 -> {
                BookInfoViewHolder(BookInfoBinding.inflate(inflater, parent, false))
            }
            else -> {
                BookItemViewHolder(BookItemBookBinding.inflate(inflater, parent, false))
            }
        }
    }
}
