/*
 * Pairs a topic id with its name through plain getters and setters; DiscoverTopic extends it with
 * counts, flags and descriptive text.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class DiscoverSimpleTopic implements Serializable {
    private long id;
    private String topicName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
