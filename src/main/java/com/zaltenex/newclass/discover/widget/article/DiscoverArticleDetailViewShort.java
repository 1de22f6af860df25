/*
 * Short-article detail view: a picture list, a title and a content text with clickable links,
 * inflated from an overridable layout and padded with the common margin. bindData binds the text
 * through a ShortArticleUiSetter, creating the default one if none was set, and then shows or
 * hides the picture list. initSetter installs the default setter explicitly, and setUISetter lets
 * a caller replace it before binding.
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

import com.velrono.data.server.discover.entity.ArticleImage;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.ShortArticlePictureView;
import com.zaltenex.newclass.discover.widget.TextViewFixTouchConsume;
import com.lorlanex.android.discover.R;

import java.util.List;

/**
 * 图片列表、标题、正文
 * 发现：短文（详情页）
 */
public class DiscoverArticleDetailViewShort extends LinearLayout implements ArticleItemView<DiscoverArticleDetailViewShort> {

    protected TextView titleView;
    protected TextViewFixTouchConsume contentView;
    protected ShortArticlePictureView pictureView;
    //短文内容UI修改器
    private ShortArticleUiSetter uiSetter;

    public DiscoverArticleDetailViewShort(@NonNull Context context) {
        super(context);
        initView();
    }

    //实例化控件
    protected void initView() {
        setOrientation(VERTICAL);
        // The local contentView is the inflated root, while this.contentView is the content
        // TextView field; the layout id comes from an overridable method called during
        // construction, before subclass fields are set.
        View contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutResourceId(), this, true);
        titleView = contentView.findViewById(R.id.title_view);
        this.contentView = contentView.findViewById(R.id.content_view);
        // The link movement method lets link spans in the content text receive taps.
        this.contentView.setMovementMethod(TextViewFixTouchConsume.LinkTouchMovementMethod.getInstance());
        this.contentView.setFocusable(false);
        pictureView = contentView.findViewById(R.id.picture_view);
        pictureView.setFocusableInTouchMode(false);
        pictureView.requestFocus();
        applyHorizontalPadding();
    }

    protected void applyHorizontalPadding() {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void initSetter() {
        // Installs a fresh default setter, replacing any setter given earlier through setUISetter.
        setUISetter(new ShortArticleUiSetter.DefaultShortArticleUiSetter());
    }

    protected int getContentLayoutResourceId() {
        return R.layout.discover_item_article_detail_view_short;
    }

    //设置修改器
    public void setUISetter(ShortArticleUiSetter uiSetter) {
        this.uiSetter = uiSetter;
    }

    @Override
    public void setArticleEventListener(ArticleItemView.ArticleEventListener listener) {
        //短文结构：暂时不处理事件
    }

    //设置显示隐藏
    @Override
    public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public DiscoverArticleDetailViewShort getRoot() {
        return this;
    }

    public DiscoverArticleDetailViewShort(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DiscoverArticleDetailViewShort(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //图片列表
    protected void bindPictures(ArticleInfo articleInfo) {
        List<ArticleImage> pictures = articleInfo.shortArticlePictures;
        // A null or empty picture list hides the picture view; otherwise the whole list is handed
        // to it.
        if (pictures != null && pictures.size() > 0) {
            pictureView.setVisibility(VISIBLE);
            pictureView.setPicture(articleInfo.shortArticlePictures);
        } else {
            pictureView.setVisibility(GONE);
        }
    }

    //文本内容
    public void bindTextContent(ArticleInfo articleInfo) {
        // Checked again here because bindTextContent is public and can be called without going
        // through bindData.
        if (uiSetter == null) {
            uiSetter = new ShortArticleUiSetter.DefaultShortArticleUiSetter();
        }
        uiSetter.bindTitle(titleView, articleInfo);
        uiSetter.bindContent(contentView, articleInfo);
    }

    //触发绑定数据，页面所有控件展示统一通过绑定数据触发
    @Override
    public void bindData(ArticleInfo articleInfo, int position, boolean isGroup) {
        if (uiSetter == null) {
            uiSetter = new ShortArticleUiSetter.DefaultShortArticleUiSetter();
        }
        // Text is bound before pictures; the two steps touch separate views.
        bindTextContent(articleInfo);
        bindPictures(articleInfo);
    }
}
