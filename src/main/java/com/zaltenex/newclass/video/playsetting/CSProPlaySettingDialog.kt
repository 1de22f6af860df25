/*
 * Builds a landscape play-settings dialog that sits at the right edge of a transparent, fullscreen
 * window, two thirds of the screen wide and full height. configureWindow sizes and styles the
 * window, then makes the labels white and moves the scroll view with applyLayout. initViews calls
 * applyDrawables to switch to the cspro drawables, hides the title and bottom groups, and wires
 * the toolbar icons to studyLogView callbacks. The two public flags hold the state these handlers
 * read: questionOpen flips on each tap and picks the question icon, and hintVisible decides
 * whether the FAQ group is shown.
 */
package com.zaltenex.newclass.video.playsetting

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaltenex.newclass.studycenter.coursedetail.dialog.BaseCourseDetailDialog
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.R

class CSProPlaySettingDialog(context: Context) : BaseCourseDetailDialog(context, false) {

    /**
     * Read only in initViews, so changing it later does not show or hide the FAQ group again.
     */
    var hintVisible: Boolean = true
    /**
     * Flipped by the question icon; after each tap its new value picks the open or close icon and
     * is passed to studyLogView.
     */
    var questionOpen: Boolean = true

    init {
        setLandscape(true)
    }

    override fun configureWindow() {
        val window = this.window
        if (window != null) {
            val winParams = window.attributes
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.setBackgroundDrawable(
                ColorDrawable(
                    context.resources.getColor(R.color.transparent)
                )
            )
            window.setGravity(Gravity.RIGHT)
            window.decorView.setPadding(0, 0, 0, 0)
            // Width uses integer division of two thirds of the screen width, e.g. 1920 px gives
            // 1920 * 2 / 3 = 1280 px; with right gravity the left third of the screen stays
            // uncovered.
            winParams.width =
                DensityUtils.getScreenWidth(context) * 2 / 3
            winParams.height =
                WindowManager.LayoutParams.MATCH_PARENT
            // The changed width and height only reach the window when the attributes are assigned
            // back here.
            window.attributes = winParams
            window.decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
            window.setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim)
        }
        binding?.scPlaySettingRoot?.setBackgroundResource(R.mipmap.cspro_play_setting_bg)
        // Every restyling step goes through binding?.run, so if binding is null at this point it
        // is skipped without error.
        applyLayout()
    }

    override fun initViews() {
        super.initViews()
        applyDrawables()

        binding?.run {
            // Sets the icon to the starting value of questionOpen before any tap.
            refreshQuestionIcon()
            csproBulletQuestionIv?.setOnClickListener {
                // The flag is flipped before the icon refresh and the callback, so both see the
                // new state.
                questionOpen = !questionOpen
                refreshQuestionIcon()
                studyLogView?.onQuestionOpenChanged(questionOpen)
            }

            // Visibility is fixed once here from hintVisible.
            csproSettingFaqGroup?.visibility = if (hintVisible) View.VISIBLE else View.GONE
            csproCastIv?.setOnClickListener {
                studyLogView?.onCastClick()
            }

            csproFeedbackIv?.setOnClickListener {
                studyLogView?.onFeedbackClick()

            }
            csproFaqIv?.setOnClickListener {
                studyLogView?.onFaqClick()
            }

            // A tap on the root background closes the dialog.
            scPlaySettingRoot?.setOnClickListener {
                dismiss()
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Replaces the from-bottom animation set in configureWindow, so DialogAnimation is the
        // animation in use from here on.
        window?.setWindowAnimations(R.style.DialogAnimation)
    }

    /**
     * Switches the shared layout to the cspro look: shows the top toolbar, hides the title and
     * bottom button groups, and gives both seek bars and every speed and clarity option the same
     * drawables.
     */
    private fun applyDrawables() {
        binding?.run {
            playSettingTitleGroup?.visibility = View.GONE
            csproTopToolbar?.visibility = View.VISIBLE
            bottomBtGroup?.visibility = View.GONE
            scLightSeekBar?.progressDrawable =
                context.resources.getDrawable(R.drawable.cspro_play_setting_seekbar)
            scLightSeekBar?.indeterminateDrawable =
                context.resources.getDrawable(R.drawable.cspro_play_setting_seekbar)
            scVoiceSeekBar?.progressDrawable =
                context.resources.getDrawable(R.drawable.cspro_play_setting_seekbar)
            scVoiceSeekBar?.indeterminateDrawable =
                context.resources.getDrawable(R.drawable.cspro_play_setting_seekbar)
            scSpeed05Tv?.setBackgroundResource(R.drawable.cspro_selector_speed_bg)
            scSpeed10Tv?.setBackgroundResource(R.drawable.cspro_selector_speed_bg)
            scSpeed15Tv?.setBackgroundResource(R.drawable.cspro_selector_speed_bg)
            scSpeed20Tv?.setBackgroundResource(R.drawable.cspro_selector_speed_bg)
            scSpeed25Tv?.setBackgroundResource(R.drawable.cspro_selector_speed_bg)
            scSpeed30Tv?.setBackgroundResource(R.drawable.cspro_selector_speed_bg)

            scClaritySdTv?.setBackgroundResource(R.drawable.cspro_selector_speed_bg)
            scClarityHdTv?.setBackgroundResource(R.drawable.cspro_selector_speed_bg)
            scClarityUltraClearTv?.setBackgroundResource(R.drawable.cspro_selector_speed_bg)

        }
    }

    /**
     * Makes every section label white and moves the scroll view 79 dp in from the left, converted
     * to pixels for the current density.
     */
    private fun applyLayout() {
        binding?.run {
            scSettingLightTv?.setTextColor(Color.parseColor("#FFFFFF"))
            scSettingVoiceTv?.setTextColor(Color.parseColor("#FFFFFF"))
            scSettingSpeedTv?.setTextColor(Color.parseColor("#FFFFFF"))
            scSettingClarityTv?.setTextColor(Color.parseColor("#FFFFFF"))
            scSettingBackgroundPlayTv?.setTextColor(Color.parseColor("#FFFFFF"))

            // The safe cast gives null when the scroll view's params are not ConstraintLayout
            // params, and then no margin is set.
            val params = playSettingScrollView?.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                params.leftMargin = DensityUtils.dipToPx(context, 79f)
            }
            // Setting the params again makes the view lay out once more with the new margin.
            playSettingScrollView?.layoutParams = params
        }

    }


    /**
     * The expression body returns the result of binding?.run, and no caller uses it.
     */
    private fun refreshQuestionIcon() = binding?.run {
        csproBulletQuestionIv?.setImageResource(
            if (questionOpen) R.mipmap.pc_ic_play_bullet_question_open
            else R.mipmap.pc_ic_play_bullet_question_close
        )
    }
}
