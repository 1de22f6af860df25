/*
 * Detail view for video articles that shows only a title and a summary text beneath it. It
 * inflates an overridable layout, pads itself with the common margin, and on bindData fills both
 * views through an ArticleTextBinder, falling back to DefaultArticleTextBinder when none was set.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.lorlanex.android.discover.R;

/**
 * 标题、正文
 */
public class DiscoverArticleDetailViewVideo extends LinearLayout implements ArticleItemView<DiscoverArticleDetailViewVideo> {

    protected TextView titleView;
    protected TextView contentView;
    private ArticleTextBinder uiSetter;

    public DiscoverArticleDetailViewVideo(@NonNull Context context) {
        super(context);
        initView();
    }

    //实例化页面控件
    protected void initView() {
        setOrientation(VERTICAL);
        // The local contentView is the inflated root; the field of the same name is the summary
        // TextView found inside it.
        View contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), this, true);
        titleView = contentView.findViewById(R.id.title_view);
        this.contentView = contentView.findViewById(R.id.content_view);
        applyHorizontalPadding();
    }

    protected void applyHorizontalPadding() {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        setPadding(padding, 0, padding, 0);
    }

    protected int getContentLayoutId() {
        return R.layout.discover_item_article_detail_view_video;
    }

    /**
     * Left empty because the default binder is created lazily in bindData.
     */
    @Override
    public void initSetter() {

    }

    //设置文本修改器
    public void setUISetter(ArticleTextBinder uiSetter) {
        this.uiSetter = uiSetter;
    }

    @Override
    public void setArticleEventListener(ArticleItemView.ArticleEventListener listener) {
        //当前布局样式：视频，正文，暂时不处理事件
    }

    @Override
    public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public DiscoverArticleDetailViewVideo getRoot() {
        return this;
    }

    public DiscoverArticleDetailViewVideo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DiscoverArticleDetailViewVideo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //绑定标题和正文
    protected void bindTextContent(ArticleInfo articleInfo) {
        // Requires uiSetter to be non-null, which bindData ensures before calling; a subclass that
        // calls this first without setUISetter gets a NullPointerException.
        uiSetter.bindTitle(titleView, articleInfo);
        // The content view is filled with the article's summary through bindSummary, not with its
        // full body.
        uiSetter.bindSummary(contentView, articleInfo);
    }

    @Override
    public void bindData(ArticleInfo articleInfo, int position, boolean isGroup) {
        if (uiSetter == null) {
            // Created once and kept, so later binds reuse it unless setUISetter replaces it.
            uiSetter = new ArticleTextBinder.DefaultArticleTextBinder();
        }
        bindTextContent(articleInfo);
    }
}
