/*
 * Keeps two topic lists side by side, recent topics and hot topics, both of type DiscoverTopic.
 * Each list is set and returned whole, with no copying or merging, so changes made through a
 * returned list show in the model.
 */
package com.velrono.data.server.discover.response;

import java.io.Serializable;
import java.util.List;

public class DiscoverRecentHotTopicModel implements Serializable {
    private List<com.velrono.data.server.discover.entity.DiscoverTopic> recentTopicList;
    private List<com.velrono.data.server.discover.entity.DiscoverTopic> hotTopicList;

    public List<com.velrono.data.server.discover.entity.DiscoverTopic> getRecentTopicList() {
        return recentTopicList;
    }

    public void setRecentTopicList(List<com.velrono.data.server.discover.entity.DiscoverTopic> recentTopicList) {
        this.recentTopicList = recentTopicList;
    }

    public List<com.velrono.data.server.discover.entity.DiscoverTopic> getHotTopicList() {
        return hotTopicList;
    }

    public void setHotTopicList(List<com.velrono.data.server.discover.entity.DiscoverTopic> hotTopicList) {
        this.hotTopicList = hotTopicList;
    }
}
