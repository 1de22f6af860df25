/*
 * Renders a short-post feed item: title text through a ShortUISetter, optional pictures and the
 * first goods entry, whose clicks go to a ShortEventListener. initViews inflates the layout, makes
 * links in the title clickable and computes contentWidth once; bindArticle then runs bindTitle,
 * bindPictures and bindGoods in turn. Two static helpers sit beside the view: bindTopics adds
 * topic and @user click spans to a Spannable, and ellipsizeText measures text with a StaticLayout
 * and cuts it to a set number of lines with "..." appended.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.server.discover.entity.ArticleImage;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.discover.util.SpanHighlighter;
import com.zaltenex.newclass.discover.widget.ShortArticlePictureView;
import com.zaltenex.newclass.discover.widget.TextViewFixTouchConsume;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.yy.android.educommon.log.Logger;

import java.util.List;

/**
 * 短文
 */

public class DiscoverArticleViewShort extends ConstraintLayout implements ArticleItemView<DiscoverArticleViewShort> {


    /**
     * Adds a goods click to the common article events; the FAQ view also stores listeners of this
     * type.
     */
    public interface ShortEventListener extends ArticleEventListener {
        /**
         * 点击了课程
         */
        void onGoodsClick(GoodsGroupListBean goods);
    }

    protected TextViewFixTouchConsume titleView;
    protected TextView showTotalView;
    protected ShortArticlePictureView pictureView;
    protected DiscoverGoodsView goodsView;
    private ShortUISetter uiSetter;
    protected int contentWidth;
    private ShortEventListener eventListener;

    public DiscoverArticleViewShort(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * 绑定配图（多张配图，或者单张配图）
     */
    protected void bindPictures(ArticleInfo articleInfo) {
        List<ArticleImage> images = articleInfo.shortArticlePictures;
        if (images == null || images.size() <= 0) {
            pictureView.setVisibility(GONE);
        } else {
            pictureView.setVisibility(VISIBLE);
            pictureView.setPicture(articleInfo.shortArticlePictures);
        }
    }

    @Override
    public void setupUISetter() {
        setUISetter(new ShortUISetter.DefaultImpl());
    }

    protected int getContentLayoutResourceId() {
        return R.layout.discover_item_article_view_short;
    }

    protected void setCommonPadding() {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        setPadding(padding, 0, padding, 0);
    }

    protected void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutResourceId(), this, true);
        titleView = contentView.findViewById(R.id.item_discover_short_title_view);
        // The link movement method lets clickable spans in the title receive taps; the title
        // itself is made non-focusable.
        titleView.setMovementMethod(TextViewFixTouchConsume.LinkTouchMovementMethod.getInstance());
        titleView.setFocusable(false);

        showTotalView = contentView.findViewById(R.id.item_discover_short_show_total_view);
        pictureView = contentView.findViewById(R.id.picture_view);
        pictureView.setFocusableInTouchMode(false);
        pictureView.requestFocus();
        goodsView = contentView.findViewById(R.id.item_discover_recommend_course_root_view);
        // The goods come from the view tag written by bindGoods, so a click before any bind passes
        // null.
        goodsView.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onGoodsClick((GoodsGroupListBean) v.getTag());
            }
        });
        // Screen width minus both side margins, e.g. 1080px with a 48px margin gives 984px, fixed
        // at init and handed to the setter in bindTitle.
        contentWidth = DensityUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size) * 2;

        setCommonPadding();
    }

    @Override
    public void setArticleEventListener(ArticleEventListener eventClickListener) {
        // The cast throws ClassCastException for any other listener type; null passes and turns
        // off goods clicks.
        this.eventListener = (ShortEventListener) eventClickListener;
    }

    public void setUISetter(ShortUISetter uiSetter) {
        this.uiSetter = uiSetter;
    }

    @Override
    public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public DiscoverArticleViewShort(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiscoverArticleViewShort(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void bindGoods(ArticleInfo articleInfo) {
        // Only the first entry of goodsList is shown; a null or empty list hides the goods view.
        if (articleInfo.goodsList != null && articleInfo.goodsList.size() > 0) {
            goodsView.bindGoods(articleInfo.goodsList.get(0));
            goodsView.setVisibility(VISIBLE);
            goodsView.setTag(articleInfo.goodsList.get(0));
        } else {
            goodsView.setVisibility(GONE);
        }
    }

    //绑定文本
    public void bindTitle(ArticleInfo articleInfo, boolean isFreeOrBuy) {
        // Checks for a setter itself because it is public and can run without bindArticle.
        if (uiSetter == null) {
            uiSetter = new ShortUISetter.FallbackImpl();
        }
        uiSetter.setContent(showTotalView, titleView, articleInfo, isFreeOrBuy, contentWidth);
    }

    public static void bindTopics(ArticleInfo articleInfo, Spannable builder) {
        SpanHighlighter.bindTopicClicks(builder, articleInfo.getArticleTopics());
        SpanHighlighter.bindUserClicks(builder, articleInfo.getArticleATUsers());
    }


    /**
     * 截断文本
     *
     * @param tv       用于测量的文本控件
     * @param maxWidth 文本最大宽度
     * @param maxLines 行数
     * @param text     原文本
     */
    @CheckResult
    @Nullable
    public static String ellipsizeText(TextView tv, int maxWidth, int maxLines, String text) {
        // A negative width is logged and returns null; zero is not caught here.
        if (maxWidth < 0) {
            Logger.d("", "getCloseTextContent error,width: %d", maxWidth);
            return null;
        }
        TextPaint textPaint = tv.getPaint();
        // Measures with the view's paint and line-spacing multiplier, no extra spacing and no font
        // padding, so lines match the TextView when it uses the same settings.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, tv.getLineSpacingMultiplier(), 0f, false);
        int lineCount = staticLayout.getLineCount();
        // Text that fits in maxLines falls through to null, so callers must treat null as no
        // truncation needed.
        if (lineCount > maxLines) {
            // scale is the width of the last kept line over maxWidth, e.g. 270px of 300px gives
            // 0.9.
            float scale = textPaint.measureText(text.substring(staticLayout.getLineStart(maxLines - 1), staticLayout.getLineStart(maxLines))) / (float) maxWidth;
            // Only a last line more than 60% full loses characters to make room for "...": scale
            // 0.9 drops (int)7.2 = 7, scale 0.5 drops none.
            int lastEns = scale > 0.6F ? (int) (8 * scale) : 0;
            // end is the start of the first line past the limit, so the cut keeps exactly maxLines
            // lines before removing lastEns characters.
            int end = staticLayout.getLineStart(maxLines);
            try {
                // If end - lastEns is negative, substring throws; the exception is logged and null
                // is returned.
                return text.substring(0, end - lastEns).trim() + "...";
            } catch (StringIndexOutOfBoundsException e) {
                Logger.e("", "getCloseTextContent: ", e);
            }
        }
        return null;
    }

    @Override
    public void bindArticle(ArticleInfo articleInfo, int position, boolean isFreeOrBuy) {
        if (uiSetter == null) {
            uiSetter = new ShortUISetter.FallbackImpl();
        }

        // Same order as in the comment and FAQ views: text first, then pictures, then goods.
        bindTitle(articleInfo, isFreeOrBuy);
        bindPictures(articleInfo);
        bindGoods(articleInfo);
    }

    @Override
    public DiscoverArticleViewShort getRoot() {
        return this;
    }
}
