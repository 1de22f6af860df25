/*
 * Shows a full-width, bottom-anchored dialog that explains either a product (type 0) or a stage,
 * filling its text views from a StageExplainBean. onCreate inflates the binding, hides the system
 * bars, lets the window extend into the display cutout, and then shows one of two view groups
 * depending on type. Each value goes through formatWithUnit, so a missing field shows "-" instead
 * of a bare unit. If stageExplain is null, only the title is set and both groups keep their layout
 * defaults.
 */
package com.zaltenex.newclass.studycenter.coursedetail.widget

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.velrono.data.server.sc.entity.StageExplainBean
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.StudyGoodsDialogBinding

/**
 * 产品/阶段说明弹窗
 */
class StageExplainDialog(
    val mContext: Context,
    val type: Int,
    val stageExplain: StageExplainBean?,
    val title: String?,
) : Dialog(mContext, R.style.def_dialog) {

    private lateinit var binding: StudyGoodsDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned here before any other use, because reading a lateinit
        // property earlier throws.
        binding = StudyGoodsDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        //隐藏底部的虚拟键
        hideSystemUi()

        // The order matters: hideSystemUi replaces all visibility flags, while setupWindowLayout
        // adds to them with OR. Swapping these calls would drop the layout-fullscreen flag.
        setupWindowLayout(window)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        //设置宽度充满屏幕，并设置在底部
        window?.apply {
            // 背景透明
            setBackgroundDrawableResource(android.R.color.transparent)
            // The dialog spans the screen width, and its height follows its content.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        binding.apply {
            scTvStudyPlanName.text = title
            stageExplain?.let {
                // Only 0 selects the product view; every other value, including negatives, takes
                // the stage branch.
                if (type == 0) { //产品类型
                    scGroupProductDesc.visibility =  View.VISIBLE
                    scGroupStageDesc.visibility =  View.GONE
                    scTvKcxc.text = formatWithUnit(it.courseForm, "")
                    scTvXxmb.text = formatWithUnit(it.studyPurpose, "")
                    // For example, lessonNum 12 gives "12讲", while a null lessonNum gives "-".
                    scTvYgkj.text = formatWithUnit(it.lessonNum?.toString(), "讲")
                    scTvDkks.text = formatWithUnit(it.singleCategoryTime?.toString(), "时")
                    scTvUpdate.text = formatWithUnit(it.predictUpdateMonth, "")
                } else { //阶段
                    scGroupProductDesc.visibility =  View.GONE
                    scGroupStageDesc.visibility =  View.VISIBLE
                    scTvDwTitle.visibility = View.VISIBLE
                    scTvDw.visibility = View.VISIBLE
                    scTvDwTitle.text = "阶段定位："
                    scTvDw.text = formatWithUnit(it.description, "")
                    scTvEstimateTotalClassHours.text = formatWithUnit(it.lessonHourTotal?.toString(), "h")
                    scTvEstimateLessonNum.text = formatWithUnit(it.lessonNum?.toString(), "讲")
                    // Unlike the other fields, a blank special-course remark hides the line
                    // instead of showing "-".
                    if (!it.topicProductRemark.isNullOrBlank()) {
                        scTvIncludeClassesSpecialCourse.text = "专题课：" + formatWithUnit(it.topicProductRemark, "")
                        scTvIncludeClassesSpecialCourse.visibility = View.VISIBLE
                    } else {
                        scTvIncludeClassesSpecialCourse.visibility = View.GONE
                    }

                    // This check reads the special-course visibility set just above, so the two
                    // blocks must keep this order. If both remarks are blank, the basic line shows
                    // "-" so the section is not empty. If only the special remark exists, the
                    // basic line is hidden.
                    if (!it.masterProductRemark.isNullOrBlank()) {
                        scTvIncludeClassesBasicCourse.visibility = View.VISIBLE
                        scTvIncludeClassesBasicCourse.text = "主干课：" + formatWithUnit(it.masterProductRemark, "")
                    } else if (scTvIncludeClassesSpecialCourse.visibility == View.GONE) {
                        scTvIncludeClassesBasicCourse.visibility = View.VISIBLE
                        scTvIncludeClassesBasicCourse.text = "-"
                    } else {
                        scTvIncludeClassesBasicCourse.visibility = View.GONE
                    }
                }
            }

        }
        binding.scDialogIvClose.setOnClickListener {
            dismiss()
        }
    }

    //数据异常 ，不添加单位
    private fun formatWithUnit(str:String?, unit:String):String {
        // isNullOrBlank also catches whitespace-only input, so ("  ", "讲") gives "-", while ("8",
        // "h") gives "8h".
        return if (str.isNullOrBlank()) {
            "-"
        } else {
            str + unit
        }
    }

    /**
     * 隐藏虚拟按键[导航栏]
     */
    private fun hideSystemUi() {
        // The !! throws if the dialog has no window. The assignment overwrites any flags set
        // earlier on the decor view.
        window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    /**
     * 适配刘海屏，内容延伸到状态栏区域
     */
    private fun setupWindowLayout(window: Window?) {
        if (window != null) {
            // Display cutout modes need API 28; on older versions neither the cutout mode nor the
            // extra flags are applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val attributes = window.attributes
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                // The attributes are assigned back so the window picks up the changed cutout mode.
                window.attributes = attributes
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
        }
    }
}
