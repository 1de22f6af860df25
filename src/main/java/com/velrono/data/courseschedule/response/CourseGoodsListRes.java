/*
 * Response type that adds to BaseRes a data field holding a list of CourseGoods.
 */
package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.courseschedule.entity.CourseGoods;
import java.util.List;

public class CourseGoodsListRes extends BaseRes {
    private List<CourseGoods> data;

    public List<CourseGoods> getData() {
        return data;
    }
}
