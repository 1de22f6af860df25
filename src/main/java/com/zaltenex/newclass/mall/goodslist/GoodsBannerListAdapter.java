/*
 * Adds an optional carousel row above the goods rows of the base goods list adapter. Once a
 * non-empty banner list is set, position 0 becomes the banner row and every goods row moves down
 * by one, so each goods lookup subtracts one from the adapter position. A bind that carries
 * payloads only updates the goods view's info in place. A bind without payloads falls through to
 * the full bind, which sets the item and its click handling.
 */
package com.zaltenex.newclass.mall.goodslist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.NewBanner;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.utils.AppRedirector;
import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;
import com.zaltenex.newclass.widget.viewpager.indicator.CirclePageIndicator;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;

import java.util.List;

public class GoodsBannerListAdapter extends GoodsListAdapter {
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_GOODS = 1;

    /**
     * Null or empty means no banner row. setBanners only stores the list and sends no
     * notification, so the caller must notify the adapter for the row to appear or disappear.
     */
    private List<NewBanner> banners;

    public GoodsBannerListAdapter(Context context) {
        super(context);
    }

    public void setBanners(List<NewBanner> banners) {
        this.banners = banners;
    }

    public boolean hasBanners() {
        return banners != null && banners.size() > 0;
    }

    @Override
    public int getItemCount() {
        // Example: 5 goods with banners give 6 rows; without banners they give 5.
        return hasBanners() ? super.getItemCount() + 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The banner row only exists at position 0 and only while banners are present; otherwise
        // position 0 is an ordinary goods row.
        if (position == 0 && hasBanners()) {
            return TYPE_BANNER;
        } else {
            return TYPE_GOODS;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload, such as the "time" payload the list's polling sends, refreshes the
        // goods view without a full rebind; a banner holder ignores payloads.
        if (!payloads.isEmpty()){
            if (holder instanceof GoodsListAdapter.GoodsViewHolder) {
                final GoodsGroupListBean goodsGroupListBean = getItem(hasBanners() ? position - 1 : position);
                GoodsListAdapter.GoodsViewHolder holderT = (GoodsListAdapter.GoodsViewHolder) holder;
                holderT.goodsItemView.setGoodsInfo(goodsGroupListBean, payloads);
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            // The banner row is inflated from item_banner_list; every other view type gets a goods
            // holder.
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_list, parent, false));
        }
        return new GoodsListAdapter.GoodsViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bind(mContext, banners);
        } else if (holder instanceof GoodsListAdapter.GoodsViewHolder) {
            // Shift past the banner row: with banners, adapter position 3 reads goods item 2.
            position = hasBanners() ? position - 1 : position;
            GoodsListAdapter.GoodsViewHolder holderT = (GoodsListAdapter.GoodsViewHolder) holder;
            final GoodsGroupListBean goodsGroupListBean = getItem(position);
            // A null item returns early, so a recycled holder keeps its previous content and click
            // listener.
            if (goodsGroupListBean == null) {
                return;
            }
            holderT.goodsItemView.setGoodsInfo(goodsGroupListBean);
            // The listener captures this row's item; a click does nothing when no goods click
            // listener is set.
            holder.itemView.setOnClickListener(v -> {
                if (onGoodsClickListener != null) {
                    onGoodsClickListener.onGoodsClick(goodsGroupListBean);
                }
            });
        }
    }

    /**
     * Wraps a looping pager and its indicator. The pager adapter is built on the first bind and
     * reused afterwards.
     */
    private static class BannerViewHolder extends RecyclerView.ViewHolder {
        LoopViewPager viewPager;
        CirclePageIndicator indicator;
        com.zaltenex.newclass.base.BannerPagerAdapter bannerAdapter;

        public BannerViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.view_pager);
            viewPager.setChangeDelay(3000);
            indicator = itemView.findViewById(R.id.indicator);

            // Overrides the inflated layout with a 100dp pager height and a 10dp bottom margin;
            // the cast requires the pager's parent to be a ConstraintLayout.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
            params.height = DensityUtils.dp2px(itemView.getContext(), 100.0F);
            params.bottomMargin = DensityUtils.dp2px(itemView.getContext(), 10.0F);
            viewPager.setLayoutParams(params);

            ConstraintLayout.LayoutParams ip = (ConstraintLayout.LayoutParams)indicator.getLayoutParams();
            // 0 is ConstraintLayout's parent id, so the indicator is constrained to both parent
            // edges, which centres it horizontally, 12dp above the bottom.
            ip.startToStart = 0;
            ip.endToEnd = 0;
            ip.rightMargin = 0;
            ip.bottomMargin = DensityUtils.dp2px(itemView.getContext(), 12.0F);
            indicator.setLayoutParams(ip);
        }

        public void bind(Context context, List<NewBanner> banners) {
            // The first bind creates the adapter and hooks up the click listener, pager and
            // indicator. Later binds only swap the data and notify, so each holder is wired
            // exactly once.
            if (bannerAdapter == null) {
                int radius = context.getResources().getDimensionPixelSize(R.dimen.goods_list_banner);
                this.bannerAdapter = new com.zaltenex.newclass.base.BannerPagerAdapter(context, banners, radius);
                this.bannerAdapter.setOnBannerClickListener(new com.zaltenex.newclass.base.BannerPagerAdapter.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(View view, NewBanner banner, int pos) {
                        StatAgent2.onEvent(view.getContext(), "Channel_clickCarouselFigure");
                        // The reported position is one-based: the first banner, pos 0, is sent as
                        // "1".
                        AppRedirector.redirect(view.getContext(), banner.url, "频道页", "轮播图", String.valueOf(pos + 1));
                    }
                });
                viewPager.setAdapter(bannerAdapter);
                indicator.setViewPager(viewPager);
            } else {
                this.bannerAdapter.setData(banners);
                this.bannerAdapter.notifyDataSetChanged();
            }
        }
    }
}
