/*
 * Builds view holders for the book store list. It first asks the inherited createViewHolder and
 * inflates its own layouts only when that returns null. Type 1 becomes a banner, 2 a title and 3 a
 * book cell, the same types the decoration and the grid span lookup test. Any other type throws.
 */
package com.lorlanex.android.bookstore.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorlanex.android.bookstore.R
import com.lorlanex.android.bookstore.ui.home.holder.BannerHolder
import com.lorlanex.android.bookstore.ui.home.holder.BookItemHolder
import com.lorlanex.android.bookstore.ui.home.holder.TitleHolder
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.EmptyAwareAdapter

class BookStoreListAdapter : EmptyAwareAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        itemViewType: Int
    ): BaseViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        var holder = createViewHolder(inflater, parent, itemViewType)
        // Types the base adapter recognises are returned here and never reach the when below, so
        // its handling takes precedence over types 1 to 3.
        if (holder != null) {
            return holder
        }
        val view: View
        when (itemViewType) {
            1 -> {
                view = inflater.inflate(R.layout.book_item_banner, parent, false)
                holder = BannerHolder(view)
            }
            2 -> {
                view = inflater.inflate(R.layout.book_item_title, parent, false)
                holder = TitleHolder(view)
            }
            3 -> {
                view = inflater.inflate(R.layout.book_item_book, parent, false)
                holder = BookItemHolder(view)
            }
            else -> throw RuntimeException()
        }
        return holder
    }
}
