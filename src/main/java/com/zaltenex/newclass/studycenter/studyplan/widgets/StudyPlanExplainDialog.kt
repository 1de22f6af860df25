/*
 * Shows a cancelable dialog anchored to the bottom of the screen that describes one study plan
 * from a nullable StudyPlanExplain. onCreate inflates the view, adjusts system UI, copies the
 * plan's fields into text views and decides which of the special-course and basic-course rows to
 * show. onStart then sizes and positions the window each time the dialog starts, and formatValue
 * turns null or blank values into a dash.
 */
package com.zaltenex.newclass.studycenter.studyplan.widgets

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.velrono.data.server.sc.entity.StudyPlanExplain
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.StudyCenterDialogStudyPlanBinding

class StudyPlanExplainDialog(val mContext: Context, val studyPlanExplain: StudyPlanExplain?) : Dialog(mContext, R.style.def_dialog) {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: StudyCenterDialogStudyPlanBinding
    private fun hideSystemUi() {
        val decorView = window!!.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = StudyCenterDialogStudyPlanBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding.root)

        hideSystemUi()
        adaptDisplayCutout(window)
        window?.setBackgroundDrawableResource(R.color.transparent)
        // Touching outside the dialog or pressing back dismisses it.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        //数据赋值
        studyPlanExplain?.let { explain ->
            mBinding.studyPlanNameView.text = explain.name
            // This block runs only for a non-null studyPlanExplain; otherwise every view keeps its
            // layout default.
            mBinding.studyPlanDescView.text = explain.description
            mBinding.includeCategoryView.text = explain.topicProductRemark
            // Example: lessonHourTotal 12 shows "12"; a null total passes null to formatValue,
            // which shows "-".
            mBinding.estimateTotalClassHoursView.text = formatValue(explain.lessonHourTotal?.toString(), "")
            mBinding.estimateLessonNumView.text = "${explain.lessonNum}"
            mBinding.includeStageView.text = explain.stageRemark

            // The special-course row must be decided first, because the basic-course branch below
            // reads its visibility.
            if (!explain.topicProductRemark.isNullOrBlank()) {
                mBinding.includeSpecialCourseView.text = formatValue(explain.topicProductRemark, "")
                mBinding.includeSpecialCourseView.visibility = View.VISIBLE
            } else {
                mBinding.includeSpecialCourseView.visibility = View.GONE
            }

            // At least one of the two rows stays visible. A topic remark "A" with no master remark
            // shows only the special row; neither remark shows only the basic row with "-"; both
            // remarks show both rows.
            if (!explain.masterProductRemark.isNullOrBlank()) {
                mBinding.includeBasicCourseView.visibility = View.VISIBLE
                mBinding.includeBasicCourseView.text = formatValue(explain.masterProductRemark, "")
            } else {
                if (mBinding.includeSpecialCourseView.visibility == View.GONE) {
                    mBinding.includeBasicCourseView.visibility = View.VISIBLE
                    mBinding.includeBasicCourseView.text = "-"
                } else {
                    mBinding.includeBasicCourseView.visibility = View.GONE
                }
            }
        }

        mBinding.closeView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Runs on every start after onCreate, so the full-width, content-height, bottom-gravity layout
     * and the transparent background are applied each time the dialog is shown.
     */
    override fun onStart() {
        super.onStart()
        //底部弹窗
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Returns "-" for null, empty or whitespace-only input, otherwise the value followed by
     * suffix; every caller here passes an empty suffix, so "8" gives "8".
     */
    private fun formatValue(value: String?, suffix: String): String {
        if (value.isNullOrBlank()) return "-"
        return "$value$suffix"
    }

    /**
     * On API 28+ lets the window use short-edge cutouts and replaces the flags that hideSystemUi
     * set with layout-fullscreen and layout-stable. With a null window or on older versions it
     * changes nothing.
     */
    fun adaptDisplayCutout(window: Window?) {
        if (window == null) return

        if (Build.VERSION.SDK_INT >= 28) {  // Android 9 及以上
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
            val decorView = window.decorView
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }
}
