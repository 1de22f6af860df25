/*
 * Reuses BookItemHolder's binding for book cards on the detail page and changes only their look: a
 * card background, and a 1dp cover margin on the left, top and right, with none at the bottom.
 */
package com.lorlanex.android.bookstore.ui.detail.holder

import android.view.ViewGroup
import com.lorlanex.android.bookstore.R
import com.lorlanex.android.bookstore.binding.BookItemBookBinding
import com.lorlanex.android.bookstore.ui.home.holder.BookItemHolder
import com.lorlanex.android.platform.utils.DensityUtils

class BookItemViewHolder(private val binding: BookItemBookBinding)
    : BookItemHolder(binding.root) {

    init {
        binding.root.setBackgroundResource(R.drawable.book_bg_detail_book_card)
        val ivBookCoverLayoutParams = binding.ivBookCover.layoutParams as ViewGroup.MarginLayoutParams
        // The dp value is converted to pixels so the margin scales with screen density.
        val margin = DensityUtils.dpToPx(1f)
        ivBookCoverLayoutParams.setMargins(margin, margin, margin, 0)
        // Assigning the params back makes the view pick up the changed margins.
        binding.ivBookCover.layoutParams = ivBookCoverLayoutParams
    }

    override fun bind(data: Any?) {
        super.bind(data)
    }
}
