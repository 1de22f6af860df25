/*
 * An answer carrying all the schedule entries of goods as a list in data.
 */
package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.goodsdetail.entity.GoodsSchedules;

import java.util.List;

public class GoodsAllScheduleRes extends BaseRes {
    public List<GoodsSchedules> data;
}
