package com.velrono.data.server.faq.entity;

import java.io.Serializable;

public class FAQCategory implements Serializable {
    public int parent_id;
    public int id;
    private String name;

    public String getName() {
        return name;
    }
}
