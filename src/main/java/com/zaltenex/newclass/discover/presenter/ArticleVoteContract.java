package com.zaltenex.newclass.discover.presenter;

/**
 * Follow and unfollow actions for a topic, identified by the session and the topic id.
 */
public interface ArticleVoteContract {

    void unfollowTopic(String contentId, long articleId);

    void followTopic(String contentId, long articleId);
}
