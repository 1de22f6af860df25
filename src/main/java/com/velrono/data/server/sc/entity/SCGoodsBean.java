/*
 * Outer holder with no fields of its own; only its nested TeachersBean, a teacher image and name
 * pair, carries data.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class SCGoodsBean implements Serializable {
    public static class TeachersBean implements Serializable {
        public String teacherImg;
        public String teacherName;
    }
}
