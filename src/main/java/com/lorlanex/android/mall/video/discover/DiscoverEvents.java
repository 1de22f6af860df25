/*
 * Holds string constants that name discover actions such as following authors, liking or
 * commenting on articles and comments, choosing a user or topic, and deleting, publishing, sharing
 * or transmitting articles. Every value begins with "discover_", and no two values are equal.
 */
package com.lorlanex.android.mall.video.discover;

/**
 * Every member is a static final String set to a literal, so each is a compile-time constant that
 * Java copies into every class that reads it. A changed value only reaches those classes when they
 * are recompiled.
 */
public class DiscoverEvents {

    /**
     * 刷新关注信息
     */
    public static final String REFRESH_FOLLOW = "discover_refresh_follow";

    /**
     * 关注作者
     */
    public static final String ON_FOLLOW_AUTHOR = "discover_on_follow_author";

    /**
     * 取消关注作者
     */
    public static final String ON_UNFOLLOW_AUTHOR = "discover_on_unfollow_author";

    /**
     * 点赞文章
     */
    public static final String ON_LIKE_ARTICLE = "discover_on_like_article";

    /**
     * 取消点赞文章
     */
    public static final String ON_UNLIKE_ARTICLE = "discover_on_unlike_article";

    /**
     * 评论文章
     */
    public static final String COMMENT_ARTICLE = "discover_comment_article";

    /**
     * 评论文章评论
     */
    public static final String COMMENT_ARTICLE_COMMENT = "discover_comment_article_comment";

    /**
     * 点赞评论
     */
    public static final String ON_LIKE_COMMENT = "discover_on_like_comment";

    /**
     * 取消点赞评论
     */
    public static final String ON_UNLIKE_COMMENT = "discover_on_unlike_comment";

    /**
     * 选择用户
     */
    public static final String ON_SELECT_USER = "discover_on_select_user";

    /**
     * 选择话题
     */
    public static final String SELECT_TOPIC = "discover_select_topic";

    /**
     * 删除文章
     */
    public static final String ON_DELETE_ARTICLE = "discover_on_delete_article";

    /**
     * 发布文章
     */
    public static final String ON_PUBLISH_ARTICLE = "discover_on_publish_article";

    /**
     * 分享文章
     */
    public static final String ON_SHARE_ARTICLE = "discover_on_share_article";

    /**
     * 转发文章
     */
    public static final String ON_TRANSMIT_ARTICLE = "discover_on_transmit_article";

}
