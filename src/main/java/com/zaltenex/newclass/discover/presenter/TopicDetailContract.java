/*
 * Adds loading a topic by id to the topic follow and unfollow actions.
 */
package com.zaltenex.newclass.discover.presenter;

public interface TopicDetailContract extends ArticleVoteContract {
    
    void loadTopicDetail(long topicId);
    
}
