/*
 * Groups product entries under one category id and name; each entry carries its ids, a product
 * name, a type code and a supportPreListen flag.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsGroupProductList implements Serializable {
    public List<GoodsGroupProductBean> goodsProductBean;
    public int categoryId;
    public String categoryName;

    public static class GoodsGroupProductBean implements Serializable {
        private boolean supportPreListen;
        public int categoryId;
        public int secondCategory;
        public String productName;
        /**
         * A long object id, unlike the int category ids.
         */
        public long objId;
        public int type;

        public boolean isSupportPreListen() {
            return supportPreListen;
        }
    }
}
