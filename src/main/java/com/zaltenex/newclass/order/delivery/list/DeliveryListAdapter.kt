/*
 * Shows one row per OrderDeliveryGroupModel in a RecyclerView. The list is used as passed and
 * never changed here, so the item count and positions follow it directly. Each row is a
 * GroupViewHolder built from an inflated OrderDeliveryGroupBinding and handed confirmListener,
 * which receives a UserBuyDeliveryListRes.DataBean.
 */
package com.zaltenex.newclass.order.delivery.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.order.logisticsinfo.OrderDeliveryGroupBinding
import com.zaltenex.newclass.order.delivery.list2.GroupViewHolder
import com.zaltenex.newclass.order.delivery.model.OrderDeliveryGroupModel
import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes

class DeliveryListAdapter(
        private val list: List<OrderDeliveryGroupModel>,
        private val confirmListener: (UserBuyDeliveryListRes.DataBean) -> Unit
): RecyclerView.Adapter<GroupViewHolder>() {
    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        return GroupViewHolder(OrderDeliveryGroupBinding
                .inflate(LayoutInflater.from(parent.context), parent, false),
                confirmListener)
    }
}
