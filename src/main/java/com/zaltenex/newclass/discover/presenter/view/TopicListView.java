/*
 * Adds two callbacks to TopicDetailView's follow callbacks: a topic-detail failure, and showTopic,
 * which receives one DiscoverTopic.
 */
package com.zaltenex.newclass.discover.presenter.view;

import com.velrono.data.server.discover.entity.DiscoverTopic;

public interface TopicListView extends TopicDetailView {

    void onGetTopicDetailFailure(Throwable throwable);

    /**
     * 添加话题
     */
    void showTopic(DiscoverTopic topic);
}
