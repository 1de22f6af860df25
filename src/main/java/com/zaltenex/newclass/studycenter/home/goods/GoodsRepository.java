package com.zaltenex.newclass.studycenter.home.goods;

import com.velrono.data.db.entity.DBUserGoods;

import java.util.List;

/**
 * The current user's goods as stored on the device, for the study center list when the server
 * can't be reached.
 */
public interface GoodsRepository {

    /** The stored goods of a first category, second category and goods type; 0 matches any. */
    List<DBUserGoods> queryUserGoods(int firstCategoryId, int secondCategoryId, int goodType);

    /** Stores a page of goods from the server and hands it back, pinned goods first. */
    List<DBUserGoods> saveGoods(List<DBUserGoods> goodsList, int secondCategoryId, int offset);

    /** The pin value for a goods pinned now: above every pin stored so far. */
    int getTopGoodsUpValue();

    void setGoodsUp(int goodsId, int isGoodsUp);

    /** Pinned goods first, the latest pin on top; the rest keep their order. */
    void sortByPriority(List<DBUserGoods> goodsList);
}
