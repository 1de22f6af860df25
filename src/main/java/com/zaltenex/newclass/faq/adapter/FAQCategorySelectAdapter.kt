/*
 * Renders CategoryItem rows as text views. The row whose id equals selectedId is marked selected,
 * and each row tap is forwarded to a TitleListAdapter.OnItemClickListener with the item's id and
 * position. A tap does not change selectedId here, so the caller must update it and rebind for the
 * highlight to move.
 */
package com.zaltenex.newclass.faq.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorlanex.android.platform.model.CategoryItem
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.platform.widgets.dropdownmenu.TitleListAdapter
import com.lorlanex.android.studycenter.R

class FAQCategorySelectAdapter(context: Context?) :
        AbstractBaseRecycleViewAdapter<CategoryItem?>(context) {

    /**
     * Assignable only through the two setter methods below, which have identical effects.
     */
    var listener: TitleListAdapter.OnItemClickListener? = null
        private set
    /**
     * Starts at 0, so an item whose id is 0 shows as selected until another id is set.
     */
    var selectedId: Long = 0
    private var currentPosition: Int = 0

    fun setOnCategorySelectedListener(listener: TitleListAdapter.OnItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_faq_select_category, parent,
                false)
        return CategoryViewHolder(view)
    }

    fun setCategorySelectedListener(listener: TitleListAdapter.OnItemClickListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryViewHolder) {
            val item = getItem(position) as CategoryItem?
            holder.nameView?.text = item?.name
            // A null item is never marked selected.
            holder.nameView?.isSelected =
                    item != null && selectedId == item.id


            holder.itemView.setOnClickListener {
                // A null item reports id 0. The position is the one captured at bind time.
                listener?.onItemClick(item?.id ?: 0, position) }
        }
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView? =
                itemView.findViewById(
                        R.id.tv_faq_select_category)

    }
}
