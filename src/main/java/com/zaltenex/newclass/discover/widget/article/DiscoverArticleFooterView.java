/*
 * Footer for article items with share, comment and praise buttons and a topic row. initView
 * inflates the layout, sets the button icons and forwards each click to the ArticleFooterListener,
 * and when the ServiceLocator provider says the footer should be hidden it shows only a bottom
 * placeholder. bindInfo fills the comment count, the share label and the praise count and icon
 * from an ArticleInfo. setTopicData shows topics only when topics are enabled, the footer is not
 * hidden and the list is non-empty.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.ArticleTopic;
import com.zaltenex.newclass.discover.widget.ImageCountFuncView;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.service.locator.ServiceLocator;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 发现
 * 文章分页，话题，点赞等文章信息
 */
public class DiscoverArticleFooterView extends LinearLayout {

    protected ImageCountFuncView shareView;
    protected ImageCountFuncView evaluateView;
    protected ImageCountFuncView praiseView;
    protected DiscoverTopicContentView topicView;

    /**
     * Read at click time by the handlers set in initView, so it can be set or replaced after
     * construction; while it is null, clicks do nothing.
     */
    private ArticleFooterListener eventListener;

    /**
     * Once setEnableTopic(false) clears this, setTopicData always hides the topic row.
     */
    protected boolean enableTopic = true;

    public DiscoverArticleFooterView(@NonNull @NotNull Context context) {
        // Constructors chain to the three-argument one, which runs initView before applying
        // padding.
        this(context, null);
    }

    protected void applyHorizontalPadding() {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        setPadding(padding, 0, padding, 0);
    }

    //赞功能
    public void bindPraise(ArticleInfo articleInfo) {
        int pointsCount = articleInfo.pointsCount;
        // A count of zero or less hides the number and leaves just the icon; a count of 12 shows
        // "12".
        if (pointsCount > 0) {
            praiseView.setTextViewText(String.valueOf(pointsCount));
            praiseView.setTextViewVisible(true);
        } else {
            praiseView.setTextViewVisible(false);
        }

        // The icon follows the liked state on its own, so a liked article with a zero count still
        // shows the praised icon.
        if (articleInfo.isLikeArticle()) {
            praiseView.setImageSource(R.mipmap.discover_common_item_bottom_parise_ic);
        } else {
            praiseView.setImageSource(R.mipmap.discover_common_item_bottom_not_parise_ic);
        }

    }

    //分享功能
    public void bindShare(ArticleInfo articleInfo) {
        // The label is fixed text; the article's data is not read.
        shareView.setTextViewText("分享");
    }

    //评论功能
    public void bindEvaluate(ArticleInfo articleInfo) {
        int replyCount = articleInfo.replyCount;
        // Same rule as for praise: only a positive reply count is shown as a number.
        if (replyCount > 0) {
            evaluateView.setTextViewText(String.valueOf(replyCount));
            evaluateView.setTextViewVisible(true);
        } else {
            evaluateView.setTextViewVisible(false);
        }
    }

    //绑定文章信息
    public void bindInfo(ArticleInfo articleInfo) {
        bindEvaluate(articleInfo);
        bindShare(articleInfo);
        bindPraise(articleInfo);
    }

    public void onInfoBound(ArticleInfo articleInfo) {

    }

    //设置是否显示话题
    public void setEnableTopic(boolean enableTopic) {
        this.enableTopic = enableTopic;
    }

    //设置文章事件监听器（点赞，评论，分享）
    public void setEventClickListener(ArticleFooterListener listener) {
        eventListener = listener;
    }

    //设置话题点击监听器
    public void setTopicClickListener(OnClickListener listener) {
        topicView.setTopicClickListener(listener);
    }

    //设置话题数据
    public void setTopicData(List<ArticleTopic> topics) {
        // shouldHideFooter is checked again here so that topic data cannot bring back the row that
        // initView hid.
        if (enableTopic && !ServiceLocator.provider.shouldHideFooter() && topics != null && topics.size() > 0) {
            topicView.setTopicData(topics);
            topicView.setVisibility(VISIBLE);
        } else {
            topicView.setVisibility(GONE);
        }
    }

    public DiscoverArticleFooterView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //实例化文章分页样式控件（点赞，评论、分享、话题）
    protected void initView() {
        setOrientation(VERTICAL);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.discover_item_common_footer_layout, this, true);
        View footerView = content.findViewById(R.id.ll_footer_container);
        View bottomSeatLayout = content.findViewById(R.id.bottom_seat_layout);
        shareView = content.findViewById(R.id.footer_share_view);
        evaluateView = content.findViewById(R.id.footer_evaluate_view);
        praiseView = content.findViewById(R.id.footer_praise_view);
        // Praise starts with the not-praised icon until bindPraise sets the real state.
        praiseView.setImageSource(R.mipmap.discover_common_item_bottom_not_parise_ic);
        evaluateView.setImageSource(R.mipmap.discover_common_item_bottom_comment_ic);
        shareView.setImageSource(R.mipmap.discover_common_item_bottom_share_ic);

        shareView.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onShareClick(v);
            }
        });

        evaluateView.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onEvaluateClick(v);
            }
        });

        praiseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onPraiseClick(v);
                }
            }
        });

        topicView = content.findViewById(R.id.topic_view);

        // 此模式下隐藏话题和底部操作栏，只显示底部占位布局
        if (ServiceLocator.provider.shouldHideFooter()) {
            topicView.setVisibility(GONE);
            footerView.setVisibility(GONE);
            bottomSeatLayout.setVisibility(VISIBLE);
        }
    }

    public DiscoverArticleFooterView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        applyHorizontalPadding();
    }

    /**
     * Callback for the three footer buttons; each method receives the button view that was
     * clicked.
     */
    public interface ArticleFooterListener {
        void onShareClick(View view);
        void onEvaluateClick(View view);
        void onPraiseClick(View view);
    }
}
