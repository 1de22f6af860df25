package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProReviewListItemBean implements Serializable {
    private int isComplete;

    public int getIsComplete() {
        return isComplete;
    }
}
