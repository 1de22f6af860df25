package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBLiveClass implements Serializable {
    private Integer second_category;

    public Integer getSecond_category() {
        return second_category;
    }
}
