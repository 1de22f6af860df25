package com.zaltenex.newclass.discover.widget.article;

import android.view.ViewGroup;

import com.velrono.data.server.discover.entity.ArticleInfo;

/**
 * The content part of an article row. List rows bind through bindArticle, detail rows through
 * bindData; each view overrides the one its holder calls.
 */
public interface ArticleItemView<T extends ViewGroup> {

    /** Marker for the click callbacks a content view hands out; each view extends it. */
    interface ArticleEventListener {
    }

    default void setupUISetter() {
    }

    default void initSetter() {
    }

    default void setDefaultUISetter() {
    }

    /** The content shown inside a forwarded article; no view draws it differently. */
    default void enableForwardMode() {
    }

    void setArticleEventListener(ArticleEventListener listener);

    void setViewVisible(boolean visible);

    default void bindArticle(ArticleInfo article, int position, boolean isFreeOrBuy) {
    }

    default void bindData(ArticleInfo article, int position, boolean isGroup) {
    }

    T getRoot();
}
