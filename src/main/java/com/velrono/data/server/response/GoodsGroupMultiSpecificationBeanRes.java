/*
 * Reply carrying a public list of multi-specification beans for a goods group.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class GoodsGroupMultiSpecificationBeanRes extends BaseRes {
    public List<com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean> data;

    /**
     * Serializable holder whose private int scheduleType is 0 by Java default until filled, and is
     * read only through getScheduleType.
     */
    public static class Data implements Serializable {
        private int scheduleType;

        public int getScheduleType() {
            return scheduleType;
        }
    }
}
