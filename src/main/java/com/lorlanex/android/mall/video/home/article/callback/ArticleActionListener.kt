package com.lorlanex.android.mall.video.home.article.callback

import com.velrono.data.server.discover.entity.ArticleInfo

/**
 * 文章交互监听回调接口
 */
interface ArticleActionListener {
    /**
     * 文章布局整体点击事件回调
     */
    fun onArticleClick(article: ArticleInfo)

    /**
     * 点赞点击事件回调
     */
    fun onArticleLike(article: ArticleInfo)

    /**
     * 分享点击事件回调
     */
    fun onArticleShare(article: ArticleInfo)

    /**
     * 评论点击事件回调
     */
    fun onArticleComment(article: ArticleInfo)

    /**
     * 收藏点击事件回调
     */
    fun onArticleCollect(article: ArticleInfo)

    /**
     * 播放点击事件回调
     */
    fun onArticlePlay(article: ArticleInfo)
}
