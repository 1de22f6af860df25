/*
 * Draws one gift row by setting its title and styling its type label from the type code.
 */
package com.lorlanex.android.bookstore.ui.detail.buywindow

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.bookstore.R
import com.lorlanex.android.bookstore.binding.BookItemGiftBinding

class GiftViewHolder(private val binding: BookItemGiftBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(giftItemModel: GiftItemModel) {
        binding.tvTitle.text = giftItemModel.title

        // Only type 0 gets the first label, background and fixed colour; every other value,
        // unknown codes included, falls into the second style with the theme colour.
        if (giftItemModel.type == 0) {
            // 教材
            binding.tvBookType.text = "教材"
            binding.tvBookType.setBackgroundResource(R.drawable.book_bg_gift_type_material)
            binding.tvBookType.setTextColor(Color.parseColor("#FFF95757"))
        } else {
            // 教辅
            binding.tvBookType.text = "教辅"
            binding.tvBookType.setBackgroundResource(R.drawable.book_bg_gift_type_reference)
            binding.tvBookType.setTextColor(ContextCompat.getColor(itemView.context, R.color.book_theme_primary_color))
        }
    }

}
