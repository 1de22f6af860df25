/*
 * Shows category groups, choosing a header layout or a selectable row for each item from its
 * groupPosition. Taps on rows are passed to chooseListener with the item and its position.
 */
package com.zaltenex.newclass.studycenter.studyplan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.studycenter.studyplan.adapter.holder.CategoryChooseHolder
import com.zaltenex.newclass.studycenter.studyplan.adapter.holder.CategoryGroupHolder
import com.zaltenex.newclass.studycenter.studyplan.bean.SCCategoryGroupBean
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.binding.StudyCenterItemSubjectTopBinding
import com.lorlanex.android.studycenter.binding.SubjectItemBinding

class CategoryGroupAdapter(
    context: Context?,
    val chooseListener: (SCCategoryGroupBean, Int) -> Unit
) : AbstractBaseRecycleViewAdapter<SCCategoryGroupBean>(context) {
    var context: Context? = context
    /**
     * A null item maps to view type 0. For example, groupPosition 1 yields the header layout,
     * while 0 or 2 yields a choose row.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.groupPosition ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only choose rows are bound here; header holders are created but get no data from this
        // method.
        when (holder) {
            is CategoryChooseHolder -> holder.bind(getItem(position), position)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> return CategoryGroupHolder(
                StudyCenterItemSubjectTopBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> return CategoryChooseHolder(SubjectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                chooseListener)
        }
    }

}
