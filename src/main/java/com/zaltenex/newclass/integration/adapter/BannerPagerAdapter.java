/*
 * Builds one full-width ImageView per banner for a ViewPager, loads each picture through Glide
 * into an ArticleCoverTarget, and rounds the corners when a radius is given. The base adapter
 * calls onInstantiateItem with the banner for a position. The returned view is itself the page
 * key, which is why isViewFromObject compares by identity and destroyItem removes that same view.
 * A tap goes to the click listener when one is set; otherwise the banner's URL is handed to the
 * app service.
 */
package com.zaltenex.newclass.integration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.discover.widget.ArticleCoverTarget;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;
import com.lorlanex.android.platform.widgets.viewpager.BasePagerAdapter;
import com.lorlanex.android.service.ServiceLocator;

import java.util.List;

public class BannerPagerAdapter extends BasePagerAdapter<NewBannerBean> {

    /**
     * Assigned only by the four-argument constructor, and read only when cornerRadius is positive,
     * which only that same constructor can make true.
     */
    private Context context;
    private int bannerHeight;
    private int cornerRadius;

    public interface OnBannerClickListener {
        void onItemClick(View view, NewBannerBean item, int position);
    }

    public OnBannerClickListener listener;

    /**
     * Leaves cornerRadius at 0, so pages built through this constructor are never rounded.
     */
    public BannerPagerAdapter(Context context, List<NewBannerBean> datas, int bannerHeight) {
        super(context, datas, null);
        this.bannerHeight = bannerHeight;
    }

    /**
     * 构造方法，cornerRadius 大于 0 时图片显示圆角
     */
    public BannerPagerAdapter(Context context, List<NewBannerBean> datas, int bannerHeight, int cornerRadius) {
        super(context, datas, null);
        this.bannerHeight = bannerHeight;
        this.context = context;
        this.cornerRadius = cornerRadius;
    }


    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    @Override
    protected Object onInstantiateItem(ViewGroup container, final int position, final NewBannerBean banner) {
        Context iContext = container.getContext();
        final ImageView iView = new ImageView(iContext);
        iView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams iLp = new ViewPager.LayoutParams();
        iLp.height = bannerHeight;
        iLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        container.addView(iView, iLp);
        // A radius of 0 or below takes the plain load path, with no transform.
        if (cornerRadius > 0) {
            RoundedCornerTransform transform = new RoundedCornerTransform(context, cornerRadius, 0);
            Glide.with(iContext).load(banner.getPic()).transform(transform).into(new ArticleCoverTarget(iView));
        } else {
            Glide.with(iContext).load(banner.getPic()).into(new ArticleCoverTarget(iView));
        }
        // The listener field is read at tap time, so setting it after pages exist still takes
        // effect. The reported position goes through the base class's toRealPosition rather than
        // using the raw pager index.
        iView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, banner, toRealPosition(position));

                } else {
                    ServiceLocator.getAppService().handleUrl(v.getContext(), banner.getUrl());
                }
            }
        });
        return iView;
    }
}
