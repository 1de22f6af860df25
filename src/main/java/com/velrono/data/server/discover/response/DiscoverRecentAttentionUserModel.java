/*
 * Keeps two separate user lists for one model: recently seen users and users in the attention
 * list, both of type DiscoverAttentionUserBean. Each list is read and replaced whole through its
 * getter and setter. The class does not merge, copy or deduplicate them, so one user may appear in
 * both lists.
 */
package com.velrono.data.server.discover.response;

import java.io.Serializable;
import java.util.List;

public class DiscoverRecentAttentionUserModel implements Serializable {
    private List<com.velrono.data.server.discover.entity.DiscoverAttentionUserBean> recentUserList;
    private List<com.velrono.data.server.discover.entity.DiscoverAttentionUserBean> attentionUserList;

    public List<com.velrono.data.server.discover.entity.DiscoverAttentionUserBean> getRecentUserList() {
        return recentUserList;
    }

    public void setRecentUserList(List<com.velrono.data.server.discover.entity.DiscoverAttentionUserBean> recentUserList) {
        this.recentUserList = recentUserList;
    }

    public List<com.velrono.data.server.discover.entity.DiscoverAttentionUserBean> getAttentionUserList() {
        return attentionUserList;
    }

    public void setAttentionUserList(List<com.velrono.data.server.discover.entity.DiscoverAttentionUserBean> attentionUserList) {
        this.attentionUserList = attentionUserList;
    }
}
