/*
 * Placeholder item for a deleted article: it inflates a fixed layout with horizontal common-margin
 * padding and turns the binding, listener and UI-setter calls of ArticleItemView into no-ops,
 * while visibility still works.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.lorlanex.android.discover.common.R;

/**
 * 动态已删除
 */

public class DiscoverArticleViewDelete extends LinearLayout implements ArticleItemView<DiscoverArticleViewDelete> {


    public DiscoverArticleViewDelete(@NonNull Context context) {
        super(context);
        inflateContent();
    }

    /**
     * Shared by all three constructors; padding is applied after inflation.
     */
    protected void inflateContent() {
        LayoutInflater.from(getContext()).inflate(getContentLayoutId(), this, true);
        applyPadding();
    }

    protected void applyPadding() {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        setPadding(padding, 0, padding, 0);
    }

    protected int getContentLayoutId() {
        return R.layout.discover_item_article_view_delete;
    }

    /**
     * No setter is used, since nothing is bound.
     */
    @Override
    public void setupUISetter() {

    }

    @Override
    public void setArticleEventListener(ArticleEventListener eventClickListener) {

    }

    @Override
    public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public DiscoverArticleViewDelete(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateContent();
    }

    public DiscoverArticleViewDelete(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContent();
    }

    /**
     * The layout is static, so binding changes nothing.
     */
    @Override
    public void bindArticle(ArticleInfo articleInfo, int position, boolean isFreeOrBuy) {

    }

    @Override
    public DiscoverArticleViewDelete getRoot() {
        return this;
    }
}
