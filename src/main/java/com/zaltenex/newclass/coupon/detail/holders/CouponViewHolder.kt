/*
 * Fills one coupon detail item from a CouponDetail and ignores any other data. It builds a red,
 * enlarged headline that shows either a discount with 折 (type 0) or a ￥ amount (other types). It
 * appends the threshold in the default color and sets the name, description and validity range. It
 * then picks the status badge from activityStatus and status.
 */
package com.zaltenex.newclass.coupon.detail.holders

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.velrono.data.server.coupon.entity.CouponDetail
import com.zaltenex.newclass.order.R
import com.zaltenex.newclass.order.logisticsinfo.OrderCouponDetailItemBinding
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 优惠券信息
 */
class CouponViewHolder(val binding: OrderCouponDetailItemBinding) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        if (data is CouponDetail) {
            val spanBuilder = SpannableStringBuilder()
            if (data.type == 0) {
                binding.tvCouponType.text = "折扣"
                // Locale.US fixes the decimal point so BigDecimal can parse the result: value 0.85
                // gives "8.5", and value 0.8 gives "8.0", which stripTrailingZeros turns into "8".
                val percentMoney = DecimalFormat("##0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(data.value * 10)
                val zheNum = BigDecimal(percentMoney).stripTrailingZeros().toPlainString()
                val sp1 = SpannableString(zheNum)
                // 23 is in dp because the second argument is true, and only the number is
                // enlarged.
                sp1.setSpan(AbsoluteSizeSpan(23, true), 0, sp1.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanBuilder.append(sp1)
                spanBuilder.append("折")
            } else {
                binding.tvCouponType.text = "满减"
                spanBuilder.append("￥")
                // toInt truncates, so a value of 20.9 shows as 20.
                val sp1 = SpannableString(data.value.toInt().toString())
                sp1.setSpan(AbsoluteSizeSpan(23, true), 0, sp1.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanBuilder.append(sp1)
            }
            // The color span covers only the text appended so far, and with exclusive bounds it
            // does not grow over the threshold appended below.
            var color = ContextCompat.getColor(itemView.context, R.color.order_theme_red)
            spanBuilder.setSpan(ForegroundColorSpan(color), 0, spanBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (!data.conditionValue.isNullOrEmpty()) {
                spanBuilder.append(" 满").append(data.conditionValue).append("可用")
            }
            binding.tvCouponCondition.text = spanBuilder

            binding.tvRule.text = data.name
            binding.tvDesc.text = data.description
            val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
            // Date(Long) reads beginTime and endTime as epoch milliseconds, formatted in the
            // device's default locale and time zone.
            binding.tvTime.text = "${sdf.format(Date(data.beginTime))}-${sdf.format(Date(data.endTime))}"

            if (data.activityStatus == 0) {
                binding.tvActiveNoStart.visibility = View.VISIBLE
                binding.ivStatus.visibility = View.GONE
            } else {
                binding.tvActiveNoStart.visibility = View.GONE
                binding.ivStatus.visibility = View.VISIBLE
                // activityStatus 1 shows received or used according to status and hides the badge
                // otherwise; 2 shows expired; other values set no image, so the badge stays
                // visible with its previous drawable.
                when (data.activityStatus) {
                    1 -> when (data.status) {
                        1 -> {
                            binding.ivStatus.setImageResource(R.mipmap.order_coupon_ic_state_received)
                        }
                        2 -> {
                            binding.ivStatus.setImageResource(R.mipmap.order_coupon_ic_state_used)
                        }
                        else -> {
                            binding.ivStatus.visibility = View.GONE
                        }
                    }
                    2 -> {
                        binding.ivStatus.setImageResource(R.mipmap.order_coupon_ic_state_expired)
                    }
                }
            }
        }
    }
}
