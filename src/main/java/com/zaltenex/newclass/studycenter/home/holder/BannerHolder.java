/*
 * Shows one study-center banner image in a list row and handles its tap. The constructor finds the
 * image view and builds a single rounded-corner transform, with a 5dp radius converted to pixels,
 * that every bind reuses. onBindViewHolder loads the banner picture with Glide, center-cropping
 * before rounding and showing a placeholder while loading, then attaches the click handler.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zaltenex.newclass.studycenter.home.errorholder.BannerItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;

public class BannerHolder extends BaseRecycleViewHolder<BannerItem> {
    private ImageView bannerView;
    protected RoundedCornerTransform cornerTransform;

    public BannerHolder(Context context, View itemView) {
        super(itemView);
        bannerView = (ImageView) itemView.findViewById(R.id.banner);
        cornerTransform = new RoundedCornerTransform(context, DensityUtils.dp2px(context, 5.0f), 0);
    }

    @Override
    public void onBindViewHolder(Context context, BannerItem item, int position) {
        Glide.with(context)
                .load(item.getBanner().getPic())
                .transform(new CenterCrop(), cornerTransform)
                .placeholder(R.mipmap.default_study_center_banner_img)
                .into(bannerView);

        // The listener is replaced on each bind so it uses the current item. A tap first reports
        // an ad click to StatAgent2, then opens the banner URL through the app service.
        bannerView.setOnClickListener(v -> {
            StatAgent2.onAdClick(v.getContext(), "学习中心", "广告位", item.getBanner().getTitle(), item.getBanner().getUrl(), "1");
            ServiceLocator.getAppService().openUrl(context, item.getBanner().getUrl(), "学习中心", "广告位", null);
        });
    }
}
