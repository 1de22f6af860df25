/*
 * Drives the points page as a two-row RecyclerView. The first row is a header with the user's
 * credit and the rule, detail, earn and back buttons. The second is an exchange row that nests a
 * two-column grid of goods through IntegrationRecommendGoodsAdapter. The user's points and the
 * goods list are held here and pushed into the rows on bind, so callers set them and then refresh
 * the adapter. Button taps in both rows go to one OnActionListener, which is looked up at tap
 * time, so it can be set after the holders exist.
 */
package com.zaltenex.newclass.integration.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.mall.liveinfo.viewholder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyIntegrationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private UserIntegration userIntegration;
    /**
     * 积分商城数据
     */
    public ArrayList<IntegrationGoods> goodsList = new ArrayList<>(0);

    public UserIntegration getUserIntegration() {
        return userIntegration;
    }

    /**
     * False until user data is set. After that it is true once the day's task credit meets or
     * passes the daily cap, for example 50 of 50.
     */
    public boolean isDailyLimitReached() {
        return userIntegration != null && userIntegration.dailyTaskCredit >= userIntegration.dailyUpper;
    }

    public MyIntegrationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Position 0 is the header and position 1 the exchange row. Any other position throws,
        // which matches the fixed count of two.
        if (position == 0) {
            viewType = 0;
        } else if (position == 1) {
            viewType = 1;
        } else {
            throw new IndexOutOfBoundsException("can't determine the item type of the position." +
                    "position = " + position + ",item count = " + getItemCount());
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header shows the user's points once they are set; the exchange row takes the goods.
        if (holder instanceof MyIntegrationHeaderViewHolder && userIntegration != null) {
            ((MyIntegrationHeaderViewHolder) holder).scoreView.setText(String.valueOf(userIntegration.credit));
        }
        if (holder instanceof ExchangeViewHolder) {
            ExchangeViewHolder exchangeViewHolder = (ExchangeViewHolder) holder;
            // The nested adapter receives this adapter's own list object, and notifyDataSetChanged
            // redraws the grid from its current contents.
            if (goodsList != null) {
                exchangeViewHolder.goodsAdapter.setData(goodsList);
                exchangeViewHolder.goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View types 0 and 1 match getItemViewType. Type 5 builds a BannerViewHolder from the
        // banner layout, and any other type throws.
        if (viewType == 0) {
            return new MyIntegrationHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_my_integration, parent, false));
        } else if (viewType == 1) {
            return new ExchangeViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_exchange_integration, parent, false));
        } else if (viewType == 5){
            return new BannerViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.integration_banner_layout,parent,false)
            );
        } else {
            throw new RuntimeException("onCreateViewHolder failed");
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Only stores the data; the header text changes on the next bind of row 0.
     */
    public void setUserIntegration(UserIntegration userIntegration) {
        this.userIntegration = userIntegration;
    }

    public ArrayList<IntegrationGoods> getGoodsList() {
        return goodsList;
    }

    /**
     * Copies into the existing list instead of replacing it, so a list obtained earlier from
     * getGoodsList sees the new items. A null argument throws from addAll. The grid changes on the
     * next bind of row 1.
     */
    public void setGoodsList(List<IntegrationGoods> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
    }

    private class ExchangeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView recyclerView;
        public IntegrationRecommendGoodsAdapter goodsAdapter;

        public ExchangeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_all_goods);
            recyclerView = itemView.findViewById(R.id.recycler_view);

            // Each exchange holder creates its own grid layout manager and goods adapter once,
            // here, and bind refills that adapter.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            goodsAdapter = new IntegrationRecommendGoodsAdapter(context);
            recyclerView.setAdapter(goodsAdapter);

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onAllGoodsClick();
                    }
                }
            });
        }
    }

    private class MyIntegrationHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView scoreView;
        public TextView detailView;
        public TextView earnPointsView;
        public TextView ruleView;

        public MyIntegrationHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            scoreView = itemView.findViewById(R.id.text_score);
            detailView = itemView.findViewById(R.id.text_see_detail);
            earnPointsView = itemView.findViewById(R.id.tv_earn_points);
            ruleView = itemView.findViewById(R.id.tv_rule);

            ruleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onRuleClick();
                    }
                }
            });

            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onDetailClick();
                    }
                }
            });

            earnPointsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onEarnPointsClick();
                    }
                }
            });

            itemView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back closes the screen only when the adapter was built with an Activity
                    // context; otherwise the tap does nothing.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }

                }
            });
        }
    }

    public interface OnActionListener {
        void onEarnPointsClick();

        void onRuleClick();

        void onDetailClick();

        void onAllGoodsClick();
    }

    /**
     * May stay null; each click handler checks it and does nothing when it is unset.
     */
    private OnActionListener actionListener;

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
