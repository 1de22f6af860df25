/*
 * Renders one event coupon as a ConstraintLayout that inflates its own layout. Each public mode
 * method (selection, special, take, state) first sets the state icon and the action text, then
 * calls setCoupon. setCoupon rebuilds the headline and condition text, the description, the
 * validity range and the logo. The modes do not reset each other's settings: only setCouponState
 * sets alpha, and only the take and state modes set the white icon filter, so these carry over
 * when one view is reused across modes.
 */
package com.zaltenex.newclass.coupon.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.velrono.data.server.entity.UserCouponBean
import com.zaltenex.newclass.order.R
import com.zaltenex.newclass.order.logisticsinfo.OrderCouponEventCouponViewBinding
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.text.GradientTextSpan
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 活动卡券Item
 *
 */
class EventCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CouponItemView {
    /**
     * Attaching to this view adds the inflated layout as its children, so no separate addView is
     * needed.
     */
    private val binding = OrderCouponEventCouponViewBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setCoupon(bean: UserCouponBean) {
        // The begin time shows the year and the end time leaves it out.
        val sdf = SimpleDateFormat("yyyy.M.d HH:mm", Locale.getDefault())
        val sdHms = SimpleDateFormat("M.d HH:mm", Locale.getDefault())
        val spanBuilder = SpannableStringBuilder()
        var spans: Array<Any>

        if (bean.couponType == 0) {
            binding.ivCouponType.setImageResource(R.drawable.order_event_coupon_ic_discount)
            //2折
            val percentMoney = DecimalFormat("##.0", DecimalFormatSymbols.getInstance(Locale.US)).format(bean.couponRuleCondition.value * 10)
            // "##.0" drops a leading zero, so value 0.05 gives ".5", which BigDecimal still parses
            // as 0.5; value 0.2 gives "2.0", which is stripped to "2".
            val zheNum = BigDecimal(percentMoney).stripTrailingZeros().toPlainString()
            // The gradient runs over 32dp converted to pixels, matching the 32dp text size, and
            // both spans cover the number and 折.
            spans = arrayOf(GradientTextSpan(Color.parseColor("#FFF66B2F"),
                Color.parseColor("#FFF5021A"),
                DensityUtils.dpToPxFloat(context, 32f)),
                AbsoluteSizeSpan(32, true))
            val startSpanIndex = spanBuilder.length
            spanBuilder.append("${zheNum}折")
            spans.forEach {
                spanBuilder.setSpan(it, startSpanIndex, spanBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            binding.ivCouponType.setImageResource(R.drawable.order_event_coupon_ic_full_discount)
            //货币符号
            spans = arrayOf(ForegroundColorSpan(Color.parseColor("#FFF94A2F")),
                AbsoluteSizeSpan(14, true))
            // The ￥ sign gets its own flat color at 14dp, smaller than the amount.
            var startSpanIndex = spanBuilder.length
            spanBuilder.append("￥")
            spans.forEach {
                spanBuilder.setSpan(it, startSpanIndex, spanBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            //多少金额
            val noZeroMoney = DecimalFormat("##").format(bean.couponRuleCondition.value)
            // Fresh span objects are needed because setting an already attached span on the same
            // builder moves it instead of adding a second one. The amount above is formatted with
            // "##", which rounds half-even to a whole number: 20.5 gives 20 and 21.5 gives 22.
            spans = arrayOf(GradientTextSpan(Color.parseColor("#FFF66B2F"),
                Color.parseColor("#FFF5021A"),
                DensityUtils.dpToPxFloat(context, 32f)),
                AbsoluteSizeSpan(32, true))
            startSpanIndex = spanBuilder.length
            spanBuilder.append(noZeroMoney)
            spans.forEach {
                spanBuilder.setSpan(it, startSpanIndex, spanBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // The newline puts the threshold on a second line under the headline.
        spanBuilder.append("\n")

        val span = ForegroundColorSpan(Color.parseColor("#FFEA071D"))
        val startSpanIndex = spanBuilder.length
        spanBuilder.append("满${bean.couponRuleCondition.cond_value1}可用")
        spanBuilder.setSpan(span, startSpanIndex, spanBuilder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        binding.tvCondition.text = spanBuilder
        binding.tvDesc.text = bean.useRemark
        binding.tvTime.text = "${sdf.format(bean.beginTime)}-${sdHms.format(bean.endTime)}"

        // A null or empty backgroundPic falls back to the bundled drawable; otherwise Glide loads
        // it into the logo, tied to this view's lifecycle.
        if (bean.backgroundPic.isNullOrEmpty()) {
            binding.ivEventLogo.setImageResource(R.drawable.order_ic_618)
        } else {
            Glide.with(this).load(bean.backgroundPic).into(binding.ivEventLogo)
        }
    }

    /**
     * The selection mark and stroke appear only when the coupon is both selected and enabled, so a
     * selected but disabled coupon looks unselected; the view's own isEnabled follows the
     * isEnabled argument.
     */
    override fun setCouponSelected(bean: UserCouponBean, isSelected: Boolean, isEnabled: Boolean) {
        binding.tvReceiveOrShow.visibility = View.GONE
        if (isSelected && isEnabled) {
            binding.ivSelectedOrState.visibility = View.VISIBLE
            binding.ivSelectedOrState.setImageResource(R.drawable.order_event_coupon_ic_selected)
            binding.root.setShowForegroundStroke(true)
        } else {
            binding.ivSelectedOrState.visibility = View.GONE
            binding.root.setShowForegroundStroke(false)
        }
        this.isEnabled = isEnabled
        setCoupon(bean)
    }

    override fun getShowDetailView(): View {
        return binding.tvReceiveOrShow
    }

    /**
     * Both branches show the action text and hide the state icon; only the label differs with
     * isTake.
     */
    override fun setCouponForSpecial(bean: UserCouponBean) {
        if (bean.isTake) {
            binding.ivSelectedOrState.visibility = View.GONE
            binding.tvReceiveOrShow.visibility = View.VISIBLE
            binding.tvReceiveOrShow.text = "去使用"
        } else {
            binding.ivSelectedOrState.visibility = View.GONE
            binding.tvReceiveOrShow.visibility = View.VISIBLE
            binding.tvReceiveOrShow.text = "立即领取"
        }
        setCoupon(bean)
    }

    override fun setCouponForTake(bean: UserCouponBean) {
        // The white filter tints the state icon and stays set for later calls.
        binding.ivSelectedOrState.setColorFilter(Color.WHITE)
        if (bean.isTake) {
            //已领取
            binding.ivSelectedOrState.visibility = View.VISIBLE
            binding.ivSelectedOrState.setImageResource(R.mipmap.order_coupon_ic_state_received)
            binding.tvReceiveOrShow.visibility = View.GONE
        } else {
            binding.ivSelectedOrState.visibility = View.GONE
            binding.tvReceiveOrShow.visibility = View.VISIBLE
            binding.tvReceiveOrShow.text = "立即领取"
        }
        setCoupon(bean)
    }

    fun setReceiveOrShowListener(onClickListener: OnClickListener) {
        binding.tvReceiveOrShow.setOnClickListener(onClickListener)
    }

    override fun setCouponState(bean: UserCouponBean, state: Int) {
        binding.ivSelectedOrState.setColorFilter(Color.WHITE)
        // State 2 is used, and state 1 is active with a view action; every other value, including
        // unknown ones, is shown as expired at 40% alpha.
        when (state) {
            2 -> {
                //已使用
                alpha = 0.4f
                binding.tvReceiveOrShow.visibility = View.GONE
                binding.ivSelectedOrState.visibility = View.VISIBLE
                binding.ivSelectedOrState.setImageResource(R.mipmap.order_coupon_ic_state_used)
            }
            1 -> {
                alpha = 1f
                binding.tvReceiveOrShow.visibility = View.VISIBLE
                binding.tvReceiveOrShow.text = "查看"
                binding.ivSelectedOrState.visibility = View.GONE
            }
            else -> {
                //已过期
                alpha = 0.4f
                binding.tvReceiveOrShow.visibility = View.GONE
                binding.ivSelectedOrState.visibility = View.VISIBLE
                binding.ivSelectedOrState.setImageResource(R.mipmap.order_coupon_ic_state_expired)
            }
        }
        setCoupon(bean)
    }
}
