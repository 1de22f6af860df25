/*
 * Renders a course-comment feed item: it inflates the layout given by getContentLayoutResourceId
 * and shows a forward line through a pluggable CommentUISetter, a read-only star rating, the
 * comment text and the first attached goods. setupUISetter installs DefaultImpl; if bindArticle
 * runs with no setter, it installs FallbackImpl and keeps it for later binds. Clicks on the goods
 * view go to a CommentEventListener set through setArticleEventListener, which casts the generic
 * listener, and the clicked goods are read back from the view's tag that bindGoods sets.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.widgets.ratingbar.AndRatingBar;

public class DiscoverArticleViewComment extends ConstraintLayout implements ArticleItemView<DiscoverArticleViewComment> {

    /**
     * Adds a goods click to the common article events.
     */
    public interface CommentEventListener extends ArticleEventListener {
        /**
         * 点击了课程
         */
        void onGoodsClick(GoodsGroupListBean goods);
    }

    protected TextView forwardView;
    protected TextView titleView;
    protected TextView contentView;
    protected DiscoverGoodsView goodsView;
    protected AndRatingBar ratingBar;
    private CommentUISetter uiSetter;
    private CommentEventListener eventListener;

    public DiscoverArticleViewComment(@NonNull Context context) {
        super(context);
        initViews();
    }

    @Override
    public void setupUISetter() {
        setUISetter(new CommentUISetter.DefaultImpl());
    }

    /**
     * Subclasses may override this to inflate another layout; it is called from initViews during
     * construction, before any subclass fields are set.
     */
    protected int getContentLayoutResourceId() {
        return R.layout.discover_item_article_view_comment;
    }

    protected void setCommonPadding() {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        setPadding(padding, 0, padding, 0);
    }

    protected void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutResourceId(), this, true);
        forwardView = contentView.findViewById(R.id.forward_text_view);
        titleView = contentView.findViewById(R.id.title_view);
        this.contentView = contentView.findViewById(R.id.content_view);
        ratingBar = contentView.findViewById(R.id.rb_course_evaluate);
        goodsView = contentView.findViewById(R.id.course_root_view);
        // The goods come from the view tag written by bindGoods, so a click before any bind passes
        // null to the listener.
        goodsView.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onGoodsClick((GoodsGroupListBean) v.getTag());
            }
        });

        // Indicator mode makes the rating display-only; touches do not change it.
        ratingBar.setIsIndicator(true);

        setCommonPadding();
    }

    @Override
    public void setArticleEventListener(ArticleEventListener eventClickListener) {
        // The cast throws ClassCastException for a listener that is not a CommentEventListener;
        // null passes and turns off goods clicks.
        this.eventListener = (CommentEventListener) eventClickListener;
    }

    public void setUISetter(CommentUISetter uiSetter) {
        this.uiSetter = uiSetter;
    }

    @Override
    public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public DiscoverArticleViewComment(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiscoverArticleViewComment(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void bindGoods(ArticleInfo articleInfo) {
        // Only the first goods entry is shown; a null or empty list hides the goods view.
        if (articleInfo.commentGoods != null && articleInfo.commentGoods.size() > 0) {
            goodsView.bindGoods(articleInfo.commentGoods.get(0));
            goodsView.setVisibility(VISIBLE);
            goodsView.setTag(articleInfo.commentGoods.get(0));
        } else {
            goodsView.setVisibility(GONE);
        }
    }

    @Override
    public void bindArticle(ArticleInfo articleInfo, int position, boolean isFreeOrBuy) {
        if (uiSetter == null) {
            uiSetter = new CommentUISetter.FallbackImpl();
        }
        uiSetter.setForwardText(forwardView, articleInfo);

        // Without a course comment the rating bar keeps whatever value it already had.
        if (articleInfo.getArticleCourseComment() != null) {
            ratingBar.setRating(articleInfo.getArticleCourseComment().getStar());
        }

        contentView.setText(articleInfo.content);
        bindGoods(articleInfo);
    }

    @Override
    public DiscoverArticleViewComment getRoot() {
        return this;
    }
}
