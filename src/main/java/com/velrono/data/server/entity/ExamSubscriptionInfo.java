/*
 * Holds a subscription id, a second category name and exam_k_area_map, a map from integer keys to
 * strings.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.Map;

public class ExamSubscriptionInfo implements Serializable {
    public int id;
    public String second_category_name;
    public Map<Integer, String> exam_k_area_map;
}
