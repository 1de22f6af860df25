/*
 * Renders one order group: an order info card with the address confirmation state, plus a nested
 * list of its deliveries. bind puts the model, its bean or its orderId into view tags. Listeners
 * set once in init read those tags back, so clicks depend on the last bind. Expansion state lives
 * in the model's isExpand; the toggle flips it so a later bind restores the same state. Confirm is
 * forwarded to the caller's confirmListener, modify opens address editing, and tapping the order
 * info opens order detail.
 */
package com.zaltenex.newclass.order.delivery.list2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.entity.UserAddressDetailBean
import com.zaltenex.newclass.address.UserAddressDetailActivity
import com.zaltenex.newclass.order.R
import com.zaltenex.newclass.order.activity.OrderDetailActivity
import com.zaltenex.newclass.order.delivery.model.OrderDeliveryGroupModel
import com.zaltenex.newclass.order.logisticsinfo.OrderDeliveryGroupBinding
import com.zaltenex.newclass.order.logisticsinfo.OrderDeliveryListItemBinding
import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes

class GroupViewHolder(private val vb: OrderDeliveryGroupBinding,
                      confirmListener: (UserBuyDeliveryListRes.DataBean) -> Unit) : RecyclerView.ViewHolder(vb.root) {

    fun bind(model: OrderDeliveryGroupModel) {
        // Status 0 hides the card and always shows the delivery list. Status 1 is unconfirmed:
        // modify is shown and confirm is enabled. Any other value shows the confirmed state, with
        // modify hidden and confirm disabled.
        if (model.bean.addressConfirmStatus == 0) {
            vb.clOrderInfo.visibility = View.GONE
            vb.recyclerView.visibility = View.VISIBLE
        } else {
            vb.clOrderInfo.visibility = View.VISIBLE
            if (model.bean.addressConfirmStatus == 1) {
                //未确认  可修改  可确认
                vb.tvModify.visibility = View.VISIBLE
                vb.tvConfirm.isEnabled = true
                vb.tvConfirm.text = "确认"
                vb.tvConfirm.setSolidColor(0xff366de8.toInt())
            } else {
                //已确认 不可修改 不可点
                vb.tvModify.visibility = View.GONE
                vb.tvConfirm.setSolidColor(0x4C366DE8)
                vb.tvConfirm.isEnabled = false
                vb.tvConfirm.text = "已确认"
            }

            vb.tvOrderTitle.text = model.bean.orderName
            vb.tvOrderPrice.text = "￥${model.bean.orderMoney}"
            vb.tvName.text = "姓名：${model.bean.name}"
            vb.tvPhone.text = "电话：${model.bean.mobile}"
            // Commas in addressDetail become spaces, then address is appended. For example,
            // "A,B,C" and "Room 1" give "A B C Room 1".
            vb.tvAddress.text = "${model.bean.addressDetail.replace(",", " ")} ${model.bean.address}"

            // The icon and list visibility come from the model, not the view, so a recycled holder
            // shows this group's stored expansion.
            if (model.isExpand) {
                //收起
                vb.tvMoreInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_ic_delivery_collapse, 0)
                vb.recyclerView.visibility = View.VISIBLE
            } else {
                //更多物流信息
                vb.tvMoreInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_ic_delivery_expend, 0)
                vb.recyclerView.visibility = View.GONE
            }
        }

        // A fresh adapter bound to this model means the nested list always reads the current
        // group's deliveries.
        vb.recyclerView.adapter = DeliveryItemAdapter(model)
        vb.tvMoreInfo.tag = model
        vb.tvModify.tag = model
        vb.tvConfirm.tag = model.bean
        // OrderDetailClickListener casts this tag back to Long.
        vb.llOrderInfo.tag = model.bean.orderId
    }

    init {
        // The layout manager is set once per holder in init; it survives rebinding, so bind only
        // swaps the adapter.
        vb.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)

        ///点击收起  更多物流信息
        vb.tvMoreInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val groupModel = v.tag as OrderDeliveryGroupModel
                // Visibility and icon are changed on the views directly, then isExpand is flipped
                // on the shared model. Because bind reads the same flag, rebinding keeps the
                // user's choice without notifying the adapter.
                if (groupModel.isExpand) {
                    vb.recyclerView.visibility = View.GONE
                    vb.tvMoreInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_ic_delivery_expend, 0)
                } else {
                    vb.recyclerView.visibility = View.VISIBLE
                    vb.tvMoreInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_ic_delivery_collapse, 0)
                }
                groupModel.isExpand = !groupModel.isExpand
            }
        })

        //修改
        vb.tvModify.setOnClickListener(AddressClickListener)

        //确认
        vb.tvConfirm.setOnClickListener(ConfirmClickListener(confirmListener))

        //订单信息，整体点击
        vb.llOrderInfo.setOnClickListener(OrderDetailClickListener)
    }

    /**
     * Copies name, mobile, address and addressDetail from the tagged group into a new
     * UserAddressDetailBean and passes both mOrderId and orderId. The cast requires the view's
     * context to be an Activity.
     */
    object AddressClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val groupModel = v.tag as OrderDeliveryGroupModel
            val addressData = UserAddressDetailBean()
            addressData.name = groupModel.bean.name
            addressData.mobile = groupModel.bean.mobile
            addressData.address = groupModel.bean.address
            addressData.addressDetail = groupModel.bean.addressDetail

            val context = v.context
            UserAddressDetailActivity.startForOrderEdit(context as Activity, addressData, groupModel.bean.mOrderId, groupModel.bean.orderId)
        }

    }

    /**
     * Unlike the shared object listeners, one is made per holder because it carries the caller's
     * lambda. It hands over the bean tagged on tvConfirm.
     */
    class ConfirmClickListener(private val confirmListener: (UserBuyDeliveryListRes.DataBean) -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            confirmListener(v.tag as UserBuyDeliveryListRes.DataBean)
        }
    }

    object OrderDetailClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val context = v.context
            OrderDetailActivity.start(context, v.tag as Long)
        }
    }


    /**
     * A null userBuyDeliveryList yields zero rows. Each row also receives the group's
     * addressConfirmStatus, which DeliveryItemViewHolder uses to decide the first row's divider.
     */
    inner class DeliveryItemAdapter(val model: OrderDeliveryGroupModel) : androidx.recyclerview.widget.RecyclerView.Adapter<DeliveryItemViewHolder>() {

        override fun onBindViewHolder(holder: DeliveryItemViewHolder, position: Int) {
            // A null element is skipped, so that holder keeps whatever it showed before.
            model.bean.userBuyDeliveryList?.get(position)?.let { holder.bind(it, position, model.bean.addressConfirmStatus) }
        }

        override fun getItemCount(): Int = model.bean.userBuyDeliveryList?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryItemViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself.
            val itemBinding = OrderDeliveryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DeliveryItemViewHolder(itemBinding)
        }
    }

}
