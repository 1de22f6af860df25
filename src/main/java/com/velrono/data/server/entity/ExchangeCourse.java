package com.velrono.data.server.entity;

import java.io.Serializable;

public class ExchangeCourse implements Serializable {
    public int goods_id;
    public int second_category;
    public String course_id;
    public String category_id;
}
