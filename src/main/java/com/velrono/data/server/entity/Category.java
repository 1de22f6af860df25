package com.velrono.data.server.entity;

import java.io.Serializable;

public class Category implements Serializable {
    public String name;
    /** the short name shown instead of name when set */
    public String alias;
    public long id;
    public long parent_id;
    public long level;
    public long sort;
    public int is_show;
}
