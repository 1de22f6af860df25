/*
 * Renders a question-and-answer feed item: a FaqUISetter fills the title and the question text,
 * optional pictures follow, and an answer line appears only when getArticleFAQ is present.
 * contentWidth is computed once at init as the screen width minus two common margins and is passed
 * to the setter's setContent along with the show-total view. If bindArticle runs with no setter,
 * FallbackImpl is installed and kept, so call setupUISetter or setUISetter first to use another
 * one.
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

import com.velrono.data.server.discover.entity.ArticleImage;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.ShortArticlePictureView;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.utils.DensityUtils;

import java.util.List;

public class DiscoverArticleViewFAQ extends ConstraintLayout implements ArticleItemView<DiscoverArticleViewFAQ> {

    /**
     * Declares no methods beyond the common article events.
     */
    public interface FaqEventListener extends ArticleEventListener {
    }

    protected TextView titleView;
    protected TextView showTotalView;
    protected TextView questionView;
    protected TextView answerView;
    protected ShortArticlePictureView pictureView;
    private FaqUISetter uiSetter;
    /**
     * Screen width minus both side margins, e.g. 1080px with a 48px margin gives 984px; it is
     * fixed at init and not updated on later size changes.
     */
    protected int contentWidth;
    /**
     * This field has the short-article listener type, and setArticleEventListener stores the
     * listener only when it implements ShortEventListener; otherwise the field is set to null.
     */
    private DiscoverArticleViewShort.ShortEventListener eventListener;

    public DiscoverArticleViewFAQ(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * 绑定配图（多张配图，或者单张配图）
     */
    protected void bindPictures(ArticleInfo articleInfo) {
        List<ArticleImage> images = articleInfo.shortArticlePictures;
        // Null and empty lists both hide the picture view.
        if (images == null || images.size() <= 0) {
            pictureView.setVisibility(GONE);
        } else {
            pictureView.setVisibility(VISIBLE);
            pictureView.setPicture(articleInfo.shortArticlePictures);
        }
    }

    @Override
    public void setupUISetter() {
        setUISetter(new FaqUISetter.DefaultImpl());
    }

    protected int getContentLayoutResourceId() {
        return R.layout.discover_item_article_view_faq;
    }

    protected void setCommonPadding() {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        setPadding(padding, 0, padding, 0);
    }

    protected void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutResourceId(), this, true);
        titleView = contentView.findViewById(R.id.title_view);
        questionView = contentView.findViewById(R.id.question_content_view);
        answerView = contentView.findViewById(R.id.answer_content_view);
        pictureView = contentView.findViewById(R.id.picture_view);
        // Turned off for focus in touch mode before the focus request.
        pictureView.setFocusableInTouchMode(false);
        pictureView.requestFocus();
        showTotalView = contentView.findViewById(R.id.show_total_view);
        // Uses the full screen width, so it only matches the real content width when this view
        // spans the screen.
        contentWidth = DensityUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size) * 2;

        setCommonPadding();
    }

    @Override
    public void setArticleEventListener(ArticleEventListener eventClickListener) {
        this.eventListener = eventClickListener instanceof DiscoverArticleViewShort.ShortEventListener
                ? (DiscoverArticleViewShort.ShortEventListener) eventClickListener : null;
    }

    public void setUISetter(FaqUISetter uiSetter) {
        this.uiSetter = uiSetter;
    }

    @Override
    public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public DiscoverArticleViewFAQ(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiscoverArticleViewFAQ(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void bindArticle(ArticleInfo articleInfo, int position, boolean isFreeOrBuy) {
        if (uiSetter == null) {
            uiSetter = new FaqUISetter.FallbackImpl();
        }
        // Title first, then question text, pictures and answer; each step sets its own views only.
        uiSetter.setTitle(titleView, articleInfo, isFreeOrBuy);
        uiSetter.setContent(showTotalView, questionView, articleInfo, contentWidth);
        bindPictures(articleInfo);

        if (articleInfo.getArticleFAQ() != null) {
            // The answer is prefixed with a fixed teacher label before the FAQ content text.
            answerView.setText("教研老师： " + articleInfo.getArticleFAQ().getContentText());
            answerView.setVisibility(VISIBLE);

        } else {
            // GONE removes the answer's space entirely when there is no FAQ data.
            answerView.setVisibility(GONE);
        }

    }

    @Override
    public DiscoverArticleViewFAQ getRoot() {
        return this;
    }
}
