/*
 * Shows a list of banners as a paged carousel with a page indicator inside one list row. The
 * adapter and indicator wiring are built on the first bind, and later binds only swap the data.
 * Each page is an ImageView filled by Glide. Tapping a page records a click stat, with strategy
 * fields when StrategyManager has a strategy for this row, then opens the banner URL and runs the
 * strategy jump. The row position given to the constructor serves as the group id for those
 * lookups.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velrono.data.server.entity.NewBanner;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.homemall.BannerBinding;
import com.lorlanex.android.examchannel.mall.StrategyManager;
import com.lorlanex.android.platform.stat.ClickStat;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.BaseViewHolder2;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;
import com.lorlanex.android.platform.widgets.viewpager.BasePagerAdapter;
import com.lorlanex.android.service.ServiceLocator;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BannerViewHolder extends BaseViewHolder2 {
    /**
     * Stays null until the first bind; keeping it lets later binds reuse the same adapter, pager
     * and indicator.
     */
    BannerPagerAdapter pagerAdapter;
    private final BannerBinding binding;
    private final int position;

    public BannerViewHolder(@NonNull BannerBinding binding, int position) {
        super(binding.getRoot());
        this.binding = binding;
        this.position = position;
        binding.viewPager.setChangeDelay(3000);
        // The 16 dp gap between pages is converted to pixels for the device density.
        binding.viewPager.setPageMargin(DensityUtils.dip2px(itemView.getContext(), 16.0f));
    }

    @Override
    public void bind(@NotNull Object object) {
        super.bind(object);
        // The object must be a List of NewBanner; the generic cast is unchecked, so only a
        // non-List fails here.
        List<NewBanner> datas = (List<NewBanner>) object;
        if (pagerAdapter == null) {
            pagerAdapter = new BannerPagerAdapter(itemView.getContext(), datas, position);
            binding.viewPager.setAdapter(pagerAdapter);
            // The indicator is tied to the pager once, on the first bind only.
            binding.indicator.setViewPager(binding.viewPager);
        } else {
            // Later binds replace the list and ask the pager to redraw; the indicator stays
            // attached from the first bind.
            pagerAdapter.setData(datas);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    static class BannerPagerAdapter extends BasePagerAdapter<NewBanner> {

        /**
         * 3 dp in pixels, passed to RoundedCornerTransform for every page image.
         */
        private int margin;
        /**
         * Row position from the holder, used as the group id for StrategyManager lookups on click.
         */
        private final int groupId;

        public BannerPagerAdapter(Context context, List<NewBanner> data, int groupId) {
            super(context, data, null);
            margin = DensityUtils.dip2px(context, 3.0f);
            this.groupId = groupId;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Works because onInstantiateItem returns the ImageView it added, so the page key and
            // the page view are the same object.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        protected Object onInstantiateItem(ViewGroup container, int position, final NewBanner banner) {
            final Context context = container.getContext();

            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.ec_banner_height);
            layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
            container.addView(imageView, layoutParams);
            // A null banner still gets an empty ImageView page, but no image request and no click
            // listener.
            if (null != banner) {
                Glide.with(context)
                        .load(banner.pic)
                        .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.ec_default_banner)
                                .transform(new RoundedCornerTransform(container.getContext(), margin, 0)))
                        .into(imageView);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reported channel is 1-based: a toRealPosition result of 0 gives "1",
                        // and 2 gives "3".
                        String channel = String.valueOf(toRealPosition(position) + 1);
                        // Looks up this row's strategy with key 4, the same key passed to
                        // jumpToStrategy below.
                        StrategyBean strategyBean = StrategyManager.getInstance().getStrategyBean(groupId, 4);
                        if (strategyBean != null) {
                            ClickStat.reportWithStrategy(v.getContext(),
                                    "考试频道页",
                                    "轮播图",
                                    banner.title,
                                    banner.url, channel, strategyBean.getId(),
                                    strategyBean.getName(),
                                    strategyBean.getStrategyBelongExam(),
                                    strategyBean.getStrategySortNum()
                            );
                        } else {
                            ClickStat.report(v.getContext(), "考试频道页", "轮播图", banner.title, banner.url, channel);
                        }
                        // Opening the URL and the strategy jump run whether or not a strategy was
                        // found.
                        ServiceLocator.getAppService()
                                .openUrl(v.getContext(), banner.url, "考试频道页", "轮播图", channel);
                        StrategyManager.getInstance().jumpToStrategy(context, groupId, 4);
                    }
                });
            }
            return imageView;
        }
    }
}
