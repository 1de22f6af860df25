/*
 * Holds the string keys for discover events, such as following, liking, commenting, publishing,
 * deleting and sharing, plus a login-success key. Each constant is only a unique key that senders
 * and receivers compare; TopicDetailActivity, for example, compares holder.getKey() with
 * ON_PUBLISH_ARTICLE.
 */
package com.zaltenex.newclass.discover;

public class DiscoverEvents {
    public static final String REFRESH_FOLLOW = "discover_refresh_follow"; // 刷新关注列表
    public static final String ON_FOLLOW_AUTHOR = "discover_on_follow_author"; // 关注作者
    public static final String ON_UNFOLLOW_AUTHOR = "discover_on_unfollow_author"; // 取消关注作者
    public static final String ON_LIKE_ARTICLE = "discover_on_like_article"; // 点赞帖子
    public static final String ON_UNLIKE_ARTICLE = "discover_on_unlike_article"; // 取消点赞帖子
    public static final String COMMENT_ARTICLE = "discover_comment_article"; // 评论帖子
    public static final String COMMENT_ARTICLE_COMMENT = "discover_comment_article_comment"; // 评论帖子的评论
    public static final String ON_LIKE_COMMENT = "discover_on_like_comment"; // 点赞评论
    public static final String ON_UNLIKE_COMMENT = "discover_on_unlike_comment"; // 取消点赞评论
    public static final String ON_SELECT_USER = "discover_on_select_user"; // 选择用户信息
    public static final String SELECT_TOPIC = "discover_select_topic"; // 选择话题
    public static final String ON_DELETE_ARTICLE = "discover_on_delete_article"; // 删除帖子
    public static final String ON_PUBLISH_ARTICLE = "discover_on_publish_article"; // 发帖返回
    public static final String ON_SHARE_ARTICLE = "discover_on_share_article"; // 分享帖子
    public static final String ON_TRANSMIT_ARTICLE = "discover_on_transmit_article"; // 转发帖子

    /**
     * Unlike the other keys, this value has no discover_ prefix.
     */
    public static final String ACCOUNT_LOGIN_SUCCESS = "account_login_success"; // 登录成功
}
