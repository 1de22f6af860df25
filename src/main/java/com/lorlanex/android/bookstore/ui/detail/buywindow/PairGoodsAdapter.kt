/*
 * Shows paired goods as a single-choice list and reports each selection change through
 * itemSelectCallback. selectedPosition, -1 for none, is the only selection state: a tap on the
 * selected row clears it, any other tap moves it there, and then all rows rebind so their
 * backgrounds follow.
 */
package com.lorlanex.android.bookstore.ui.detail.buywindow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.bookstore.binding.BookItemPairBookBinding
import com.lorlanex.android.bookstore.data.bean.PairGoodsBean

class PairGoodsAdapter(
        private val goods: List<PairGoodsBean>?,
        private val itemSelectCallback: (isSelected: Boolean, item: PairGoodsBean) -> Unit) : RecyclerView.Adapter<PairGoodsViewHolder>() {

    private var selectedPosition: Int = -1

    override fun getItemCount(): Int {
        return goods?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PairGoodsViewHolder {
        val binding = BookItemPairBookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Tapping row 2 twice calls back (true, item 2) and then (false, item 2); moving from row
        // 0 to row 1 calls back only (true, item 1), so the receiver must overwrite the previous
        // pair itself.
        return PairGoodsViewHolder(binding) { p ->
            if (selectedPosition == p) {
                itemSelectCallback(false, goods!![p])
                selectedPosition = -1
            } else {
                selectedPosition = p
                itemSelectCallback(true, goods!![p])
            }
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: PairGoodsViewHolder, position: Int) {
        goods?.let {
            val goodsItem = it[position]
            if (goodsItem != null) {
                holder.bind(goodsItem, selectedPosition == position, position)
            }
        }
    }
}
