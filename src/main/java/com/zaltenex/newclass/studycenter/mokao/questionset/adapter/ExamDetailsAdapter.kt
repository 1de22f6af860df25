/*
 * Multi-type RecyclerView adapter for the exam details screen, which uses layout resource ids
 * directly as view-type ids. Items report one of the three ids through the companion's type
 * functions, and onCreateViewHolder inflates that layout into its matching holder.
 * ExamDetailsListener defines the callbacks for mode selection and the three paper actions, and
 * EmptyExamDetailsListener gives a no-op base for them.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.studycenter.response.ExamDetailsRes
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.PaperInfoItem
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter
import com.lorlanex.android.studycenter.R

class ExamDetailsAdapter(var context: Context) : AbstractMultiRecycleViewAdapter<ListItem>(context) {

    companion object {
        /**
         * Each layout id also serves as the view-type id, so a type value and its layout can never
         * drift apart.
         */
        val detailsLayoutRes = R.layout.sc_item_exam_details
        val introduceLayoutRes = R.layout.sc_item_exam_introduce
        val explainLayoutRes = R.layout.sc_item_exam_explain

        /**
         * Items return these values as their view type, so they must equal the ids that
         * onCreateViewHolder switches on.
         */
        fun paperInfoType() = detailsLayoutRes
        fun groupListType() = introduceLayoutRes
        fun titleType() = explainLayoutRes
    }

    interface ExamDetailsListener {
        fun onModeSelected(item: PaperInfoItem)

        fun onPaperPrimaryClick(paper: ExamDetailsRes.PaperInfoDTO)

        fun onPaperSecondaryClick(paper: ExamDetailsRes.PaperInfoDTO)

        fun onPaperTertiaryClick(paper: ExamDetailsRes.PaperInfoDTO)
    }

    /**
     * Every callback does nothing, and the class is open, so a caller overrides only the callbacks
     * it needs.
     */
    open class EmptyExamDetailsListener : ExamDetailsListener {
        override fun onModeSelected(mode: PaperInfoItem) {}
        override fun onPaperPrimaryClick(dto: ExamDetailsRes.PaperInfoDTO) {}
        override fun onPaperSecondaryClick(dto: ExamDetailsRes.PaperInfoDTO) {}
        override fun onPaperTertiaryClick(dto: ExamDetailsRes.PaperInfoDTO) {}
    }

    /**
     * viewType is compared against the layout ids, and the layout is inflated with attachToRoot
     * false so the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            detailsLayoutRes ->
                ExamPaperViewHolder(
                    LayoutInflater.from(context).inflate(detailsLayoutRes, parent, false))

            introduceLayoutRes ->
                ExamIntroduceViewHolder(
                    LayoutInflater.from(context).inflate(introduceLayoutRes, parent, false))

            explainLayoutRes ->
                ExamExplainViewHolder(
                    LayoutInflater.from(context).inflate(explainLayoutRes, parent, false))

            else ->
                ExamPaperViewHolder(
                    LayoutInflater.from(context).inflate(detailsLayoutRes, parent, false))
        }
    }

}
