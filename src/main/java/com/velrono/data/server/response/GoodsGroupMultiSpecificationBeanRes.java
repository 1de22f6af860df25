package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class GoodsGroupMultiSpecificationBeanRes extends BaseRes {
    public List<Data> data;

    public static class Data implements Serializable {
        private int scheduleType;

        public int getScheduleType() {
            return scheduleType;
        }
    }
}
