/*
 * Fills the delete-dialog shell with a subject recommendation. initView inflates its own layout
 * into the parent's content frame, shows the close icon, builds a highlighted message and builds a
 * four-column grid of subjects. Each entry of csProCategoryTips.reportInfo becomes a
 * CategorySelectBean that feeds both the grid adapter and the radar view, and the radar starts on
 * the recommended subject. Tapping a grid item moves the radar selection to that subject.
 * csProCategoryTips is read only inside initView, so it must be set before the dialog is created.
 */
package com.zaltenex.newclass.cspro.widget.delete

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.cspro.response.CSProCategoryTips
import com.zaltenex.newclass.utils.DensityUtil
import com.zaltenex.newclass.widget.drawable.DotDrawable
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CategoryReminderHolderBinding
import com.lorlanex.android.studycenter.binding.CategorySelectItemBinding
import com.lorlanex.android.studycenter.binding.CsproDeleteDialogBinding
import java.util.Random

/**
 * @description : 弹窗内容
 */
class CategoryReminderHolder : CSProDeleteBaseDialog.ContentHolder() {
    private var parentsBinding: CsproDeleteDialogBinding? = null

    private lateinit var mContext: Context
    private var mCategoryBinding: CategoryReminderHolderBinding? = null

    private var mCategorySelectList: MutableList<CategorySelectBean> = ArrayList()
    private lateinit var mCategorySelectAdapter : CategorySelectAdapter

    var dismiss: (() -> Unit)? = null
    var csProCategoryTips: CSProCategoryTips? = null

    /**
     * The dialog cannot be cancelled with back or outside taps; the close icon wired in initView
     * dismisses it.
     */
    override fun setCancelable(): Boolean {
        return false
    }

    private fun changeSelectCategory(bean: CategorySelectBean) {
        mCategoryBinding?.radar?.changeSelect(bean.categoryId)
    }

    private fun initButtonRv() {
        // The adapter and the radar share mCategorySelectList, so the beans added below are what
        // both of them display.
        mCategorySelectAdapter = CategorySelectAdapter(mCategorySelectList)
        mCategorySelectAdapter.itemClick = {
            changeSelectCategory(it)
        }
        mCategoryBinding?.rvSelectCategory?.let {
            it.layoutManager = GridLayoutManager(mContext, 4)
            it.adapter = mCategorySelectAdapter
        }

        // Six entries with one value repeated three times, so a random pick lands on that value
        // half the time. Each bean draws its color independently, so two subjects can share a
        // color.
        val colorList = ArrayList<Int>()
        colorList.add(Color.parseColor("#5A82FF"))
        colorList.add(Color.parseColor("#FFB740"))
        colorList.add(Color.parseColor("#4AC7AC"))
        colorList.add(Color.parseColor("#EB5B5A"))
        colorList.add(Color.parseColor("#5A82FF"))
        colorList.add(Color.parseColor("#5A82FF"))
        val random = Random()

        csProCategoryTips?.let { tipsInfo ->
            tipsInfo.reportInfo?.forEach {
                // Rates are divided by 100, so a passRate of 85 becomes 0.85 for the bean's top
                // value.
                mCategorySelectList.add(
                    CategorySelectBean(
                        categoryName = it.categoryName,
                        categoryId = it.categoryId,
                        color = colorList[random.nextInt(colorList.size)],
                        top = it.passRate.div(100f),
                        left = it.completeRate.div(100f),
                        right = it.rightRate.div(100f),
                        isSelect = false
                    )
                )
            }
            mCategoryBinding?.radar?.setCategoryList(mCategorySelectList)
            // Preselects the recommended subject on the radar; later grid taps replace it through
            // changeSelectCategory.
            mCategoryBinding?.radar?.changeSelect(tipsInfo.recommondCategoryId)
            mCategoryBinding?.tvReminderCategory?.text = tipsInfo.recommondCategoryName
        }
    }

    private fun initContentTips() {
        // If the tips object or examSpan is null, the message shows 0 days.
        val tipsNumStr = (csProCategoryTips?.examSpan ?: 0).toString()
        val tips = SpannableStringBuilder("距离考试还有")
        tips.append(tipsNumStr).append("天\n小过根据目前您的学习情况推荐您")
            .append("集中攻克")
            .append("单一科目增加通过概率！")

        // Two span objects are needed because setting the same span instance again on a Spannable
        // moves it instead of adding a second one.
        val span = ForegroundColorSpan(Color.parseColor("#5A82FF"));
        val span2 = ForegroundColorSpan(Color.parseColor("#5A82FF"));
        // 设置高亮样式一
        tips.setSpan(span, 6, tipsNumStr.length + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // Offsets follow the fixed text: a 6-character prefix, the number, a 17-character segment,
        // then the 4-character phrase. With examSpan 30, the number spans 6..8 and the phrase
        // spans 25..29. Changing any literal shifts these offsets.
        tips.setSpan(span2, 6 + tipsNumStr.length + 17, 6 + tipsNumStr.length + 17 + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)


        mCategoryBinding?.let {
            it.tvCategoryMsg.text = tips
        }
    }

    /**
     * mContext and mCategoryBinding must be set before the two helpers run, because they read the
     * lateinit mContext and the inflated binding.
     */
    override fun initView(context: Context, parentsBinding: CsproDeleteDialogBinding?) {
        this.parentsBinding = parentsBinding
        mContext = context
        mCategoryBinding = CategoryReminderHolderBinding.inflate(LayoutInflater.from(context))
        parentsBinding?.flDialogContent?.addView(mCategoryBinding?.root)
        parentsBinding?.ivDialogDismiss?.visibility = View.VISIBLE
        // The base dialog assigns dismissDialog just before calling initView, so this icon closes
        // the dialog.
        parentsBinding?.ivDialogDismiss?.setOnClickListener {
            dismissDialog?.invoke()
        }
        initContentTips()
        initButtonRv()
    }

    /**
     * 选择科目
     */
    data class CategorySelectBean(
        var categoryName: String,
        var categoryId: Int,
        var color: Int,
        var top: Float,
        var left: Float,
        var right: Float,
        var isSelect: Boolean
    )

    class CategorySelectAdapter(var categoryList: MutableList<CategorySelectBean>) :
        RecyclerView.Adapter<CategorySelectAdapter.CategorySelectHolder>() {
        var itemClick: ((bean: CategorySelectBean) -> Unit)? = null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CategorySelectHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cspro_layout_category_select_item, parent, false)
            return CategorySelectHolder(view)
        }

        override fun getItemCount(): Int {
            return categoryList.size
        }

        /**
         * The listener captures the bean at this position, so a tap reports whichever bean was
         * bound to this holder last.
         */
        override fun onBindViewHolder(holder: CategorySelectHolder, position: Int) {
            categoryList[position].let {
                holder.mBinding?.tvCategoryName?.text = it.categoryName
                // Each bind creates a new dot from the bean's color and DensityUtil.dp2px(2.5F).
                val dotDrawable = DotDrawable(
                    it.color,
                    DensityUtil.dp2px(2.5F)
                )
                holder.mBinding?.selectPoint?.background = dotDrawable
                holder.mBinding?.root?.setOnClickListener { _ ->
                    itemClick?.invoke(it)
                }
            }
        }

        class CategorySelectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var mBinding: CategorySelectItemBinding? = null

            /**
             * Binding happens once per holder, so later binds reuse the same views.
             */
            init {
                mBinding = CategorySelectItemBinding.bind(itemView)
            }
        }
    }
}
