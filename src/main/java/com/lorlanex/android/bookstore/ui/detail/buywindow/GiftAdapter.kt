/*
 * Feeds gift models into a vertical list, inflating one gift item binding per row and leaving the
 * drawing to GiftViewHolder. A null list shows as empty, since getItemCount then returns 0 and no
 * bind takes place.
 */
package com.lorlanex.android.bookstore.ui.detail.buywindow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.bookstore.binding.BookItemGiftBinding

class GiftAdapter(private val gifts: MutableList<GiftItemModel>?) : RecyclerView.Adapter<GiftViewHolder>() {
    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        gifts?.let {
            val gift = it[position]
            if (gift != null) {
                holder.bind(gift)
            }
        }

    }

    override fun getItemCount(): Int {
        return gifts?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val binding = BookItemGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftViewHolder(binding)
    }
}
