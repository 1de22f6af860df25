package com.velrono.data.server.entity;

import java.io.Serializable;

public class GoodsDetailBean implements Serializable {
    public GoodsDetailInfo GoodsDetailInfo;

    public static class GoodsDetailInfo implements Serializable {
        public String convertGoodsDetailInfo(String arg0) {
            return null;
        }
    }
}
