package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class StudyGoodsCategoryDataBean implements Serializable {
    public static class StudyGoodsCategoryBean implements Serializable {
        public int categoryId;
        public String firstCategory;
        public String secondCategory;
        public long learningTime;
        public List<Integer> productIds;
    }
}
