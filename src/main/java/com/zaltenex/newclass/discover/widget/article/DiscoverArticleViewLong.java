/*
 * Renders a long-article feed item as a title plus either a cover image or a text summary, never
 * both. bindCover picks the branch from longPic: a non-empty URL loads the cover through Glide and
 * hides the summary, and otherwise the summary is shown when present and the cover is hidden. The
 * title goes through a LongUISetter; if none was set before bindArticle, FallbackImpl is installed
 * and kept. Event listeners are ignored.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.ArticleCoverTarget;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.utils.DensityUtils;

/**
 * 长文
 */

public class DiscoverArticleViewLong extends ConstraintLayout implements ArticleItemView<DiscoverArticleViewLong> {

    protected TextView titleView;
    protected TextView summaryView;
    protected ImageView coverView;
    private LongUISetter uiSetter;
    /**
     * Pixel radius for the cover's rounded corners, computed once in initViews.
     */
    private int cornerRadius;

    public DiscoverArticleViewLong(@NonNull Context context) {
        super(context);
        initViews();
    }

    protected void bindCover(ArticleInfo articleInfo) {
        // An empty or null longPic selects the summary branch.
        if (!TextUtils.isEmpty(articleInfo.longPic)) {
            coverView.setVisibility(VISIBLE);
            // Caches both source and transformed images on disk, crops to fill first and then
            // rounds the corners, so the rounding applies to the cropped bitmap.
            Glide.with(getContext())
                    .load(articleInfo.longPic)
                    .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate())
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(cornerRadius))
                    .into(new ArticleCoverTarget(coverView));
            summaryView.setVisibility(GONE);
        } else {
            // With neither a cover nor a summary, only the title shows.
            if (!TextUtils.isEmpty(articleInfo.summary)) {
                summaryView.setVisibility(VISIBLE);
                summaryView.setText(articleInfo.summary);
            } else {
                summaryView.setVisibility(GONE);
            }
            coverView.setVisibility(GONE);
        }
    }

    @Override
    public void setupUISetter() {
        setUISetter(new LongUISetter.DefaultImpl());
    }

    protected int getContentLayoutId() {
        return R.layout.discover_item_article_view_long;
    }

    protected void setCommonPadding() {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        setPadding(padding, 0, padding, 0);
    }

    protected void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), this, true);

        coverView = contentView.findViewById(R.id.item_discover_recommend_img);
        titleView = contentView.findViewById(R.id.item_discover_recommend_title_view);
        summaryView = contentView.findViewById(R.id.item_discover_recommend_summary);

        // 2dp converted to pixels, e.g. 6px on a screen with density 3.
        cornerRadius = DensityUtils.dp2px(getContext(), 2);
        setCommonPadding();
    }


    /**
     * Long items have no clickable parts here, so the listener is dropped.
     */
    @Override
    public void setArticleEventListener(ArticleEventListener eventClickListener) {

    }

    public void setUISetter(LongUISetter uiSetter) {
        this.uiSetter = uiSetter;
    }

    @Override
    public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }


    public DiscoverArticleViewLong(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiscoverArticleViewLong(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void bindArticle(ArticleInfo articleInfo, int position, boolean isFreeOrBuy) {
        if (uiSetter == null) {
            uiSetter = new LongUISetter.FallbackImpl();
        }

        // The cover is bound before the title; the two set separate views, so the order has no
        // effect on the result.
        bindCover(articleInfo);

        uiSetter.setTitle(titleView, articleInfo, isFreeOrBuy);
    }

    @Override
    public DiscoverArticleViewLong getRoot() {
        return this;
    }
}
