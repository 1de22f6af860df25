/*
 * Supplies the rows for the coupon detail list on top of ViewTypeSectionAdapter, which holds
 * sectionGroups and maps positions to items. View types 1, 2 and 3 become coupon, goods card and
 * empty coupon holders, and each holder binds the item at its position. A "time" payload redraws
 * only discounted or group-buy goods cards, and hasDiscountedLimit tells the activity whether that
 * per-second redraw is needed.
 */
package com.zaltenex.newclass.coupon.detail

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrono.data.server.entity.GoodsGroupListBean
import com.zaltenex.newclass.coupon.detail.holders.CouponViewHolder
import com.zaltenex.newclass.coupon.detail.holders.EmptyCouponViewHolder
import com.zaltenex.newclass.coupon.detail.holders.GoodsCardViewHolder
import com.zaltenex.newclass.order.logisticsinfo.OrderCouponDetailItemBinding
import com.zaltenex.newclass.order.logisticsinfo.OrderGoodsCardBinding
import com.zaltenex.newclass.order.logisticsinfo.OrderEmptyCouponBinding
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.ViewTypeSectionAdapter

class CouponAdapter2 : ViewTypeSectionAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            // coupon detail
            1 -> {
                val binding = OrderCouponDetailItemBinding.inflate(inflater, parent, false)
                CouponViewHolder(binding)
            }
            // goods
            2 -> {
                val binding = OrderGoodsCardBinding.inflate(inflater, parent, false)
                GoodsCardViewHolder(binding)
            }
            // section title
            3 -> {
                val binding = OrderEmptyCouponBinding.inflate(inflater, parent, false)
                EmptyCouponViewHolder(binding)
            }
            else -> {
                // Any view type other than 1, 2 or 3 fails at once, so a new section type needs
                // its own branch here.
                throw IllegalArgumentException("error view type:$viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val item: Any? = getItem(position)
        // A null item leaves the recycled holder showing whatever it last displayed.
        if (item != null) {
            holder.bind(item)
        }
    }

    /**
     * Walks only the groups whose first value is 2, which hold GoodsGroupListBean lists, and
     * returns true if any bean is flagged isDiscountedLimit. A null key counts as 0 and is
     * skipped, and null or empty sectionGroups gives false.
     */
    fun hasDiscountedLimit(): Boolean {
        var has = false
        if (sectionGroups != null && sectionGroups!!.size != 0) {
            for (sectionGroup in sectionGroups!!) {
                val groupType = (sectionGroup.first as Int?) ?: 0
                if (groupType == 2) {
                    val goodsList = sectionGroup.second as MutableList<GoodsGroupListBean>
                    for (goodsBean in goodsList) {
                        if (goodsBean.isDiscountedLimit) {
                            has = true
                            break
                        }
                    }
                }
            }
        }
        return has
    }

    /**
     * Only the first payload is read. The "time" payload reaches bindWithPayloads only for a goods
     * card whose item is discounted-limit or group-buy; any other non-empty payload leaves the
     * holder unchanged instead of falling back to a full bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val type = payloads[0] as CharSequence?
            if (TextUtils.equals("time", type) && holder is GoodsCardViewHolder) {
                val item: Any? = getItem(position)
                if (item is GoodsGroupListBean) {
                    if (item.isDiscountedLimit || item.isGroupBuyActivity) {
                        holder.bindWithPayloads(item, payloads)
                    }
                }
            }
        }
    }
}
