/*
 * Binds one paired goods card and turns clicks on it into position callbacks for PairGoodsAdapter.
 * bind loads the cover, name and prices, picks the selected or normal background and stores the
 * position in the root view's tag. The click listener set up in init reads that tag back, so a
 * card must be bound before a click on it can be reported.
 */
package com.lorlanex.android.bookstore.ui.detail.buywindow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorlanex.android.bookstore.R
import com.lorlanex.android.bookstore.binding.BookItemPairBookBinding
import com.lorlanex.android.bookstore.data.bean.PairGoodsBean
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.RoundedCornerTransform
import com.lorlanex.android.platform.widgets.RoundedCornerTransform.CornerType

class PairGoodsViewHolder(private val binding: BookItemPairBookBinding,
                          private val itemSelectCallback: (position: Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // The tag holds the position from the latest bind, so a recycled view reports the row
            // it shows now.
            itemSelectCallback(it.tag as Int)
        }
    }

    fun bind(bean: PairGoodsBean, selected: Boolean, position: Int) {
        // The cover falls back to the default image while loading and on error, and gets 5dp
        // rounded top corners.
        Glide.with(itemView.context)
                .load(bean.pic)
                .apply(
                        RequestOptions.placeholderOf(R.mipmap.book_default_cover)
                                .error(R.mipmap.book_default_cover)
                                .transform(
                                        RoundedCornerTransform(itemView.context,
                                                DensityUtils.dp2px(5.0f),
                                                0,
                                                CornerType.TOP)
                                )
                )
                .into(binding.ivBookCover)

        binding.tvBookName.text = bean.name
        // The original price is removed from layout (GONE) when not positive; both prices are
        // passed as their toString text.
        if (bean.oldPrice > 0) {
            binding.tvOriginalPrice.visibility = View.VISIBLE
            binding.tvOriginalPrice.setPrice(bean.oldPrice.toString())
        } else {
            binding.tvOriginalPrice.visibility = View.GONE
        }
        binding.tvSalePrice.setPrice(bean.price.toString())

        // 是否选中
        if (selected) {
            binding.root.setBackgroundResource(R.drawable.book_bg_pair_book_card_selected)
        } else {
            binding.root.setBackgroundResource(R.drawable.book_bg_detail_book_card)
        }

        binding.root.tag = position

    }


}
