/*
 * Serializable exam subscription: an id, an area name, and the second category's id and name.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class SubscribeExamInfo implements Serializable {
    public int id;
    public String second_category_name;
    public String area_name;
    public long second_category;
}
