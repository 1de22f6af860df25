/*
 * Binds each order to a row from one layout, showing its name, its amount after a ¥ sign, a state
 * text and the buttons its numeric state allows. States 0 and 150 show a pay action. States 180,
 * 185, 190 and 200 count as paid and show a group-buy or study action plus the receipt button. Any
 * other state shows the closed text with the action hidden. When an OrderItemListener is set, taps
 * on the row, the action, the receipt and the detail each pass the order to it.
 */
package com.zaltenex.newclass.order.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.UserOrderBean;
import com.zaltenex.newclass.order.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

/**
 * One row per order: its name, state and amount, and the buttons the state allows: pay an unpaid
 * or partly paid order, see a group-buy or go studying once paid, ask for a receipt once paid, see
 * the detail. Taps go to the OrderItemListener.
 */
public class OrderGroupListAdapter extends AbstractBaseRecycleViewAdapter<UserOrderBean> {
    /**
     * Read at bind time, so rows bound before it is set get no click handlers until they rebind.
     */
    private OrderItemListener orderItemListener;

    public OrderGroupListAdapter(Context context) {
        super(context);
    }

    public void setOrderItemListener(OrderItemListener orderItemListener) {
        this.orderItemListener = orderItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_item_order_group, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserOrderBean order = getItem(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_order_name)).setText(order.name);
        ((TextView) view.findViewById(R.id.tv_order_money)).setText("¥" + order.money);
        TextView state = view.findViewById(R.id.tv_order_state);
        TextView action = view.findViewById(R.id.tv_order_action);
        View receipt = view.findViewById(R.id.tv_order_receipt);
        // Set only by the paid branch of the switch, it drives both the action's visibility and
        // the receipt button.
        boolean paid = false;
        switch (order.state) {
            case 0:
                state.setText(R.string.order_state_unpaid);
                action.setText(R.string.order_action_pay);
                break;
            case 150:
                state.setText(R.string.order_state_part_paid);
                action.setText(R.string.order_action_pay);
                break;
            case 180:
            case 185:
            case 190:
            case 200:
                paid = true;
                state.setText(R.string.order_state_paid);
                // A paid order with group-buy info shows the group-buy action and otherwise the
                // study action. For example, state 190 with no such info shows the study text.
                action.setText(order.getOrderPintuanInfo() != null ? R.string.order_action_pintuan : R.string.order_action_study);
                break;
            default:
                state.setText(R.string.order_state_closed);
                // This is the only branch that hides the action, so the check below must turn it
                // back on for every state that has one.
                action.setVisibility(View.GONE);
                break;
        }
        // Rows are reused, so without this a row once bound to a closed order keeps its action
        // gone. For example, a row first bound to state 300 and then rebound to state 0 would lose
        // its pay button.
        if (order.state == 0 || order.state == 150 || paid) {
            action.setVisibility(View.VISIBLE);
        }
        // Set in both directions on every bind so that a reused row never keeps a receipt button
        // from a paid order.
        receipt.setVisibility(paid ? View.VISIBLE : View.GONE);
        if (orderItemListener != null) {
            view.setOnClickListener(v -> orderItemListener.onItemClick(order));
            action.setOnClickListener(v -> orderItemListener.onActionClick(order));
            receipt.setOnClickListener(v -> orderItemListener.onReceiptClick(order));
            view.findViewById(R.id.tv_order_detail).setOnClickListener(v -> orderItemListener.onViewDetailClick(order));
        }
    }

    /**
     * Each tap callback receives the order object that was bound to the row when its handlers were
     * set.
     */
    public interface OrderItemListener {
        /** An unpaid order's time to pay ran out; the server cancels it. */
        void onCountdownFinish(long orderId);

        void onCountdownStart(long orderId);

        void onReceiptClick(UserOrderBean order);

        void onViewDetailClick(UserOrderBean order);

        void onItemClick(UserOrderBean order);

        void onActionClick(UserOrderBean order);
    }
}
