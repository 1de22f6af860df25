/*
 * Shows one banner row: a sign icon picked by the bean's tag, a cover loaded with Glide, a title
 * and a date. Each bind replaces the row's click listener, so a tap reports and shares the item
 * currently shown, together with its one-based seat number.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.discover.share.ShareHelper;
import com.zaltenex.newclass.discover.widget.ArticleCoverTarget;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.stat.BannerStat;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BannerViewHolder extends BaseRecycleViewHolder<NewBannerBean> {
    ImageView bannerImage;
    ImageView bannerSign;
    TextView titleView;
    TextView dateView;
    /**
     * Formats dates as year.month.day in the default locale, with one instance per holder.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    protected RoundedCornerTransform cornerTransform;
    public BannerViewHolder(Context context, View itemView) {
        super(itemView);

        bannerImage = itemView.findViewById(R.id.banner_image);
        bannerSign = itemView.findViewById(R.id.banner_sign);
        titleView = itemView.findViewById(R.id.text_title);
        dateView = itemView.findViewById(R.id.text_date);

        // The rounded-corner transform is built once per holder with a 5dp radius converted to
        // pixels, then reused for every bind.
        cornerTransform = new RoundedCornerTransform(context,
                DensityUtils.dp2px(context, 5.0F), 0);
    }

    @Override
    public void bindData(Context context, NewBannerBean bean, int pos) {

        // Captures bean and pos for this bind. pos is zero-based, so the first row is reported as
        // seat "1".
        itemView.setOnClickListener(v -> {
            BannerStat.trackBannerClick(v.getContext(), "活动列表页", "活动推荐列表",
                    bean.getTitle(),
                    bean.getUrl(),
                    String.valueOf(pos + 1));

            ShareHelper.shareContent(context, bean.getUrl(),
                    "活动列表页", "活动推荐列表", String.valueOf(pos + 1));
        });

        // A tag of 1 selects the recommend sign. Any other value, including 0, selects the
        // activity sign.
        if (bean.getTag() == 1) {
            bannerSign.setImageResource(R.mipmap.discover_ic_recommend_banner_sign_recommend);
        }
        else {
            bannerSign.setImageResource(R.mipmap.discover_ic_recommend_banner_sign_activity);
        }

        // CenterCrop runs before the corner transform, so the corners are cut from the
        // already-cropped image.
        Glide.with(context)
                .load(bean.getPic())
                .transform(new CenterCrop(), cornerTransform)
                .dontAnimate()
                .into(new ArticleCoverTarget(bannerImage));
        titleView.setText(bean.getTitle());
        dateView.setText(dateFormat.format(bean.getCreateDate()));
    }
}
