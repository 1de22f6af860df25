/*
 * Binds one delivery record into a list row: it sets the top divider, fills the goods container
 * with one text row per goods entry, and shows the carrier and tracking number only for status
 * 200. bind stores the record in the row's tag. A single click listener, attached in init, reads
 * that tag to open the delivery detail screen, so a click only works after bind has run.
 */
package com.zaltenex.newclass.order.delivery.list2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.entity.UserBuyDelivery
import com.zaltenex.newclass.order.delivery.DeliveryDetailActivity
import com.zaltenex.newclass.order.logisticsinfo.OrderDeliveryListItemGoodsBinding
import com.zaltenex.newclass.order.logisticsinfo.OrderDeliveryListItemBinding

class DeliveryItemViewHolder(private val binding: OrderDeliveryListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(itemModel: UserBuyDelivery, position: Int, status: Int) {
        itemView.tag = itemModel

        // The first row hides its divider only when status is 0. The adapter in GroupViewHolder
        // passes the group's addressConfirmStatus here. For example, position 0 with status 1
        // still shows the divider, and every later row always shows it.
        if (position == 0) {
            if (status == 0) {
                binding.vItemDivider.visibility = View.INVISIBLE
            } else {
                binding.vItemDivider.visibility = View.VISIBLE
            }
        } else {
            binding.vItemDivider.visibility = View.VISIBLE
        }

        binding.tvSecondCategoryName.text = itemModel.secondCategoryName

        //物流商品
        binding.goodsContainer.removeAllViews()
        // With zero or one entry in sameDeliveryNoList, the row shows the record's own
        // dealobjName. With more entries, it adds one row per entry using objName, so a list of 3
        // gives 3 rows.
        if (itemModel.sameDeliveryNoList.isNullOrEmpty() || itemModel.sameDeliveryNoList.size == 1) {
            val goodsBinding = OrderDeliveryListItemGoodsBinding.inflate(LayoutInflater.from(itemView.context))
            val params = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
            goodsBinding.root.text = itemModel.dealobjName
            binding.goodsContainer.addView(goodsBinding.root, params)
        } else {
            itemModel.sameDeliveryNoList.forEach { baseUserBuyDelivery ->
                val goodsBinding = OrderDeliveryListItemGoodsBinding.inflate(LayoutInflater.from(itemView.context))
                val params = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
                goodsBinding.root.text = baseUserBuyDelivery.objName
                binding.goodsContainer.addView(goodsBinding.root, params)
            }
        }

        binding.tvDeliveryStatus.text = itemModel.statusDescription

        // Status 200 shows the divider and "typeName:deliveryNo". Any other status clears the
        // text, so a recycled row does not keep the previous record's carrier.
        if (itemModel.status == 200) {
            binding.vDivider.visibility = View.VISIBLE
            binding.tvDeliveryCompany.text = "${itemModel.deliveryTypeName}:${itemModel.deliveryNo}"
        } else {
            binding.vDivider.visibility = View.INVISIBLE
            binding.tvDeliveryCompany.text = null
        }

    }

    init {
        itemView.setOnClickListener(DeliveryDetailClickListener)
    }

    /**
     * One shared listener serves every holder and keeps no state of its own. The cast requires the
     * tag set in bind to be a UserBuyDelivery.
     */
    private object DeliveryDetailClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            val context = v.context
            DeliveryDetailActivity.start(context, v.tag as UserBuyDelivery)
        }
    }

}
