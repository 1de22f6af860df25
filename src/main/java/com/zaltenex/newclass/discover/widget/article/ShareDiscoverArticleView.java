/*
 * Builds a shareable card for an article: author header, body content chosen by content type, and
 * a QR code image whose load outcome is reported through ImageLoadCallback. bindArticle is the
 * entry point; a positive root id marks a forward, in which case the forwarding text goes into the
 * embedded forward content view and the root article's body is bound instead. Each body binder
 * (pictures, long article, mixed) hides the other media views, and all title and content binders
 * write into the same title view, so the last one called wins. Icons are placed by covering
 * leading space characters with StickIconSpan ranges.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrono.data.server.discover.entity.ArticleImage;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.ArticleTopic;
import com.zaltenex.newclass.discover.adapter.DiscoverSharePicListAdapter;
import com.zaltenex.newclass.discover.span.ListClickSpan;
import com.zaltenex.newclass.discover.util.ImageScaleUtils;
import com.zaltenex.newclass.discover.util.SpanHighlighter;
import com.zaltenex.newclass.discover.util.StickIconUtil;
import com.zaltenex.newclass.discover.widget.ArticleCoverTarget;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.discover.binding.DiscoverLayoutShareArticleViewBinding;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;
import com.lorlanex.android.platform.widgets.StickIconSpan;
import com.lorlanex.android.service.locator.ServiceLocator;

import java.util.List;

public class ShareDiscoverArticleView extends ConstraintLayout {

    private DiscoverLayoutShareArticleViewBinding binding;
    /**
     * Same view as binding.textForwardContent, kept as a field for the forwarding text.
     */
    private final DiscoverForwardContentView forwardContent;
    private final int spacingDp = 8;
    /**
     * Rounds video and long-picture covers with a 2dp radius.
     */
    @Nullable
    protected RoundedCornerTransform cornerTransform;
    private final int contentWidth; //内容可用宽度

    public ShareDiscoverArticleView(@NonNull Context context) {
        this(context, null);
    }

    public ShareDiscoverArticleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareDiscoverArticleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = DiscoverLayoutShareArticleViewBinding.inflate(LayoutInflater.from(getContext()), this, true);

        setBackgroundColor(getResources().getColor(android.R.color.white));
        // Screen width minus a 15dp margin on each side; e.g. on a 1080px screen where 15dp is
        // 45px this gives 1080 - 90 = 990.
        contentWidth = DensityUtils.getScreenWidth(getContext()) - (DensityUtils.dpToPx(getContext(), 15f) * 2);
        cornerTransform = new RoundedCornerTransform(getContext(), DensityUtils.dpToPx(getContext(), 2f), 0);
        forwardContent = binding.textForwardContent;
    }

    public void bindContent(ArticleInfo article, boolean icon) {
        String content = article.content;
        // With no content the title view is left as it was, not cleared.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // For a pinned article with an icon, two spaces are prepended so the icon span can cover
        // the first one and the second separates it from the text.
        if (article.isStick()) {
            content = (icon ? "  " : "") + article.content;
        }

        // buildStickTitle adds the icon span only when the article is pinned and icon is true;
        // pinned without icon keeps the plain text.
        SpannableString spannableString = buildStickTitle(article.isStick(), icon, content);
        if (TextUtils.isEmpty(content)) {
            applyTopicsAndUsers(article, spannableString);
        } else {
            spannableString = buildStickTitle(article.isStick(), icon, content);

            applyTopicsAndUsers(article, spannableString);
        }

        // The content lands in the title view, replacing whatever an earlier title binder put
        // there.
        binding.itemTitleView.setText(spannableString);
    }

    public void bindTitle(ArticleInfo article, boolean icon) {
        String title = article.title;
        if (article.isStick()) {
            if (icon) {
                StickIconSpan span = StickIconUtil.createIconSpan(getContext(), R.mipmap.discover_common_ic_stick_type);
                // Two leading spaces: the pin icon replaces index 0 and index 1 stays as a gap
                // before the title.
                SpannableString spannableString = new SpannableString("  " + title);
                spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.itemTitleView.setText(spannableString);
            } else {
                binding.itemTitleView.setText(title);
            }
        } else {
            binding.itemTitleView.setText(title);
        }
    }

    public void bindPictures(List<ArticleImage> images) {
        //显示图片类型时，隐藏长图和视频
        binding.ivLongType.setVisibility(GONE);
        binding.ivVideoType.setVisibility(GONE);
        // Both null and an empty list hide the picture list.
        if (images != null && images.size() > 0) {
            binding.itemPicRecyclerView.setVisibility(VISIBLE);
            // The adapter and the 14dp top-offset decoration are created only on the first bind;
            // RecyclerView adds up the offsets of all decorations, so adding one per bind would
            // stack them.
            if (binding.itemPicRecyclerView.getAdapter() == null) {
                DiscoverSharePicListAdapter picAdapter = new DiscoverSharePicListAdapter(getContext());
                binding.itemPicRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);

                        outRect.top = DensityUtils.dpToPx(parent.getContext(), 14f);
                        outRect.bottom = 0;
                    }
                });
                picAdapter.setImages(images);
                binding.itemPicRecyclerView.setAdapter(picAdapter);
            } else {
                DiscoverSharePicListAdapter adapter = (DiscoverSharePicListAdapter) binding.itemPicRecyclerView.getAdapter();
                adapter.setImages(images);
                adapter.notifyDataSetChanged();
            }
            binding.itemPicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            binding.itemPicRecyclerView.setVisibility(GONE);
        }
    }

    public void bindTopics(ArticleInfo article) {
        // Topics are joined as #A# #B#, skipping empty names, with one click span per topic
        // covering its two # signs but not the separating space. E.g. names A, empty, B give #A#
        // #B# with spans [0,3) and [4,7).
        if (article.getArticleTopics() != null && article.getArticleTopics().size() > 0) {

            // 判断文章是否有话题并加上#号做显示
            SpannableStringBuilder builder = new SpannableStringBuilder();
            boolean isFirst = true;
            for (ArticleTopic topic : article.getArticleTopics()) {
                //话题为空就跳过这个
                if (TextUtils.isEmpty(topic.getTopicName())) {
                    continue;
                }

                //在话题与话题中间添加一个空格
                if (!isFirst) {
                    builder.append(" ");
                } else {
                    // isFirst only flips on a kept topic, so a skipped empty name never causes a
                    // leading space.
                    isFirst = false;
                }
                int start = builder.length();
                builder.append("#" + topic.getTopicName() + "#");
                int end = builder.length();
                // EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge out of this span.
                builder.setSpan(new ListClickSpan(topic.getId()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            binding.topicContent.setVisibility(VISIBLE);
            binding.topicContent.setText(builder);

        } else {
            binding.topicContent.setVisibility(GONE);
        }
    }

    /**
     * 绑定长篇文章
     */
    private void bindLongArticle(@NonNull ArticleInfo shareArticle) {
        bindLongPic(shareArticle); //长图各类型隐藏图片
        // The long-article icon is always shown, with the pin icon too when the article is pinned.
        bindTitleWithIcon(shareArticle, true);
    }

    /**
     * 绑定短篇文章
     */
    private void bindPicArticle(@NonNull ArticleInfo shareArticle) {
        bindPictures(shareArticle.shortArticlePictures);//图片各类型隐藏图片
        // Picture articles put their content text, not the title, into the title view.
        bindContent(shareArticle, true);
    }

    /**
     * 绑定动态
     */
    private void bindMixedArticle(@NonNull ArticleInfo shareArticle) {
        bindVideo(shareArticle);
        bindTitle(shareArticle, true);
        bindTopics(shareArticle);
    }

    public void bindArticle(@NonNull ArticleInfo article, ImageLoadCallback callback) {

        //顶部 个人信息
        if (article.author != null) {
            // 动态主页的头像

            Glide.with(getContext()).load(article.author.pic).apply(RequestOptions.placeholderOf(R.mipmap.default_ic_avatar).centerCrop().dontAnimate()).into(binding.ivAvatar);

            // 动态主页发布用户名
            String userName = article.author.name + " 的动态";
            // The author's name gets a fixed suffix; with no author the header keeps its previous
            // avatar and name.
            binding.tvPublishUserName.setText(userName);
        }

        // Reset first so only a mixed-article body can show topics.
        binding.topicContent.setVisibility(GONE);

        //没有Root Id 说明是原帖
        if (article.getRootId() > 0) {
            // Forward layout: the original author's avatar and name and the forward text are shown
            // on a light grey #FAFAFA panel.
            binding.ivOriginalAvatar.setVisibility(VISIBLE);
            binding.tvOriginalPublishUserName.setVisibility(VISIBLE);
            binding.textForwardContent.setVisibility(VISIBLE);
            binding.layoutOriginalContent.setBackgroundColor(Color.parseColor("#FAFAFA"));
            // The forwarding article's own text goes into the forward view, while the body below
            // comes from the root article.
            forwardContent.bindContent(article);

            ArticleInfo rootArticle = article.getRootParentArticle();
            if (rootArticle == null) {
                // Returning here also skips the QR code load at the end, so no callback fires for
                // a forward whose root is missing.
                return;
            }
            // Content types 0, 1 and 2 select picture, long and mixed bodies; any other value
            // binds no body.
            switch (rootArticle.contentType) {
                case 0:
                    bindPicArticle(rootArticle);
                    break;
                case 1:
                    bindLongArticle(rootArticle);
                    break;
                case 2:
                    bindMixedArticle(rootArticle);
                    break;
            }

            //Root 个人信息
            if (rootArticle.author != null) {
                Glide.with(getContext()).load(rootArticle.author.pic).apply(RequestOptions.placeholderOf(R.mipmap.default_ic_avatar).centerCrop()).into(binding.ivOriginalAvatar);
                String userName = rootArticle.author.name + " 的动态";
                binding.tvOriginalPublishUserName.setText(userName);
            }
        } else {
            // Original post: the forward-only views are hidden and the panel goes back to white.
            binding.ivOriginalAvatar.setVisibility(GONE);
            binding.tvOriginalPublishUserName.setVisibility(GONE);
            binding.textForwardContent.setVisibility(GONE);
            binding.layoutOriginalContent.setBackgroundColor(Color.parseColor("#FFFFFF"));
            switch (article.contentType) {
                case 0:
                    bindPicArticle(article);
                    break;
                case 1:
                    bindLongArticle(article);
                    break;
                case 2:
                    bindMixedArticle(article);
                    break;
            }
        }

        Glide.with(getContext())
                .load(article.getGenerateQrcodeUrl())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The QR drawable is set only when a callback was supplied, and
                        // onLoadReady fires right after it is in place.
                        if (callback != null) {
                            binding.ivShareCode.setImageDrawable(resource);
                            callback.onLoadReady();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onLoadFailed();
                        }
                    }
                });
    }

    public void bindVideo(ArticleInfo article) {
        String coverPath = article.getVideoCover();
        // With no cover path the video view is hidden and no resizing is done.
        if (!TextUtils.isEmpty(coverPath)) {
            binding.ivVideoType.setVisibility(VISIBLE);
            Glide.with(getContext()).load(coverPath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().transform(cornerTransform))
                    .into(binding.ivVideoType);

            // 获取封面尺寸
            Pair<Integer, Integer> pair;
            if (ServiceLocator.settings.isAdaptiveVideoSizeEnabled()) {
                // Same sizing rule as the list video item: portrait video with portrait cover uses
                // the video's size, otherwise a screen-wide 345:194 box.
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

                // 封面调整宽高
                ViewGroup.LayoutParams layoutParams1 = binding.ivVideoType.getLayoutParams();
                if (layoutParams1 != null) {
                    layoutParams1.height = correctHeight;
                    layoutParams1.width = correctWidth;
                }
            }
        } else {
            binding.ivVideoType.setVisibility(GONE);
        }
        // Video bodies hide the picture list and long cover whatever the cover outcome.
        binding.itemPicRecyclerView.setVisibility(GONE);
        binding.ivLongType.setVisibility(GONE);
    }

    //长图文章封面
    public void bindLongPic(ArticleInfo article) {
        String coverPath = article.longPic;
        // An empty long-picture path hides the cover; the loaded image goes through
        // ArticleCoverTarget rather than straight into the view.
        if (!TextUtils.isEmpty(coverPath)) {
            binding.ivLongType.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(coverPath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().transform(cornerTransform).centerCrop())
                    .into(new ArticleCoverTarget(binding.ivLongType));
        } else {
            binding.ivLongType.setVisibility(GONE);
        }
        binding.itemPicRecyclerView.setVisibility(GONE);
        binding.ivVideoType.setVisibility(GONE);
    }


    protected void applyTopicsAndUsers(@NonNull ArticleInfo article, @NonNull Spannable spannableString) {
        SpanHighlighter.bindTopicClicks(spannableString, article.getArticleTopics());
        SpanHighlighter.bindUserClicks(spannableString, article.getArticleATUsers());
    }

    protected SpannableString buildStickTitle(boolean isStick, boolean icon, String title) {
        SpannableString spannableString = new SpannableString(title);
        if (isStick && icon) {
            StickIconSpan span = StickIconUtil.createIconSpan(getContext(), R.mipmap.discover_common_ic_stick_type);
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        return spannableString;
    }

    /**
     * Returns text cut to at most maxLine lines with ... appended, or null if it already fits;
     * maxLine must be at least 1. Text is laid out at defWidth with the view's paint and
     * line-spacing multiplier.
     */
    protected String getEllipsizedText(TextView textView, int defWidth, int maxLine, String text) {
        TextPaint textPaint = textView.getPaint();
        StaticLayout mTextLayout = new StaticLayout(text, textPaint, defWidth, Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), 0f, false);
        if (mTextLayout.getLineCount() > maxLine) {
            // The last allowed line runs from the start of line maxLine-1 to the start of line
            // maxLine, which exists because the layout has more lines.
            int lastLineStart = mTextLayout.getLineStart(maxLine - 1);
            String lastLineText = text.substring(lastLineStart, mTextLayout.getLineStart(maxLine));
            float lastLineWidth = textPaint.measureText(lastLineText);
            float ratio = lastLineWidth / defWidth;
            int numberCharsWithOutEllipsize = 0;
            // If that line fills more than 60% of the width, up to eight characters are dropped to
            // fit the ellipsis; e.g. defWidth 1000 and an 800px line give ratio 0.8 and (int) 6.4
            // = 6 characters cut, while a 500px line cuts none.
            if (ratio > 0.6f) numberCharsWithOutEllipsize = (int) (8 * ratio);
            int end = mTextLayout.getLineStart(maxLine) - numberCharsWithOutEllipsize;
            // trim also strips leading and trailing whitespace before ... is added.
            text = text.substring(0, end).trim() + "...";
            return text;
        }
        return null;
    }


    public void bindTitleWithIcon(ArticleInfo article, boolean icon) {
        String title = article.title;

        // 长文图标
        StickIconSpan longPicIconSpan = StickIconUtil.createIconSpan(getContext(), com.lorlanex.android.discover.R.mipmap.discover_ic_long_article_type);

        // The long-article icon is used on every path; icon only decides whether the pin icon is
        // added for pinned articles.
        SpannableString spannableString;
        if (article.isStick()) {
            if (icon) {
                // 置顶图标
                StickIconSpan span = StickIconUtil.createIconSpan(getContext(), R.mipmap.discover_common_ic_stick_type);
                // Four leading spaces: pin icon over index 0, gap at 1, long-article icon over
                // index 2, gap at 3 before the title.
                spannableString = new SpannableString("    " + title);
                spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(longPicIconSpan, 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // Without the pin icon, two spaces: long-article icon over index 0, gap at 1.
                spannableString = new SpannableString("  " + title);
                spannableString.setSpan(longPicIconSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            spannableString = new SpannableString("  " + title);
            spannableString.setSpan(longPicIconSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        binding.itemTitleView.setText(spannableString);
    }

    /**
     * Reports the outcome of the QR code load started in bindArticle.
     */
    public interface ImageLoadCallback {
        void onLoadReady();
        void onLoadFailed();
    }
}
