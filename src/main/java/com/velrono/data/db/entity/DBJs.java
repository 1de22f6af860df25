package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBJs implements Serializable {
    private String link;
    private String data;

    public void setLink(String link) {
        this.link = link;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
