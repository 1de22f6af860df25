/*
 * Describes one study stage: its id, its name and a list of ProductListBean entries. Each entry
 * links a product id and a stage id to an optional ProductBean that carries the product's name.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;
import java.util.List;

public class SCCourseDescStageBean implements Serializable {
    public int id;
    public String name;
    public List<ProductListBean> studyStageProductList;

    public static class ProductListBean implements Serializable {
        public int productId;
        public int stageId;
        /** whether a stage explanation can be asked for */
        public boolean isHasExplain;
        /**
         * Can be null even when productId is set, so product names must be read through a null
         * check.
         */
        public ProductBean product;
    }

    public static class ProductBean implements Serializable {
        public String name;
    }
}
