/*
 * One schedule entry of goods: the goods id, a schedule type code, an alias to show and the
 * schedule text, all read through getters.
 */
package com.velrono.data.server.goodsdetail.entity;

import java.io.Serializable;

public class GoodsSchedules implements Serializable {
    private String showAlias;
    private int scheduleType;
    private long goodsId;
    private String scheduleInfo;

    public String getShowAlias() {
        return showAlias;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getScheduleInfo() {
        return scheduleInfo;
    }
}
