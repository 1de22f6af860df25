package com.zaltenex.newclass.mall.goodslist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.List;

/**
 * The goods list: one row per goods group (name, price, buyers); a tap on a row reports its goods.
 */
public class GoodsListAdapter extends AbstractBaseRecycleViewAdapter<GoodsGroupListBean> {

    public interface OnGoodsClickListener {
        void onGoodsClick(GoodsGroupListBean item);
    }

    protected OnGoodsClickListener onGoodsClickListener;

    public GoodsListAdapter(Context context) {
        super(context);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.onGoodsClickListener = listener;
    }

    /** The state of the loading row that a list with no rows shows (what a LoadingStatusViewHolder binds). */
    protected com.lorlanex.android.platform.model.EmptyStateHolder loadingStatus = new com.lorlanex.android.platform.model.EmptyStateHolder();

    {
        loadingStatus.setState(com.lorlanex.android.platform.expand.LoadingStatusViewHolder.STATE_LOADING);
    }

    /** A new load began: a list with no rows shows its loading row. */
    public void refreshView() {
        loadingStatus.setState(com.lorlanex.android.platform.expand.LoadingStatusViewHolder.STATE_LOADING);
        notifyDataSetChanged();
    }

    /** The load failed: the rows go and the empty state shows. */
    public void clearResults() {
        loadingStatus.setState(com.lorlanex.android.platform.expand.LoadingStatusViewHolder.STATE_EMPTY);
        clearData();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsGroupListBean item = getItem(position);
        if (holder instanceof GoodsViewHolder && item != null) {
            ((GoodsViewHolder) holder).goodsItemView.setGoodsInfo(item);
            holder.itemView.setOnClickListener(v -> {
                if (onGoodsClickListener != null) {
                    onGoodsClickListener.onGoodsClick(item);
                }
            });
        }
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final GoodsItemView goodsItemView;

        public GoodsViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_item_goods_list, parent, false));
            goodsItemView = (GoodsItemView) itemView;
        }
    }

    /** One goods row: its name, its price range in yuan and how many bought it. */
    public static class GoodsItemView extends LinearLayout {

        public GoodsItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setGoodsInfo(GoodsGroupListBean bean) {
            ((TextView) findViewById(R.id.text_course_name)).setText(bean.name);
            String price = bean.getMinPrice() == bean.getMaxPrice()
                    ? "¥" + bean.getMinPrice() : "¥" + bean.getMinPrice() + "-" + bean.getMaxPrice();
            ((TextView) findViewById(R.id.text_price_final)).setText(price);
            ((TextView) findViewById(R.id.text_buy_number)).setText(bean.getTotalBoughtCount() + "人已购买");
        }

        /** A partial refresh (such as the countdown's "time"): the row is bound again. */
        public void setGoodsInfo(GoodsGroupListBean bean, List<Object> payloads) {
            setGoodsInfo(bean);
        }
    }
}
