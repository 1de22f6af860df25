/*
 * Shows one goods card: bind renders only GoodsGroupListBean data, bindWithPayloads hands partial
 * updates to the card's delegate, and a click opens the course detail page for the clicked bean.
 */
package com.zaltenex.newclass.coupon.detail.holders

import android.view.View
import com.velrono.data.server.entity.GoodsGroupListBean
import com.zaltenex.newclass.order.logisticsinfo.OrderGoodsCardBinding
import com.lorlanex.android.goodscardview.GoodsCardViewHolder.OnGoodsCardClickListener
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.service.RouterNavigator

/**
 * 商品卡片
 */
class GoodsCardViewHolder(val binding: OrderGoodsCardBinding) : BaseViewHolder2(binding.root) {

    /**
     * The click listener is attached once per holder, not on each bind, and passes the bean's id,
     * courseType and content plus two fixed source labels.
     */
    init {
        binding.root.onGoodsCardViewListener = object : OnGoodsCardClickListener {
            override fun onGoodsCardViewClicked(view: View, goodsGroupListBean: GoodsGroupListBean) {
                RouterNavigator.openGoodsCourseDetailWithType(view.context,
                    goodsGroupListBean.id,
                    goodsGroupListBean.courseType,
                    goodsGroupListBean.content,
                    "优惠详情页",
                    "课程列表")
            }
        }
    }

    override fun bind(data: Any?) {
        if (data is GoodsGroupListBean) {
            binding.root.render(data)
        }
    }

    fun bindWithPayloads(data: GoodsGroupListBean?, payloads: List<Any>) {
        binding.root.delegate.onPartialUpdate(data, payloads)
    }
}
