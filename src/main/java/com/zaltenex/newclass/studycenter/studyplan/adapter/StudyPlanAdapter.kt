/*
 * Shows the study plan list, where each ListItem picks its own layout through type(): an explain
 * header, a bottom item or a selectable plan row. Plan rows receive chooseListener for taps and
 * wechatDialogNeeded to ask whether a dialog is wanted.
 */
package com.zaltenex.newclass.studycenter.studyplan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.studycenter.studyplan.adapter.holder.StudyPlanBottomHolder
import com.zaltenex.newclass.studycenter.studyplan.adapter.holder.StudyPlanExplainHolder
import com.zaltenex.newclass.studycenter.studyplan.adapter.holder.StudyPlanHolder
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.binding.StudyPlanBottomBinding
import com.lorlanex.android.studycenter.binding.StudyPlanItemBinding
import com.lorlanex.android.studycenter.binding.StudyPlanTopBinding

class StudyPlanAdapter(context: Context?, val chooseListener: (Long, String?, Int) -> Unit, val wechatDialogNeeded: () -> Boolean) :
    AbstractBaseRecycleViewAdapter<ListItem?>(context) {
    var context: Context? = context
    override fun getItemViewType(position: Int): Int {
        // Every entry in the list must be non-null, since the item is dereferenced with !! to read
        // its type.
        return getItem(position)!!.type()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Explain headers are created but not bound here. Plan rows also get their position, which
        // chooseListener reports back.
        when(holder){
            is StudyPlanHolder -> holder.bind(getItem(position),position)
            is StudyPlanBottomHolder -> holder.bindData(getItem(position))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       // 1: explain header, 2: bottom item, anything else: study plan item
       when(viewType){
           1 ->
               return StudyPlanExplainHolder(StudyPlanTopBinding.inflate(LayoutInflater.from(parent.context), parent,false))
           2 ->
               return StudyPlanBottomHolder(context,StudyPlanBottomBinding.inflate(LayoutInflater.from(parent.context), parent,false))
       }
        // Any type other than 1 or 2 falls through to a plan row, so an unknown type still renders
        // as a selectable plan.
        return  StudyPlanHolder( StudyPlanItemBinding.inflate(LayoutInflater.from(parent.context), parent,false),chooseListener,wechatDialogNeeded)
    }

}
