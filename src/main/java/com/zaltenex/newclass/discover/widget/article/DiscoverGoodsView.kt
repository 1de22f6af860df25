/*
 * Shows one goods group as a course card: a bold title, optionally prefixed by a rounded category
 * tag, and a single summary line of teachers, lesson count and up to three selling points. The
 * layout is inflated into the view once at construction, and bindGoods refills both text views
 * from the bean on each call, so the same view can be rebound to another item.
 */
package com.zaltenex.newclass.discover.widget.article

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrono.data.server.entity.GoodsGroupListBean
import com.lorlanex.android.discover.common.R
import com.lorlanex.android.discover.common.binding.RecommendCourseBinding
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.text.RoundTagSpan

class DiscoverGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(
        context, attrs, defStyleAttr
    ) {

    private val binding: RecommendCourseBinding

    init {
        binding = RecommendCourseBinding.inflate(LayoutInflater.from(context), this, true)
        binding.courseNameView.paint.isFakeBoldText = true
    }

    fun bindGoods(bean: GoodsGroupListBean) {
        // Keeps the bound bean on the root view so the item can be read back from the view later.
        binding.root.tag = bean
        if (TextUtils.isEmpty(bean.secondCategoryName)) {
            binding.courseNameView.text = bean.name
        } else {
            val textSize = binding.courseNameView.paint.textSize
            binding.courseNameView.paint.textSize = textSize

            val builder = SpannableStringBuilder()

            // The tag span covers the whole category name, and SPAN_INCLUSIVE_EXCLUSIVE keeps it
            // from growing over the name that is appended right after it.
            val spannableString = SpannableString(bean.secondCategoryName)
            val roundTagSpan = RoundTagSpan(
                context,
                R.color.discover_common_gcv_theme_category_text_color,
                bean.secondCategoryName,
                DensityUtils.dp2px(context,16f)
            )
            roundTagSpan.radius = DensityUtils.dp2px(context,2f)
            roundTagSpan.rightMarginDpValue = 4
            spannableString.setSpan(
                roundTagSpan,
                0,
                bean.secondCategoryName.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append(spannableString)
            builder.append(bean.name)
            binding.courseNameView.text = builder
        }
        // Example: teachers A and B, lessonCount 12 and four selling points p1 to p4 give "A · B ·
        // 共12次课  · p1 · p2 · p3". With no teachers the line starts at the count.
        val stringBuilder = StringBuilder()
        if (bean.teachers != null && bean.teachers.isNotEmpty()) {
            for (teachersBean in bean.teachers) {
                stringBuilder.append(teachersBean.name + " · ")
            }
        }
        stringBuilder.append("共" + bean.lessonCount + "次课 ")
        if (bean.isSellPointNotEmpty) {
            // At most three selling points are shown, even when the list is longer.
            val min = Math.min(bean.sellPoint.size, 3)
            for (i in 0 until min) {
                stringBuilder.append(" · ")
                stringBuilder.append(bean.sellPoint[i])
            }
        }
        binding.sellPointView.text = stringBuilder
    }
}
