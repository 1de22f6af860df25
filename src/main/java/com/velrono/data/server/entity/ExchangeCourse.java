/*
 * Carries the goods, course and category ids of a course exchange.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class ExchangeCourse implements Serializable {
    public int goods_id;
    public int second_category;
    public int course_id;
    public int category_id;
}
