package com.velrono.data.server.discover.response;

import java.io.Serializable;
import java.util.List;

public class DiscoverRecentAttentionUserModel implements Serializable {
    private List<String> recentUserList;
    private List<String> attentionUserList;

    public List<String> getRecentUserList() {
        return recentUserList;
    }

    public void setRecentUserList(List<String> recentUserList) {
        this.recentUserList = recentUserList;
    }

    public List<String> getAttentionUserList() {
        return attentionUserList;
    }

    public void setAttentionUserList(List<String> attentionUserList) {
        this.attentionUserList = attentionUserList;
    }
}
