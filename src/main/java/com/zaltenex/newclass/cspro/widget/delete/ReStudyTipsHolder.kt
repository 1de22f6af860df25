/*
 * Shows the body of a two-button dialog that asks whether to keep re-study content. initView
 * inflates its own layout into the base dialog's content frame, hides the single button and labels
 * the left "不保留" and right "保留" buttons. If contentText is already set, initContentText fills four
 * text views from the four message fields: the first with highlights, the second as a bulleted
 * category list, the third in bold and the fourth as plain text. Each button runs its callback and
 * then dismissDialog, so saveReStudy, noSaveReStudy and contentText must be assigned before
 * initView runs.
 */
package com.zaltenex.newclass.cspro.widget.delete

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import com.velrono.data.server.response.CSProKnowledgeMasterRes
import com.zaltenex.newclass.cspro.widget.kt.addBoldText
import com.zaltenex.newclass.cspro.widget.kt.addHighlightText
import com.zaltenex.newclass.cspro.widget.kt.getHighlightText
import com.zaltenex.newclass.cspro.widget.kt.replaceBr
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CsproDeleteDialogBinding
import com.lorlanex.android.studycenter.binding.ReStudyHolderBinding

class ReStudyTipsHolder : CSProDeleteBaseDialog.ContentHolder() {

    /**
     * Set in initView before initContentText is called; while it is null, initContentText does
     * nothing.
     */
    private var mCurrentBinding: ReStudyHolderBinding? = null

    var saveReStudy: (() -> Unit)? = null
    var noSaveReStudy: (() -> Unit)? = null
    var contentText: CSProKnowledgeMasterRes? = null

    private fun initContentText(contentText: CSProKnowledgeMasterRes) {
        mCurrentBinding?.run {
            //第一行数据富文本展示
            val firstStr = contentText.appPopupJudgeMsgFirst
            val replaceBr = firstStr.replaceBr()
            // The highlight text is taken from the raw string, but the spans are applied to the
            // br-replaced string. If nothing is found, the text is wrapped in a plain builder with
            // no spans.
            val highlightText = getHighlightText(firstStr)
            val highLightStr = if (highlightText.isNotEmpty()) {
                addHighlightText(replaceBr, highlightText)
            } else {
                SpannableStringBuilder(replaceBr)
            }

            tvReStudyContent.text = highLightStr

            //第二行数据为目录
            val categoriesStr = contentText.appPopupJudgeMsgSecond
            // An empty string still yields one empty entry, which renders as "·" followed by two
            // spaces.
            val categoriesArr = categoriesStr.split(",")
            val categoriesSb = StringBuilder()
            var strLength = 0
            for (str in categoriesArr) {
                categoriesSb.append("·").append(str).append("  ")
                // Only the category names count toward the length, not the bullet or the spaces.
                // For entries "ABCDEF", "GHIJK" and "L", the count reaches 6 and then 11, so a
                // newline follows "GHIJK" and "L" starts a new line at 1.
                strLength += str.length
                //字符长度累计大于10折行
                if (strLength > 10) {
                    categoriesSb.append("\n")
                    strLength = 0
                }
            }
            var categoriesTips = categoriesSb.toString()
            //去掉末尾的两个字符
            if (categoriesSb.isNotEmpty() && categoriesSb.contains("\n")) {
                categoriesTips = categoriesTips.substring(0, categoriesTips.length - 2)
            }
            tvReCategoryContent.text = categoriesTips

            //第三行数据加粗展示
            val thirdStr = contentText.appPopupJudgeMsgThird
            val thirdReplaceBr = thirdStr.replaceBr()
            val thirdHighlightText = getHighlightText(thirdStr)
            val boldStr = if (thirdHighlightText.isNotEmpty()) {
                addBoldText(thirdReplaceBr, thirdHighlightText)
            } else {
                SpannableStringBuilder(thirdReplaceBr)
            }
            tvSaveTips.text = boldStr

            //第四行数据直接展示
            val fourthStr = contentText.appPopupJudgeMsgFourth
            tvReStudyTips.text = fourthStr
        }
    }


    override fun initView(context: Context, viewBinding: CsproDeleteDialogBinding?) {
        val studyBinding = ReStudyHolderBinding.inflate(LayoutInflater.from(context))
        mCurrentBinding = studyBinding

        viewBinding?.run {
            flDialogContent.addView(studyBinding?.root)
            tvDeleteDialogOneBt.visibility = View.GONE
            //设置两个按钮
            groupDeleteTwoBt.visibility = View.VISIBLE
            //左侧按钮为不保留，右侧按钮为保留
            tvDeleteDialogLeftBt.text = "不保留"
            tvDeleteDialogRightBt.text = "保留"

            tvDeleteDialogLeftBt.setTextColor(Color.parseColor("#5A82FF"))
            tvDeleteDialogLeftBt.setBackgroundResource(R.drawable.shape_5a82ff_storke_20dp)

            // Content is rendered only here, so a contentText assigned after initView never
            // appears.
            contentText?.run {
                initContentText(this)
            }

            // The callback runs before dismissDialog, so it executes while the dialog is still
            // showing.
            tvDeleteDialogLeftBt.setOnClickListener {
                noSaveReStudy?.invoke()
                dismissDialog?.invoke()
            }

            tvDeleteDialogRightBt.setOnClickListener {
                saveReStudy?.invoke()
                dismissDialog?.invoke()
            }
        }
    }

    /**
     * Returns false to report this content as not cancelable, leaving the two buttons to close the
     * dialog.
     */
    override fun setCancelable(): Boolean {
        return false
    }

}
