/*
 * Detail view for the FAQ article style, reusing the short-article layout, picture list and title
 * and content binding from DiscoverArticleDetailViewShort; each constructor passes its arguments
 * to the matching parent constructor and then runs initView.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 发现
 * 文章详情页，样式：短文
 */
public class DiscoverArticleDetailViewFAQ extends DiscoverArticleDetailViewShort {

    public DiscoverArticleDetailViewFAQ(@NonNull Context context) {
        super(context);
        initView();
    }

    public DiscoverArticleDetailViewFAQ(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DiscoverArticleDetailViewFAQ(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}
