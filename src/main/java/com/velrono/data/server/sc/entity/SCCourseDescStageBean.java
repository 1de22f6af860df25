package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class SCCourseDescStageBean implements Serializable {
    public static class ProductListBean implements Serializable {
    }
}
