/*
 * Fills the footer row of the plan list with a hint sentence whose trailing link opens a
 * WechatSaleDialog. bindData acts only on WechatSaleItem rows. The color span and the click span
 * both cover the last 8 characters, which in this text are the closing link phrase ending in >>.
 * When the dialog's add button is pressed, the item's wechatSale and sequence are handed to
 * SaleHelper.openSaleChannel.
 */
package com.zaltenex.newclass.studycenter.studyplan.adapter.holder

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.velrono.data.server.wechatsale.entity.ISaleBean
import com.zaltenex.newclass.studycenter.studyplan.bean.WechatSaleItem
import com.zaltenex.newclass.widget.WechatSaleDialog
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.StudyPlanBottomBinding
import com.lorlanex.android.wechatsale.listener.WechatAddClickListener
import com.lorlanex.android.wechatsale.util.SaleHelper

/**
 * 列表底部添加好友区域
 *
 */
class StudyPlanBottomHolder(
    val context: Context?,
    val mBinding: StudyPlanBottomBinding
) : RecyclerView.ViewHolder(mBinding.root) {

    /**
     * Set only when the constructor context is an Activity. The click handler needs its window to
     * anchor the dialog, so with any other context the link does nothing.
     */
    var activity: Activity? = null

    init {
        if (context is Activity) {
            activity = context
        }
    }

    fun bindData(item: ListItem?) {
        if (item is WechatSaleItem) {
            val wechatItem = item
            // Without LinkMovementMethod, the TextView does not pass touches to the ClickableSpan
            // below.
            mBinding.bottomTextView.movementMethod = LinkMovementMethod.getInstance()
            val builder = SpannableString(
                "提示：如果以上方案都不符合您自身的学习情况，" +
                        "您还可以联系班主任自定义调整学习内容，去联系班主任>>"
            )
            val colorNormal = mBinding.root.context.resources.getColor(R.color.sc_commom_color1)
            // Offsets are counted from the end of the text. If the wording changes, the link
            // phrase must stay exactly 8 characters long, or both spans must be updated.
            builder.setSpan(
                ForegroundColorSpan(colorNormal),
                builder.length - 8,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (activity != null) {
                        val wechatSaleDialog = WechatSaleDialog(
                            mBinding.root.context,
                            wechatItem.wechatSale,
                            "如需调整方案，请先添加您的专属班主任"
                        )
                        wechatSaleDialog!!.setOnWechatAddClickListener(object :
                            WechatAddClickListener {
                            override fun onAddClick(view: View?, saleBean: ISaleBean?) {
                                // The item's own wechatSale is used rather than the saleBean
                                // argument from the dialog, and only when it is an ISaleBean.
                                if (wechatItem.wechatSale is ISaleBean) {
                                    val sale = wechatItem.wechatSale
                                    SaleHelper.openSaleChannel(
                                        mBinding.root.context,
                                        "",
                                        sale as ISaleBean,
                                        wechatItem.sequence
                                    )
                                }
                            }
                        })
                        wechatSaleDialog!!.showAtLocation(
                            activity!!.window.decorView, Gravity.BOTTOM, 0, 0
                        )
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // 不添加下划线
                    ds.isUnderlineText = false
                }
            }, builder.length - 8, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            mBinding.bottomTextView.text = builder
        }
    }
}
