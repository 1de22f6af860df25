/*
 * Binds one study plan row and handles two kinds of tap. Tapping the select icon asks the owner to
 * switch plans through mChooseListener. Tapping the name or the details text opens the plan
 * explanation dialog, unless mIsNeedWechatDialogListener returns true. The selected plan is found
 * by comparing the StudyPlanViewModel singleton's timestampValue with each row's id.
 */
package com.zaltenex.newclass.studycenter.studyplan.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.velrono.data.server.sc.entity.StudyPlanExplain
import com.zaltenex.newclass.studycenter.studyplan.bean.StudyPlanExplainWrapBean
import com.zaltenex.newclass.studycenter.studyplan.bean.StudyPlanViewModel
import com.zaltenex.newclass.studycenter.studyplan.widgets.StudyPlanExplainDialog
import com.zaltenex.newclass.utils.FlagUtils
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.StudyPlanItemBinding

class StudyPlanHolder(
    val mBinding: StudyPlanItemBinding,
    private val mChooseListener: (Long, String, Int) -> Unit,
    val mIsNeedWechatDialogListener: () -> Boolean
    ) : RecyclerView.ViewHolder(mBinding.root) {

    fun bind(
        item: ListItem?,
        position: Int
    ) {
        // Rows that are not a StudyPlanExplainWrapBean, null included, keep whatever a previous
        // bind set, listeners included.
        if (item == null || item !is StudyPlanExplainWrapBean) {
            return
        }
        val bean = item
        val explain: StudyPlanExplain = item

        mBinding.planNameText.text = explain.name
        mBinding.planDescText.text = explain.description
        // Read once per bind and captured by the icon listener, so a click compares against the
        // value at bind time, not at click time. The list must be rebound after the selection
        // changes for the icons and this check to update.
        val currentId = StudyPlanViewModel.getInstance().timestampValue

        // A defaultFlag of 1 shows the label; null or any other value hides it.
        if (explain.defaultFlag != null && explain.defaultFlag == 1) {
            mBinding.labelView.visibility = View.VISIBLE
        } else {
            mBinding.labelView.visibility = View.GONE
        }

        mBinding.selectIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val id = bean.id
                // Tapping the plan that is already selected is ignored, so the listener fires only
                // for a change; when there is no current id, every tap goes through.
                if (currentId == null || currentId != id) {
                    mChooseListener.invoke(id, bean.name, position)
                }
            }
        })
        mBinding.selectIcon.setImageResource(
            if (currentId != null && currentId == explain.id)
                R.drawable.study_center_ic_plan_selected else R.drawable.study_center_ic_plan_unselected
        )

        mBinding.planNameText.setTextColor(
            mBinding.root.context.resources.getColor(
                if (currentId != null && currentId == explain.id)
                    R.color.sc_commom_color1 else R.color.sc_black_color1
            )
        )

        mBinding.planNameText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                checkAndShowWechatDialog(bean)
            }
        })

        mBinding.detailsText.setOnClickListener(View.OnClickListener {
            checkAndShowWechatDialog(bean)
        })
    }

    /**
     * 监听返回 true 时不处理；否则记录已查看学习规划说明，并弹出方案详情弹窗
     */
    private fun checkAndShowWechatDialog(bean: StudyPlanExplainWrapBean) {
        if (mIsNeedWechatDialogListener()) {
            return
        }
        val context = mBinding.root.context
        FlagUtils.markFlag(
            context,
            "first_open_study_plan_desc"
        )
        val studyPlanWechatDialog = StudyPlanExplainDialog(
            context,
            bean
        )
        studyPlanWechatDialog.show()
    }
}
