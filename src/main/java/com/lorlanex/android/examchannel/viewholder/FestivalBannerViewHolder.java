/*
 * Shows one festival banner image in a list row. Tapping it records a click stat and opens the
 * banner URL, always with position "1". The click listener is set once in the constructor and
 * reads the banner from the view tag that bind sets.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.velrono.data.server.entity.NewBanner;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.homemall.FestivalBannerBinding;
import com.lorlanex.android.platform.stat.ClickStat;
import com.lorlanex.android.platform.widgets.BaseViewHolder2;
import com.lorlanex.android.service.ServiceLocator;

import org.jetbrains.annotations.NotNull;

public class FestivalBannerViewHolder extends BaseViewHolder2 {

    private final FestivalBannerBinding binding;

    public FestivalBannerViewHolder(@NonNull FestivalBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.binding.getRoot().setOnClickListener(v -> {
            // There is no tag until the first NewBanner bind, so a tap before then does nothing.
            Object banner = v.getTag(R.id.tag_banner);
            if (banner != null) {
                NewBanner be = (NewBanner) banner;
                ClickStat.report(v.getContext(),
                        "考试频道页",
                        "节日广告位",
                        be.title,
                        be.url, "1"
                );
                ServiceLocator.getAppService().openUrl(v.getContext(),
                        be.url, "考试频道页", "节日广告位", "1");
            }
        });
    }

    @Override
    public void bind(@NotNull Object object) {
        super.bind(object);
        // Other object types change neither the tag nor the image.
        if (object instanceof NewBanner) {
            itemView.setTag(R.id.tag_banner, object);
            // The root view must be an ImageView, since it is cast to one as the Glide target.
            Glide.with(itemView.getContext())
                    .load(((NewBanner) object).pic)
                    .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.ec_default_banner))
                    .into((ImageView) itemView);
        }
    }
}
