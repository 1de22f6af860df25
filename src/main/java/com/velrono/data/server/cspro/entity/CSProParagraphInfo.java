package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProParagraphInfo implements Serializable {
    public static final int CREATOR = 1;
    private String content;
    private String name;
    private int rule;
    private int contentType;
    private int endPoint;
    private int startPoint;
    private Integer id;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public int getRule() {
        return rule;
    }

    public int getContentType() {
        return contentType;
    }

    public int getEndPoint() {
        return endPoint;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public Integer getId() {
        return id;
    }
}
