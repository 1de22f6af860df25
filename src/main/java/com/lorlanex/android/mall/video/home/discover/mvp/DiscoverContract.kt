/*
 * Declares the Discover page's MVP contract: the presenter starts follow, unfollow, like and
 * unlike requests, each taking a possibly null token and an id, and the view receives one success
 * callback and one failure callback for each action.
 */
package com.lorlanex.android.mall.video.home.discover.mvp

import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * Each presenter method is paired with two view methods: the success one receives the same id that
 * was passed in, and the failure one receives a Throwable.
 */
interface DiscoverContract {
    /**
     * Discover页相关Presenter接口定义
     */
    interface DiscoverPresenter<V : DiscoverView> : PresenterLifecycle<V> {
        /**
         * 关注作者
         */
        fun followAuthor(token: String?, authorId: Long)

        /**
         * 取消关注作者
         */
        fun unfollowAuthor(token: String?, authorId: Long)

        /**
         * 点赞文章
         */
        fun likeArticle(token: String?, articleId: Long)

        /**
         * 取消点赞文章
         */
        fun unlikeArticle(token: String?, articleId: Long)
    }

    /**
     * Discover页相关View接口定义
     */
    interface DiscoverView : BaseView {
        /**
         * 关注作者成功
         */
        fun onAuthorFollowed(authorId: Long)

        /**
         * 关注作者失败
         */
        fun onAuthorFollowFailed(error: Throwable)

        /**
         * 取消关注作者成功
         */
        fun onAuthorUnfollowed(authorId: Long)

        /**
         * 取消关注作者失败
         */
        fun onAuthorUnfollowFailed(error: Throwable)

        /**
         * 点赞文章成功
         */
        fun onArticleLiked(articleId: Long)

        /**
         * 点赞文章失败
         */
        fun onArticleLikeFailed(error: Throwable)

        /**
         * 取消点赞文章成功
         */
        fun onArticleUnliked(articleId: Long)

        /**
         * 取消点赞文章失败
         */
        fun onArticleUnlikeFailed(error: Throwable)
    }
}
