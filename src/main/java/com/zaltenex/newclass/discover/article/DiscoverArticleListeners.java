/*
 * Groups the callback interfaces that article views use to report user actions. They cover taps on
 * the author and follow toggles, taps on an article, goods item, action or tag, management actions
 * such as delete, report and collect, and menu actions. Each group is a separate nested interface,
 * so a class can implement only the groups it handles.
 */
package com.zaltenex.newclass.discover.article;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.entity.GoodsGroupListBean;

/**
 * 文章相关的回调接口
 */
public interface DiscoverArticleListeners {

    interface AuthorListener {
        void onAuthorClick(@NonNull ArticleAuthor author);
        /**
         * Receives the checkbox that was toggled together with the new follow value.
         */
        void onAuthorFollowChanged(CheckBox checkBox, @NonNull ArticleAuthor author, boolean follow);
    }

    // 交互区域的相关回调，比如点击标签 / 文章等
    interface ArticleOperationListener {
        void onArticleClick(@NonNull ArticleInfo articleInfo);
        void onGoodsClick(GoodsGroupListBean bean);
        void onArticleAction(@NonNull ArticleInfo articleInfo);
        void onArticleTagClick(@NonNull ArticleInfo articleInfo, @NonNull String tag);
    }

    interface ArticleManageListener {
        void onArticleDelete(@NonNull ArticleInfo articleInfo);
        void onArticleReport(@NonNull ArticleInfo articleInfo);
        void onArticleCollect(@NonNull ArticleInfo articleInfo);
    }

    interface ArticleMenuListener {
        void onArticleOpen(@NonNull ArticleInfo articleInfo);
        void onArticleFavorite(@NonNull ArticleInfo articleInfo);
        void onArticleLike(@NonNull ArticleInfo articleInfo);
        void onArticleItemChange(@NonNull ArticleInfo articleInfo, int followStatus);
    }
}
