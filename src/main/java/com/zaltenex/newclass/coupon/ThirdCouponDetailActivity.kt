/*
 * Shows the details of one third-party coupon. A launch helper passes either a coupon instance id
 * or a coupon id as an Intent extra. onCreate reads both, builds a presenter that shares the
 * activity's CompositeSubscription and requests the detail with the current session id. The
 * presenter replies through detailCallback. On success it hides the loading view and fills in the
 * price header, validity period, coupon code and HTML use rules. On failure it shows the error
 * view. Clicking the status view sends the request again, and the copy button copies the code kept
 * from the last successful response.
 */
package com.zaltenex.newclass.coupon

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.velrono.data.server.coupon.entity.CouponDetail
import com.zaltenex.newclass.coupon.presenter.CouponDetailPresenter
import com.zaltenex.newclass.order.R
import com.zaltenex.newclass.order.logisticsinfo.CouponDetailBinding
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.ClipboardUtils
import com.lorlanex.android.service.ServiceFactory

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import rx.subscriptions.CompositeSubscription

class ThirdCouponDetailActivity : BaseActivity() {
    var couponInstId = 0L
    var couponId = 0L
    /**
     * Null until onGetCouponDetailSuccess stores a response, and the copy listener reads
     * thirdPartyCode from it.
     */
    var couponDetail: CouponDetail? = null
    protected var subscription: CompositeSubscription? = null
    private var presenter: CouponDetailPresenter? = null
    private lateinit var binding: CouponDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CouponDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are read with 0 as the default, but each launcher sets only one of them, so
        // the other reaches the presenter as 0.
        couponInstId = intent.getLongExtra("couponInstId", 0)
        couponId = intent.getLongExtra("couponId", 0)
        initListeners()

        // onDestroy unsubscribes this same instance, which is also the one handed to the
        // presenter.
        val compositeSubscription = CompositeSubscription()
        subscription = compositeSubscription
        //初始化presenter
        presenter = CouponDetailPresenter(compositeSubscription)
        // The callback is attached before fetchCouponDetail runs, so the first response has a
        // receiver.
        presenter!!.setCallback(detailCallback)
        fetchCouponDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription!!.unsubscribe()
    }

    private fun fetchCouponDetail() {
        // Also called again from the status view's click listener to retry.
        presenter!!.getCouponDetail(ServiceFactory.getAccountService().getSessionId(), couponId, couponInstId)
        binding.loadingStatusView.showLoadingProgressBarView()
    }

    private fun initListeners() {
        binding.textCopy.setOnClickListener {
            ClipboardUtils.copyText(this, couponDetail!!.thirdPartyCode)
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
        }
        binding.loadingStatusView.setOnClickListener {
            fetchCouponDetail()
        }
    }

    private val detailCallback: CouponDetailPresenter.CouponDetailCallback = object : CouponDetailPresenter.CouponDetailCallback {
        override fun onGetCouponDetailSuccess(couponDetail: CouponDetail) {
            binding.loadingStatusView.hide()
            this@ThirdCouponDetailActivity.couponDetail = couponDetail

            // 头部样式
            val priceSpannable = SpannableStringBuilder()
            // Type 0 is shown as a discount in "折" units, and every other type is shown as an
            // amount off in yuan.
            if (couponDetail.type == 0) {
                binding.tvCouponType.text = "折扣"
                // US symbols keep '.' as the decimal separator so BigDecimal can parse the result.
                // For example, value 0.8 gives 8.0, then "8.0", then "8" once trailing zeros are
                // stripped, while 0.85 gives "8.5".
                val s = DecimalFormat("##0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(10.0 * couponDetail.value)
                val desStr = BigDecimal(s).stripTrailingZeros().toPlainString()
                val priceStr = SpannableString(desStr)
                // Only the number is enlarged to 23dp, because the flag true makes the size
                // density-independent.
                priceStr.setSpan(AbsoluteSizeSpan(23, true), 0, priceStr.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                priceSpannable.append(priceStr)
                priceSpannable.append("折")
            } else {
                binding.tvCouponType.text = "满减"
                priceSpannable.append("\uffe5")
                // toInt drops any fraction, so 15.9 is shown as "15".
                val priceStr = SpannableString(couponDetail.value.toInt().toString())
                priceStr.setSpan(AbsoluteSizeSpan(23, true), 0, priceStr.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                priceSpannable.append(priceStr)
            }

            val color = ContextCompat.getColor(applicationContext, R.color.order_theme_red)
            // The red span covers only the text appended so far, and an exclusive span does not
            // stretch over later appends, so the " 满…可用" condition keeps the default colour.
            priceSpannable.setSpan(ForegroundColorSpan(color), 0, priceSpannable.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            priceSpannable.append(" ").append("满").append(couponDetail.conditionValue).append("可用")
            binding.tvCouponCondition.text = priceSpannable

            binding.tvRule.text = couponDetail.name
            binding.tvDesc.text = couponDetail.description
            val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
            // Both times are treated as epoch milliseconds and formatted in the default locale and
            // time zone, for example "2020.01.01 00:00-2020.01.31 23:59".
            binding.tvTime.text = formatter.format(Date(couponDetail.beginTime)) + "-" + formatter.format(Date(couponDetail.endTime))
            binding.tvActiveNoStart.visibility = View.GONE
            binding.ivStatus.visibility = View.VISIBLE
            // clear() removes both text and spans, so the builder can be reused for the red
            // coupon-code line.
            priceSpannable.clear()
            priceSpannable.append("券号：")
            val codeStr = SpannableString(couponDetail.thirdPartyCode)
            codeStr.setSpan(ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.order_theme_red)),
                    0, codeStr.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            priceSpannable.append(codeStr)
            binding.textCode.text = priceSpannable

            // An empty or null rule clears the text. Otherwise the rule is parsed as HTML, using
            // the flagged overload on API 24 and above and the single-argument form on older
            // versions.
            if (TextUtils.isEmpty(couponDetail.useRule)) {
                binding.textRule.text = ""
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.textRule.text = Html.fromHtml(couponDetail.useRule, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    binding.textRule.text = Html.fromHtml(couponDetail.useRule)
                }
            }
        }

        override fun onError(e: Throwable) {
            binding.loadingStatusView.showErrorView()
        }

        // failTips is not shown, so a server failure looks the same as an exception.
        override fun onGetCouponDetailFailure(failTips: String) {
            binding.loadingStatusView.showErrorView()
        }

        // Left empty because loading is shown through loadingStatusView instead.
        override fun showLoadingDialog() {}

        override fun dismissLoadingDialog() {}
    }

    companion object {
        @JvmStatic
        fun start(context: Context, couponInstId: Long) {
            context.startActivity(Intent(context, ThirdCouponDetailActivity::class.java).apply {
                putExtra("couponInstId", couponInstId)
            })
        }

        @JvmStatic
        fun startByCouponId(context: Context, couponId: Long) {
            context.startActivity(Intent(context, ThirdCouponDetailActivity::class.java).apply {
                putExtra("couponId", couponId)
                // FLAG_ACTIVITY_NEW_TASK allows this launch from a context that is not an
                // Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }
}
