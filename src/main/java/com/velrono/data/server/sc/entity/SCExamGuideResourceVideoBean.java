package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class SCExamGuideResourceVideoBean implements Serializable {
    private int optType;
    private String playUrl;
    private String categoryName;
    private String resourceVideo;

    public int getOptType() {
        return optType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getResourceVideo() {
        return resourceVideo;
    }
}
