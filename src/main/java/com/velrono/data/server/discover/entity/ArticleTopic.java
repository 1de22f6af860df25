/*
 * Holds one article topic as a numeric id and its display name, with plain getters and setters and
 * no checks on either value.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class ArticleTopic implements Serializable {
    private String topicName;
    private long id;

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
