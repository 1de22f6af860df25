/*
 * A feedback screen that reuses a consult-teacher layout. It parses a WechatSaleBean from the
 * intent's JSON extra and reads an order id from another extra. If parsing gives no bean, it opens
 * the general feedback page and finishes. initView relabels the layout, picks the intro text by QR
 * code type, loads the QR image and shows the WeChat id or QQ group number. Tapping the button
 * opens the WeChat sale dialog, the fallback link opens feedback, and tapping the number copies
 * it.
 */
package com.zaltenex.newclass.studycenter.coursedetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velrono.data.server.wechatsale.entity.WechatSaleBean
import com.zaltenex.newclass.base.AppBaseActivity
import com.google.gson.Gson
import com.lorlanex.android.platform.utils.ClipboardUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.wechatsale.WechatSaleDialogActivity
import com.sankuai.waimai.router.annotation.RouterUri

@RouterUri(path = ["/PlayFeedBackAct"])
class PlayFeedbackActivity : AppBaseActivity() {

    private var wechatSale: WechatSaleBean? = null

    /**
     * Stays 0 when the intent carries no order id extra.
     */
    private var orderId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_feedback)
        parseIntent()

        initView()

        initListener()
    }

    private fun initListener() {
        // Does nothing when no bean was parsed.
        findViewById<TextView>(R.id.tv_add_teacher).setOnClickListener { v: View? ->
            wechatSale?.let {
                WechatSaleDialogActivity.launchWechatSale(
                    this,
                    it,
                    orderId,
                    "课程中心"
                )
            }
        }
        findViewById<TextView>(R.id.tv_add_failed).setOnClickListener { v: View? ->
            RouterNavigator.openFeedback(this)
        }

        // Copies weChatNo, the same field whether it is labelled as a WeChat id or a QQ group
        // number.
        findViewById<TextView>(R.id.tv_wechat_number).setOnClickListener { v: View? ->
            wechatSale?.let {
                ClipboardUtils.copyText(v!!.context, it.weChatNo)
                ToastUtil.showSuccess(v.context, "复制成功")
            }
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        findViewById<TextView>(R.id.tv_enroll_title).visibility = View.GONE
        findViewById<TextView>(R.id.tv_add_teacher).text = "去反馈"
        findViewById<TextView>(R.id.tv_sub_message).apply {
            visibility = View.VISIBLE
            text = "问题解决效率更高"
        }
        findViewById<TextView>(R.id.tv_add_failed).text = "无法联系?直接填写问题>"
        findViewById<TextView>(R.id.start_text_view).visibility = View.GONE

        // Runs only with a parsed bean. For a QR type other than 0, 1 or 2, tv_intro keeps the
        // text it already has.
        wechatSale?.run {
            when (getQrCodeType()) {
                //老师二维码
                0 -> {
                    findViewById<TextView>(R.id.tv_intro).text = "将问题反馈给助教班主任"
                }
                //管理
                1 -> {
                    findViewById<TextView>(R.id.tv_intro).text = "将问题反馈到班级群"
                }
                //微信群
                2 -> {
                    findViewById<TextView>(R.id.tv_intro).text = ""
                    findViewById<TextView>(R.id.tv_sub_message).apply {
                        visibility = View.GONE
                    }
                }
            }

            if (!TextUtils.isEmpty(qrCodeUrl)) {
                Glide.with(this@PlayFeedbackActivity)
                    .load(qrCodeUrl)
                    .into(findViewById<ImageView>(R.id.iv_qr_code))
            }
            // The number is hidden first and shown again only if weChatNo is non-empty and the
            // bean is a person or QQ type. If both flags are true, the QQ label wins because it is
            // set last.
            findViewById<TextView>(R.id.tv_wechat_number).visibility = View.GONE
            if (!TextUtils.isEmpty(weChatNo)) {
                if (this.isWechatPerson) {
                    findViewById<TextView>(R.id.tv_wechat_number).apply {
                        visibility = View.VISIBLE
                        text = "微信号:${weChatNo}"
                    }
                }

                if (this.isQQCodeType) {
                    findViewById<TextView>(R.id.tv_wechat_number).apply {
                        visibility = View.VISIBLE
                        text = "QQ群号:${weChatNo}"
                    }
                }
            }
        }
    }

    /**
     * If the JSON extra is missing, json is null and the bean comes out null. Calling finish does
     * not stop onCreate, so initView and initListener still run; with no bean they only set the
     * fixed texts.
     */
    private fun parseIntent() {
        intent.run {
            val json = getStringExtra(EXTRA_CONSULT_TEACHER_JSON_KEY)
            orderId = getLongExtra(EXTRA_CONSULT_TEACHER_ORDER_ID_KEY, 0)
            wechatSale = Gson().fromJson(json, WechatSaleBean::class.java)
        }
        wechatSale ?: RouterNavigator.openFeedback(this@PlayFeedbackActivity).also { finish() }
    }

    companion object {
        /**
         * The same two extras must be present when the activity is opened through its router path.
         */
        fun start(context: Context, consultTeacherJsonString: String,orderId:Long) {
            context.startActivity(Intent(context, PlayFeedbackActivity::class.java).apply {
                putExtra(EXTRA_CONSULT_TEACHER_JSON_KEY, consultTeacherJsonString)
                putExtra(EXTRA_CONSULT_TEACHER_ORDER_ID_KEY,orderId)
            })
        }


        private val EXTRA_CONSULT_TEACHER_JSON_KEY = "extra_consult_teacher_json"
        private val EXTRA_CONSULT_TEACHER_ORDER_ID_KEY = "extra_order_id"
    }
}
