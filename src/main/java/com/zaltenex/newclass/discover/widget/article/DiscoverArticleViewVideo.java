/*
 * List item view for a video article: it inflates its content layout into itself, then binds a
 * title through a pluggable UI setter and fills in the video player, cover image and duration.
 * bindArticle is the entry point; it makes sure a setter exists before passing it the title and
 * then calls bindVideo. When adaptive video sizing is enabled, bindVideo computes one width and
 * height pair and writes it into the layout params of both the player and the cover, so the two
 * match. Subclasses can swap the content layout and padding through the protected hooks called
 * during construction.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.util.ImageScaleUtils;
import com.zaltenex.newclass.discover.widget.ArticleCoverTarget;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.playercontroller.ListVideoItemView;
import com.lorlanex.android.service.locator.ServiceLocator;

import com.lorlanex.android.platform.utils.DateUtils2;

public class DiscoverArticleViewVideo extends ConstraintLayout implements ArticleItemView<DiscoverArticleViewVideo> {

    protected ImageView coverImage;
    TextView titleView;
    TextView durationView;
    ListVideoItemView videoView;

    /**
     * Cover corner radius in pixels, set from 2dp in initViews and used by every cover load.
     */
    private int coverCornerRadius;
    /**
     * Title strategy; bindArticle installs FallbackUISetter whenever it is still null at bind
     * time.
     */
    protected ArticleUISetter uiSetter;
    public DiscoverArticleViewVideo(@NonNull Context context) {
        super(context);
        initViews();
    }

    public DiscoverArticleViewVideo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiscoverArticleViewVideo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void setArticleEventListener(ArticleEventListener listener) {

    }

    @Override
    public void bindArticle(ArticleInfo article, int position, boolean autoPlay) {
        if (uiSetter == null) {
            uiSetter = new ArticleUISetter.FallbackUISetter();
        }
        // autoPlay goes only to the title setter; nothing in this view starts the player.
        uiSetter.bindTitle(titleView, article, autoPlay);
        bindVideo(article, position);
    }

    public void bindVideo(ArticleInfo article, int position) {
        // 获取封面 width / height
        if (ServiceLocator.settings.isAdaptiveVideoSizeEnabled()) {
            Pair<Integer, Integer> pair;
            // Only when both the video and its cover are portrait are the video's own dimensions
            // fitted; otherwise a screen-wide 345:194 box is used, e.g. a 1080px screen gives 1080
            // * 194 / 345 = 607.3, truncated to 607.
            if (article.isVideoVerticalRatio() && article.isCoverVerticalRatio()) {
                int fitCoverHeight = article.getVideoHeight();
                int fitCoverWidth = article.getVideoWidth();
                pair = ImageScaleUtils.calculateFitSize(getContext(), fitCoverWidth, fitCoverHeight);
            } else {
                int maxWidth = DensityUtils.getScreenWidth(getContext());
                pair = ImageScaleUtils.calculateFitSize(getContext(), maxWidth, (int)(maxWidth * 194f / 345));
            }




            int correctWidth = pair.first;
            int correctHeight = pair.second;

            // 视频播放器调整宽高
            ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = correctHeight;
                layoutParams.width = correctWidth;
            }

            // 封面调整宽高
            ViewGroup.LayoutParams layoutParams1 = coverImage.getLayoutParams();
            if (layoutParams1 != null) {
                layoutParams1.height = correctHeight;
                layoutParams1.width = correctWidth;
            }
        }



        // Runs whether or not adaptive sizing is on, so the duration is refreshed on every rebind.
        durationView.setText(DateUtils2.formatDuration(getContext(), article.getVideoDuration()));

        String coverPath = article.getVideoCover();
        // With an empty cover path, any pending load is cleared and the image view is emptied
        // and hidden.
        if (!TextUtils.isEmpty(coverPath)) {
            coverImage.setVisibility(VISIBLE);
            // Center-crop happens before rounding, so the corners are cut on the cropped bitmap;
            // ALL caches both the source and the transformed result, and dontAnimate avoids a fade
            // on recycled items.
            Glide.with(getContext()).load(coverPath)
                    .transform(new CenterCrop(),
                            new RoundedCorners(coverCornerRadius)
                    )
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).dontAnimate())
                    .into(new ArticleCoverTarget(coverImage));
        } else {
            Glide.with(getContext()).clear(coverImage);
            coverImage.setImageDrawable(null);
            // INVISIBLE rather than GONE keeps the cover's space in the layout.
            coverImage.setVisibility(INVISIBLE);
        }
        videoView.setName(article.getVideoTitle());
        // Position is stored both on the player and as a keyed tag, and the article as the view's
        // plain tag, so code holding only the view can recover them.
        videoView.setListPosition(position);
        videoView.setTag(R.id.tag_position, position);
        videoView.setTag(article);
    }

    @Override
    public void setDefaultUISetter() {
        setUISetter(new ArticleUISetter.DefaultUISetter());
    }

    @Override
    public DiscoverArticleViewVideo getRoot() {
        return this;
    }

    public void setUISetter(ArticleUISetter uiSetter) {
        this.uiSetter = uiSetter;
    }

    @Override
    public void setViewVisible(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Called from initViews during construction, so an override runs before the subclass's own
     * fields are assigned and should not depend on them.
     */
    protected int getContentLayoutId() {
        return R.layout.discover_item_article_view_video;
    }

    protected void applyHorizontalPadding() {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        setPadding(padding, 0, padding, 0);
    }

    protected void initViews() {
        // Inflating with attachToRoot true returns this view itself, so rootLayout and this search
        // the same tree.
        View rootLayout = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), this, true);
        coverImage = rootLayout.findViewById(R.id.item_discover_recommend_img);
        coverCornerRadius = DensityUtils.dpToPx(getContext(), 2f);
        titleView = rootLayout.findViewById(R.id.item_discover_recommend_title_view);
        durationView = rootLayout.findViewById(R.id.tv_video_duration);
        applyHorizontalPadding();

        videoView = findViewById(R.id.item_video_view);
    }
}
