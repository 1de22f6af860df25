/*
 * Shows a mixed list of goods cards (course, upgrade, type title and service recommendation) in a
 * RecyclerView. Each item's type() returns a layout resource id, which serves both as the view
 * type and as the layout inflated in onCreateViewHolder, where it also picks the holder class. The
 * base class supplies the empty-state holder, which is checked before any item holder is created
 * or bound. The click listener is handed to card holders only when they are created, so
 * setListener must run before the list is first laid out.
 */
package com.zaltenex.newclass.studycenter.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.studycenter.goods.holder.GoodsCardViewHolder;
import com.zaltenex.newclass.studycenter.goods.holder.ServiceRecommendViewHolder;
import com.zaltenex.newclass.studycenter.goods.holder.TypeNameViewHolder;
import com.zaltenex.newclass.studycenter.goods.holder.UpgradeViewHolder;
import com.zaltenex.newclass.studycenter.goods.layout.GoodsCardTypeResolver;
import com.zaltenex.newclass.studycenter.goods.model.GoodsCardItem;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractEmptyViewholderWrapBaseRecycleViewAdapter;

import java.util.Iterator;
import java.util.List;

/**
 * 商品卡片列表适配器：课程、升级、类型标题与服务推荐卡片。
 */
public class CommonGoodsCardAdapter extends AbstractEmptyViewholderWrapBaseRecycleViewAdapter<ListItem> {

    /**
     * Shared by every card holder this adapter creates; holders created before setListener keep
     * the earlier value.
     */
    CardClickListener listener;

    public CommonGoodsCardAdapter(Context context) {
        super(context);
    }

    public void setListener(CardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stops at the first GoodsCardItem, or subclass such as UpgradeItem, whose bean reports a
     * discounted limit; non-card items like TypeNameItem are skipped, and an empty or null list
     * gives false.
     */
    public boolean hasDiscountedLimitItem() {
        if (mDatas == null || mDatas.size() == 0) {
            return false;
        }
        boolean discountedLimitItem = false;
        for (ListItem listItem : mDatas) {
            if (listItem != null && listItem instanceof GoodsCardItem) {
                if (((GoodsCardItem) listItem).getData().isDiscountedLimit()) {
                    discountedLimitItem = true;
                    break;
                }
            }
        }
        return discountedLimitItem;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data the fixed type 9999 is returned instead of calling getItem, which would
        // fail on an empty list.
        if (mDatas == null || mDatas.isEmpty()) {
            return 9999;
        }
        // This is a layout id such as GoodsCardTypeResolver.courseLayout, not a small index.
        return getItem(position).type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Without payloads this is a full rebind; with payloads the holder's partial-refresh bind
        // is used, which ServiceRecommendViewHolder leaves empty.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ((BaseRecycleViewHolder) holder).bind(mContext, getItem(position), payloads, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The base class decides whether this view type is the empty state; if it returns a
        // holder, no item layout is inflated.
        RecyclerView.ViewHolder emptyViewHolder = createEmptyViewHolder(parent, viewType);
        if (emptyViewHolder != null) {
            return emptyViewHolder;
        }

        // Inflating viewType directly works only because every item type is a layout resource id.
        View baseView = LayoutInflater.from(mContext).inflate(viewType, parent, false);

        if (viewType == GoodsCardTypeResolver.courseLayout) { //课程卡片布局
            GoodsCardViewHolder goodsCardViewHolder = new GoodsCardViewHolder(baseView);
            goodsCardViewHolder.setListener(listener);
            return goodsCardViewHolder;
        } else if (viewType == GoodsCardTypeResolver.upgradeLayout) {
            // Upgrade and service recommendation holders extend GoodsCardViewHolder, so they take
            // the same listener.
            GoodsCardViewHolder upgradeViewHolder = new UpgradeViewHolder(baseView);
            upgradeViewHolder.setListener(listener);
            return upgradeViewHolder;
        } else if (viewType == GoodsCardTypeResolver.typeNameLayout) {
            // Title rows are not clickable cards and get no listener.
            return new TypeNameViewHolder(baseView);
        } else if (viewType == GoodsCardTypeResolver.serviceRecommendLayout) {
            GoodsCardViewHolder recommendViewHolder = new ServiceRecommendViewHolder(baseView);
            recommendViewHolder.setListener(listener);
            return recommendViewHolder;
        }

        // Reached only for a layout id not listed in the resolver.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The empty-state holder is bound by the base class and must not be cast to
        // BaseRecycleViewHolder below.
        if (bindEmptyViewHolder(holder)) {
            return;
        }

        ((BaseRecycleViewHolder) holder).bind(mContext, getItem(position), position);
    }

    /**
     * Receives the clicked view, the card's bean and the holder's position field.
     */
    public interface CardClickListener {
        void onCardClicked(View v, GoodsGroupListBean data, int position);
    }
}
