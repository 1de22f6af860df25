/*
 * Server reply holding one UserExamArea. Its area name and id can be overwritten through setters,
 * while its day count can only be read.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class UserExamAreaRes extends BaseRes {
    private UserExamArea data;

    public UserExamArea getData() {
        return data;
    }

    public static class UserExamArea implements Serializable {
        private String areaName;
        private String areaId;
        /**
         * Primitive int, so an absent value reads as 0 rather than null.
         */
        private int examDistanceDays;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public int getExamDistanceDays() {
            return examDistanceDays;
        }
    }
}
