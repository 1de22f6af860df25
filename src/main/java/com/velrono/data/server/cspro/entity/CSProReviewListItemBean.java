package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProReviewListItemBean implements Serializable {
    private int isComplete;
    private String name;

    /** The knowledge point's name, which the list shows. */
    public String getName() {
        return name;
    }

    public int getIsComplete() {
        return isComplete;
    }
}
