/*
 * Pops up a menu near the top-right corner of the window with assessment, feedback, add-teacher
 * and e-book entries, and forwards each tap to an optional MenuClickListener. The constructor
 * flags decide once, during init, which groups and the feedback badge are visible. show and
 * dismiss pair setBackgroundAlpha calls with 0.4f and 1f, so every dismissal restores the value
 * show changed.
 */
package com.zaltenex.newclass.cspro.activity.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.HqPopupWindow
import com.lorlanex.android.studycenter.R

class HomeMenuPopupWindow(context: Context?, showAddTeacher: Boolean, feedbackPoint: Boolean, showAdmissionsEvaluation: Boolean, hasEBook: Boolean = false) : HqPopupWindow(context) {

    /**
     * These flags are read only in init, so assigning them later does not change the inflated
     * views.
     */
    var addTeacherVisible: Boolean = showAddTeacher
    var feedbackBadgeVisible: Boolean = feedbackPoint
    var admissionsVisible: Boolean = showAdmissionsEvaluation
    var eBookVisible: Boolean = hasEBook
    var menuListener: MenuClickListener? = null

    init {
        // WRAP_CONTENT lets the popup take the size of the inflated menu layout.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.cspro_home_menu_popwindow, null)
        setContentView(contentView)
        isTouchable = true
        // Outside touches are allowed, so a tap elsewhere can close the menu, and the overridden
        // dismiss still restores the alpha.
        isOutsideTouchable = true
        val assessmentTv = contentView.findViewById<TextView>(R.id.tv_assessment)
        val feedbackTv = contentView.findViewById<TextView>(R.id.text_feedback)
        val addTeacherTv = contentView.findViewById<TextView>(R.id.tv_add_teacher)
        val badgeView = contentView.findViewById<View>(R.id.feedback_badger)
        val addTeacherGroup = contentView.findViewById<Group>(R.id.group_add_teacher)
        val admissionsGroup = contentView.findViewById<Group>(R.id.group_admissions)
        val eBookGroup = contentView.findViewById<Group>(R.id.group_ebook)
        val eBookTv = contentView.findViewById<TextView>(R.id.tv_ebook)


        // Each flag hides its view with GONE, so a hidden entry also takes no space in the menu.
        badgeView.visibility = if (feedbackBadgeVisible) View.VISIBLE else View.GONE
        addTeacherGroup.visibility = if (addTeacherVisible) View.VISIBLE else View.GONE
        admissionsGroup.visibility = if (admissionsVisible) View.VISIBLE else View.GONE
        eBookGroup.visibility = if (eBookVisible) View.VISIBLE else View.GONE

        // Every entry calls its listener method and then dismisses, and a null listener still
        // closes the menu; no click handler is set for the admissions group.
        assessmentTv.setOnClickListener {
            menuListener?.onAssessmentClick()
            dismiss()
        }
        feedbackTv.setOnClickListener {
            menuListener?.clickFeedback()
            dismiss()
        }
        addTeacherTv.setOnClickListener {
            menuListener?.onAddTeacherClick()
            dismiss()
        }
        eBookTv.setOnClickListener {
            menuListener?.clickEBook()
            dismiss()
        }
    }

    /**
     * Every close goes through here, including the ones from the menu clicks, so the alpha is
     * always reset to 1f after the superclass dismisses.
     */
    override fun dismiss() {
        super.dismiss()
        setBackgroundAlpha(1f)
    }

    /**
     * The anchor only provides the window to attach to; showAtLocation places the popup 15dp from
     * the right edge and 55dp from the top of that window.
     */
    fun show(anchor: View?) {
        setBackgroundAlpha(0.4f)
        showAtLocation(anchor, Gravity.RIGHT or Gravity.TOP, DensityUtils.dp2px(15f), DensityUtils.dp2px(55f))
    }


    interface MenuClickListener {
        fun onAddTeacherClick()
        fun onAssessmentClick()
        fun clickFeedback()
        fun clickEBook()
    }

}
