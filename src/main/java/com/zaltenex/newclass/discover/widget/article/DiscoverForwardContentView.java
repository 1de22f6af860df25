/*
 * Padded vertical container that shows an article's text with clickable topic and mentioned-user
 * spans. Every constructor funnels into the three-argument one, which inflates the content layout
 * and finds the text view; bindContent then rebuilds the spanned text on each call.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.util.SpanHighlighter;
import com.lorlanex.android.discover.common.R;

public class DiscoverForwardContentView extends LinearLayout {

    protected TextView contentView;

    public DiscoverForwardContentView(@NonNull Context context) {
        this(context, null);
    }

    public DiscoverForwardContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverForwardContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    protected void initLayout() {
        setOrientation(VERTICAL);
        // Attached to this view, so the returned root is this layout; a subclass can swap the
        // layout through getContentLayoutId.
        View rootLayout = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), this, true);
        contentView = rootLayout.findViewById(R.id.text_content);
        applyHorizontalPadding();
    }

    protected void applyHorizontalPadding() {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        setPadding(padding, 0, padding, 0);
    }

    public void bindContent(ArticleInfo articleInfo) {
        // A layout without a text_content view leaves contentView null, and binding is then
        // skipped.
        if (contentView == null) return;
        // Empty content clears the previous text and returns early.
        if (TextUtils.isEmpty(articleInfo.content)) {
            contentView.setText(null);
            return;
        }
        String content = articleInfo.content;
        // A SpannableString is built so SpanHighlighter can attach the topic and user click spans
        // before the text is set.
        SpannableString spannableString = new SpannableString(content);
        SpanHighlighter.bindTopicClicks(spannableString, articleInfo.getArticleTopics());
        SpanHighlighter.bindUserClicks(spannableString, articleInfo.getArticleATUsers());
        contentView.setText(spannableString);
    }

    protected int getContentLayoutId() {
        return R.layout.discover_common_forward_content_layout;
    }
}
