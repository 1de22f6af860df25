package com.velrono.data.server.entity;

import java.io.Serializable;

public class Category implements Serializable {
    public String name;
    public long id;
    public long parent_id;
    public long level;
    public long sort;
    public int is_show;
}
