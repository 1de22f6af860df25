/*
 * Shows a make-up study invitation with a greeting and content from studentInfo, and join and
 * decline actions that each run their optional callback and then dismiss. Its scroll area drives a
 * slider: a scroll listener moves it in proportion to the scroll offset, and a layout listener
 * shows it only when the content is taller than the viewport.
 */
package com.zaltenex.newclass.cspro.activity.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import com.zaltenex.newclass.cspro.model.CSProContentProxy
import com.zaltenex.newclass.studycenter2.data.entity.SCStudyItem
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CsproMakeUpStudyDialogBinding

class CSProMakeUpStudyDialog(private val mContext: Context) :
    Dialog(
        mContext, R.style.common_dialog
    ) {
    private var binding:CsproMakeUpStudyDialogBinding? = null

    /**
     * Must be set before the dialog is first shown, because onCreate reads it once; if it is null,
     * the greeting and question text are left as the layout defines them.
     */
    var studentInfo: SCStudyItem.StudentInfo? = null

    var confirmAction: (() -> Unit)? = null
    var cancelAction: (() -> Unit)? = null

    val dialogContext: Context get() = mContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CsproMakeUpStudyDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding?.root!!)
        studentInfo?.also {
            val csProContentProxy = CSProContentProxy(it.content)
            csProContentProxy.attachView(binding!!.questionText)
            binding?.nickNameView?.text = "亲爱的${it.nickName}："
        }

        binding?.tvJoin?.setOnClickListener {
            confirmAction?.invoke()
            dismiss()
        }
        binding?.tvNotJoin?.setOnClickListener {
            cancelAction?.invoke()
            dismiss()
        }

        // Converts 50dp to pixels, the part of the viewport height the slider does not travel
        // over.
        val totalPadding = DensityUtils.dp2px(mContext, 50f)
        // Moves the slider in proportion to the scroll offset
        binding?.nestedScrollView?.setOnScrollChangeListener { scrollView: NestedScrollView?, i: Int, i1: Int, i2: Int, i3: Int ->
            val range = (scrollView?.getChildAt(0)?.measuredHeight ?: 0) - (scrollView?.measuredHeight ?: 0)
            // Range is the content height minus the viewport height; when it is zero or negative
            // there is nothing to scroll, and skipping also avoids a division by zero.
            if (range > 0) {
                val measuredHeight = scrollView?.measuredHeight ?: 0;
                // Integer math maps scroll offset 0..range onto 0..(height − padding) and
                // truncates before toFloat; for example, with height 300, padding 100px, range 400
                // and scrollY 200, the result is 200*200/400 = 100.
                val translationY = (i1 * (measuredHeight - totalPadding) / range).toFloat()
                binding?.ivSlider?.translationY = translationY
            }
        }

        // The listener is never removed, so slider visibility is checked again after every layout
        // pass, such as when the question text changes size.
        binding!!.questionText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!binding!!.nestedScrollView.canScrollContent()) {
                    binding!!.ivSlider.visibility = View.GONE
                } else {
                    binding!!.ivSlider.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Compares the first child's height plus its vertical margins with the inner height of the
     * scroll view; with no child, it reports false.
     */
    private fun NestedScrollView.canScrollContent(): Boolean {
        if (childCount > 0) {
            val child = getChildAt(0)
            val layoutParams = child.layoutParams as FrameLayout.LayoutParams
            val childHeight = child.height + layoutParams.topMargin + layoutParams.bottomMargin
            val scrollViewHeight = height - paddingTop - paddingBottom
            return childHeight > scrollViewHeight
        }
        return false
    }

}
