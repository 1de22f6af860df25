/*
 * Footer for the article detail page that shows a read count and, below it, either a topic list or
 * a tips text, switching between the two. The view inflates its binding into itself on
 * construction and pads itself horizontally with the common margin. setTipsText and setTopicData
 * each hide the other area and adjust the read count's bottom padding, so the last of the two
 * calls decides what is shown.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.server.discover.entity.ArticleTopic;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.discover.binding.DiscoverArticleDetailFooterBinding;
import com.lorlanex.android.platform.utils.DensityUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DiscoverArticleDetailFooterView extends ConstraintLayout {

    /**
     * When false, setTopicData returns without touching visibility or padding, so whatever
     * setTipsText showed stays on screen.
     */
    protected boolean enableTopic = true;

    private DiscoverArticleDetailFooterBinding binding;

    public DiscoverArticleDetailFooterView(@NonNull @NotNull Context context) {
        // Every constructor ends in the three-argument one, so inflation and padding happen once
        // per instance.
        this(context, null);
    }

    protected void applyHorizontalPadding() {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        setPadding(padding, 0, padding, 0);
    }

    public DiscoverArticleDetailFooterView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverArticleDetailFooterView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DiscoverArticleDetailFooterBinding.inflate(LayoutInflater.from(context), this);
        applyHorizontalPadding();

    }

    public void setEnableTopic(boolean enableTopic) {
        this.enableTopic = enableTopic;
    }

    public void setReadCount(String text) {
        binding.readCount.setText(text);
    }

    public void setTipsText(CharSequence text) {
        binding.topicView.setVisibility(GONE);
        binding.textTips.setVisibility(VISIBLE);
        binding.textTips.setText(text);
        // Drops the read count's bottom padding to zero because no topic row sits beneath it;
        // setTopicData sets a 5 dp gap again when topics appear.
        binding.readCount.setPadding(binding.readCount.getPaddingLeft(), binding.readCount.getPaddingTop(), binding.readCount.getPaddingRight(), 0);
    }

    public void setTopicClickListener(OnClickListener listener) {
        binding.topicView.setTopicClickListener(listener);
    }

    public void setTopicData(List<ArticleTopic> topics) {
        if (enableTopic) {
            if (topics != null && topics.size() > 0) {
                binding.topicView.setTopicData(topics);
                binding.topicView.setVisibility(VISIBLE);
                // Only the non-empty branch sets the 5 dp gap; a null or empty list hides the
                // topics but leaves the bottom padding as it was.
                binding.readCount.setPadding(binding.readCount.getPaddingLeft(), binding.readCount.getPaddingTop(), binding.readCount.getPaddingRight(), DensityUtils.dipToPx(getContext(), 5.0F));
            } else {
                binding.topicView.setVisibility(GONE);
            }
            binding.textTips.setVisibility(GONE);
        }
    }
}
