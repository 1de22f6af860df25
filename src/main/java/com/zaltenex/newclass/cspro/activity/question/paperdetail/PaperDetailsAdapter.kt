/*
 * Creates the view holders for a paper details list with three row kinds, each keyed by a layout
 * resource id. The item classes return the same ids from type(), and onCreateViewHolder compares
 * the requested viewType against them, inflates the matching layout and wraps it in the holder for
 * that kind. ClickListener carries taps on the paper info row's buttons back to the caller.
 * EmptyClickListener gives no-op defaults, so a caller overrides only the callbacks it needs.
 */
package com.zaltenex.newclass.cspro.activity.question.paperdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.studycenter.response.ExamDetailsRes
import com.zaltenex.newclass.cspro.activity.question.paperdetail.holder.ExplainViewHolder
import com.zaltenex.newclass.cspro.activity.question.paperdetail.holder.IntroduceViewHolder
import com.zaltenex.newclass.cspro.activity.question.paperdetail.holder.PaperInfoViewHolder
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.ExamMode
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter
import com.lorlanex.android.studycenter.R

class PaperDetailsAdapter(var context: Context) : AbstractMultiRecycleViewAdapter<ListItem?>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType that matches none of the three ids falls back to a paper info holder
        // instead of failing, so a new row kind not added here still gets a PaperInfoViewHolder.
        if (viewType == detailsLayout) {
            return PaperInfoViewHolder(LayoutInflater.from(context).inflate(detailsLayout, parent, false))
        } else if (viewType == introduceLayout) {
            return IntroduceViewHolder(LayoutInflater.from(context).inflate(introduceLayout, parent, false))
        } else if (viewType == explainLayout) {
            return ExplainViewHolder(LayoutInflater.from(context).inflate(explainLayout, parent, false))
        }
        return PaperInfoViewHolder(LayoutInflater.from(context).inflate(detailsLayout, parent, false))
    }

    interface ClickListener {
        fun onLeftClick(dto: ExamDetailsRes.PaperInfoDTO)
        fun onRightClick(dto: ExamDetailsRes.PaperInfoDTO)
        fun onCenterClick(dto: ExamDetailsRes.PaperInfoDTO)
        fun onModeClick(mode: ExamMode)
    }

    /**
     * PaperInfoItem.listener is typed as this class, so a caller must subclass it rather than
     * implement ClickListener directly.
     */
    open class EmptyClickListener : ClickListener {
        override fun onLeftClick(dto: ExamDetailsRes.PaperInfoDTO) {}
        override fun onRightClick(dto: ExamDetailsRes.PaperInfoDTO) {}
        override fun onCenterClick(dto: ExamDetailsRes.PaperInfoDTO) {}
        override fun onModeClick(mode: ExamMode) {}
    }

    /**
     * These layout ids double as the view type values that items report from type().
     */
    companion object {
        val detailsLayout: Int = R.layout.cspro_item_paper_details
        val introduceLayout: Int = R.layout.cspro_item_paper_introduce
        val explainLayout: Int = R.layout.cspro_item_paper_explain
    }
}
