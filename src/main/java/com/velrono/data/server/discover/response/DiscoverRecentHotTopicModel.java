package com.velrono.data.server.discover.response;

import java.io.Serializable;
import java.util.List;

public class DiscoverRecentHotTopicModel implements Serializable {
    private List<String> recentTopicList;
    private List<String> hotTopicList;

    public List<String> getRecentTopicList() {
        return recentTopicList;
    }

    public void setRecentTopicList(List<String> recentTopicList) {
        this.recentTopicList = recentTopicList;
    }

    public List<String> getHotTopicList() {
        return hotTopicList;
    }

    public void setHotTopicList(List<String> hotTopicList) {
        this.hotTopicList = hotTopicList;
    }
}
