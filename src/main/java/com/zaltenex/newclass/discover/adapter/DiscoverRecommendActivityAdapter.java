/*
 * Shows banner items in a list with a single row type. Every row is a BannerViewHolder inflated
 * from the recommend-activity layout and bound with its banner and position.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.discover.article.BannerViewHolder;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class DiscoverRecommendActivityAdapter
        extends AbstractBaseRecycleViewAdapter<NewBannerBean> {

    public DiscoverRecommendActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder to be a BaseRecycleViewHolder; any other holder class
        // would throw ClassCastException.
        BaseRecycleViewHolder baseRecycleViewHolder = (BaseRecycleViewHolder) holder;
        //绑定 ui  和 数据
        baseRecycleViewHolder.bind(mContext, getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;

        // viewType is ignored, and the same layout is inflated with mContext for every row.
        vh = new BannerViewHolder(mContext, LayoutInflater.from(mContext)
                .inflate(R.layout.discover_item_recommend_activity, parent, false));
        return vh;
    }
}
