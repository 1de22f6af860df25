/*
 * Provides a goods card view that inflates its own layout and hands almost all display work to a
 * delegate built by GoodsCardViewHolder.create around this view. Every GoodsCardView2 call except
 * render is forwarded to that delegate unchanged; render first hides the gcvStCard section. Clicks
 * come back through an inner listener that forwards them to onGoodsCardViewListener. reset
 * restores the gcvStCard section and clears texts and containers so the view can be filled again.
 */
package com.lorlanex.android.goodscardview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velrono.data.server.entity.GoodsGroupListBean
import com.lorlanex.android.goodscardview.databinding.GcvLayoutGoodsCardViewBinding

/**
 * 商品卡片控件
 * 1. 使用 GoodsCardViewHolder
 * 2. 支持绑定 [GoodsGroupListBean] 对象，通过 [onGoodsCardViewListener] 回调用户点击事件
 */
open class GoodsCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GoodsCardView2 {
    companion object {
        private const val TAG = "GoodsCardView"
    }

    /**
     * Inflated in init with attachToParent true, so the layout's views become children of this
     * FrameLayout before the delegate is created.
     */
    private var binding: GcvLayoutGoodsCardViewBinding

    /**
     * Read each time a click arrives, so it can be set or replaced after construction; while it is
     * null, clicks are dropped.
     */
    var onGoodsCardViewListener: GoodsCardViewHolder.OnGoodsCardClickListener? = null
    
    /**
     * Created after the binding so the holder finds the inflated children of this view; replacing
     * it sends all later forwarded calls to the new object.
     */
    var delegate: GoodsCardView2

    init {
        binding = GcvLayoutGoodsCardViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        )

        // The anonymous listener stays fixed for the holder's lifetime and looks up
        // onGoodsCardViewListener per click instead of capturing its current value.
        delegate = GoodsCardViewHolder.create(this, object : GoodsCardViewHolder.OnGoodsCardClickListener {
            override fun onGoodsCardViewClicked(view: View, goodsGroupModel: GoodsGroupListBean) {
                onGoodsCardViewListener?.onGoodsCardViewClicked(view, goodsGroupModel)
            }
        })
    }
    
    override fun hide() {
        delegate.hide()
    }
    
    override fun bind(item: GoodsGroupListBean?) {
        delegate.bind(item)
    }
    
    override fun updateGroupLabel(item: GoodsGroupListBean?) {
        delegate.updateGroupLabel(item)
    }
    
    override fun showLoading(item: GoodsGroupListBean?) {
        delegate.showLoading(item)
    }
    
    override fun render(item: GoodsGroupListBean?) {
        // The gcvStCard section is hidden before the delegate renders, and only reset makes it
        // visible again.
        hideStCard()
        delegate.render(item)
    }

    private fun hideStCard() {
        binding.gcvStCard.root.visibility = View.GONE
    }

    override fun onPartialUpdate(item: GoodsGroupListBean?, payloads: MutableList<Any>?) {
        delegate.onPartialUpdate(item, payloads)
    }
    
    /**
     * Returns the card to its blank state: makes gcvStCard visible, nulls the text fields and
     * removes every child of the coupon and teacher containers.
     */
    fun reset() {
        binding.gcvStCard.root.visibility = View.VISIBLE
        binding.textCourseName.text = null
        binding.classCountSellPoint.text = null
        binding.couponContainer.removeAllViews()
        binding.teacherContainer.removeAllViews()
        binding.textYouhuiquan.text = null
        binding.textBuyNumber.text = null
        binding.textPriceFinal.text = null
        binding.textPriceOriginal.text = null
    }

    /** The line under the card that parts it from the next card of its group. */
    fun showDivider(show: Boolean) {
        // Looked up by id, so if the layout has no gcv_divider the call does nothing.
        findViewById<View>(R.id.gcv_divider)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setItemBackground(resId: Int) {
        delegate.setItemBackground(resId)
    }
}
