/*
 * Builds each page of a banner pager as a full-size ImageView that Glide fills with the banner's
 * picture, rounding the corners when a radius is set and insetting the sides by the margin.
 * BasePagerAdapter hands onInstantiateItem the position and banner, and the returned image is the
 * page object that destroyItem later takes out of the container. A tap goes to whatever listener
 * is set at that moment, with the position passed through toRealPosition first.
 */
package com.zaltenex.newclass.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.velrono.data.server.entity.NewBanner;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;
import com.lorlanex.android.platform.widgets.viewpager.BasePagerAdapter;

import java.util.List;

/**
 * A looping banner pager's pages: one picture a banner, with rounded corners, reporting taps with
 * the banner's real position.
 */
public class BannerPagerAdapter extends BasePagerAdapter<NewBanner> {

    /**
     * pos is the position after toRealPosition, not the raw position the pager gave
     * onInstantiateItem.
     */
    public interface OnBannerClickListener {
        void onBannerClick(View view, NewBanner banner, int pos);
    }

    private final int cornerRadius;
    private final int horizontalMargin;
    /**
     * May stay null, and then taps do nothing. It is read when a tap happens, so a listener set
     * after pages exist still gets their taps.
     */
    private OnBannerClickListener onBannerClickListener;

    public BannerPagerAdapter(Context context, List<NewBanner> banners, int cornerRadius) {
        // A margin of zero lets each picture span the full page width.
        this(context, banners, cornerRadius, 0);
    }

    /** horizontalMargin: pixels left free at each side of a picture. */
    public BannerPagerAdapter(Context context, List<NewBanner> banners, int cornerRadius, int horizontalMargin) {
        super(context, banners, null);
        this.cornerRadius = cornerRadius;
        this.horizontalMargin = horizontalMargin;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView that onInstantiateItem returned, so the cast holds and this
        // undoes that method's addView.
        container.removeView((View) object);
    }

    @Override
    protected Object onInstantiateItem(ViewGroup container, final int position, final NewBanner banner) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Padding rather than a margin does the inset. With a margin of 20 on a page 360 wide,
        // CENTER_CROP fills the middle 320 pixels.
        image.setPadding(horizontalMargin, 0, horizontalMargin, 0);
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A radius of zero or less loads the picture with no transform.
        if (cornerRadius > 0) {
            Glide.with(container.getContext()).load(banner.pic)
                    .transform(new RoundedCornerTransform(container.getContext(), cornerRadius, 0)).into(image);
        } else {
            Glide.with(container.getContext()).load(banner.pic).into(image);
        }
        image.setOnClickListener(v -> {
            if (onBannerClickListener != null) {
                onBannerClickListener.onBannerClick(v, banner, toRealPosition(position));
            }
        });
        return image;
    }
}
