/*
 * Nests the goods detail info and turns it into a DBUserGoods row through one static converter.
 */
package com.velrono.data.server.entity;

import com.velrono.data.db.entity.DBUserGoods;
import java.io.Serializable;

public class GoodsDetailBean implements Serializable {

    public static class GoodsDetailInfo implements Serializable {
        public int goodsId;
        public String goodsName;
        public long buyOrderId;
        public int buyType;
        public int secondCategory;
        public String secondCategoryName;
        public long endTime;

        /** The user's goods row that the study pages read, built from the goods info the server sends. */
        public static DBUserGoods convertGoodsDetailInfo(GoodsDetailInfo info) {
            // Builds a new row on every call; a null info throws NullPointerException at the first
            // field read.
            DBUserGoods goods = new DBUserGoods();
            // Five values go to both a plain setter and its Safe counterpart (goods id, buy order
            // id, buy type, second category, end time); goodsName and secondCategoryName only get
            // the plain one.
            goods.setGoodsId(info.goodsId);
            goods.setSafeGoodsId(info.goodsId);
            goods.setGoodsName(info.goodsName);
            goods.setBuyOrderId(info.buyOrderId);
            goods.setSafeBuyOrderId(info.buyOrderId);
            goods.setBuyType(info.buyType);
            goods.setSafeBuyType(info.buyType);
            goods.setSecondCategory(info.secondCategory);
            goods.setSafeSecondCategoryId(info.secondCategory);
            goods.setSecondCategoryName(info.secondCategoryName);
            goods.setEndTime(info.endTime);
            goods.setSafeEndTime(info.endTime);
            return goods;
        }
    }
}
