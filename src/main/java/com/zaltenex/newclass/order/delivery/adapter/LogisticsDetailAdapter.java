/*
 * Shows a delivery's detail as one RecyclerView list of plain objects and picks each row's kind
 * from the item's class: GoodsItem, StatusItem, or any other object treated as a DetailItem trace
 * node. getItemViewType maps the class to a type code. onCreateViewHolder inflates that type's
 * layout from DeliveryLayoutProvider, and onBindViewHolder fills it. Only trace rows get a
 * LogisticsHolder, and it receives the phone listener set through setOnPhoneClickListener. Goods
 * and status rows use bare holders and look up their text views on every bind.
 */
package com.zaltenex.newclass.order.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.UserBuyDelivery;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.delivery.DeliveryLayoutProvider;
import com.zaltenex.newclass.order.delivery.holder.LogisticsHolder;
import com.zaltenex.newclass.order.delivery.model.DetailItem;
import com.zaltenex.newclass.order.delivery.model.GoodsItem;
import com.zaltenex.newclass.order.delivery.model.StatusItem;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

/**
 * The rows of a delivery's detail: its goods, its state, then the nodes of its trace; each kind
 * drawn with the layout DeliveryLayoutProvider gives it.
 */
public class LogisticsDetailAdapter extends AbstractBaseRecycleViewAdapter<Object> {
    /**
     * The codes only need to differ from one another. TYPE_DETAIL is the fallback for every item
     * that is neither goods nor status.
     */
    private static final int TYPE_GOODS = 1;
    private static final int TYPE_STATUS = 2;
    private static final int TYPE_DETAIL = 3;

    /**
     * Read at bind time and passed to each trace row, so rows bound before it is set keep no phone
     * handler until they rebind.
     */
    private LogisticsHolder.OnPhoneClickListener onPhoneClickListener;

    public LogisticsDetailAdapter(Context context) {
        super(context);
    }

    public void setOnPhoneClickListener(LogisticsHolder.OnPhoneClickListener listener) {
        this.onPhoneClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof GoodsItem) {
            return TYPE_GOODS;
        }
        // Any class other than GoodsItem or StatusItem falls through to TYPE_DETAIL, and
        // onBindViewHolder later casts such items to DetailItem.
        return item instanceof StatusItem ? TYPE_STATUS : TYPE_DETAIL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_DETAIL) {
            // Trace rows must get a LogisticsHolder because the last branch of onBindViewHolder
            // casts the holder to that class.
            return new LogisticsHolder(inflater.inflate(DeliveryLayoutProvider.detailLayout, parent, false));
        }
        int layout = viewType == TYPE_GOODS ? DeliveryLayoutProvider.goodsLayout : DeliveryLayoutProvider.statusLayout;
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        View view = holder.itemView;
        if (item instanceof GoodsItem) {
            ((TextView) view.findViewById(R.id.tv_goods_name)).setText(((GoodsItem) item).getName());
        } else if (item instanceof StatusItem) {
            // The company line is cleared to null when the courier name is null rather than
            // reading "null:…". Otherwise it joins name and number with a colon, e.g. name
            // "Express" and number "SF123" give "Express:SF123".
            UserBuyDelivery delivery = ((StatusItem) item).getDeliveryInfo();
            ((TextView) view.findViewById(R.id.tv_delivery_status)).setText(delivery.getStatusDescription());
            ((TextView) view.findViewById(R.id.tv_delivery_company)).setText(
                    delivery.getDeliveryTypeName() == null ? null : delivery.getDeliveryTypeName() + ":" + delivery.getDeliveryNo());
        } else {
            ((LogisticsHolder) holder).bind((DetailItem) item, onPhoneClickListener);
        }
    }
}
