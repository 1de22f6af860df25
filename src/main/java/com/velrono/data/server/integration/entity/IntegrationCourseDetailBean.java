/*
 * Exchange details of a course: credit, exchangeCount, limit and goods id. The goodsGroup field
 * uses GoodsGroupDetailBean, not the nested two-field GoodsGroup class.
 */
package com.velrono.data.server.integration.entity;

import java.io.Serializable;

public class IntegrationCourseDetailBean implements Serializable {
    public int credit;
    public int exchangeCount;
    public int limit;
    public com.velrono.data.server.entity.GoodsGroupDetailBean goodsGroup;
    public long goodsId;

    public static class GoodsGroup implements Serializable {
        public String name;
        public int id;
    }
}
