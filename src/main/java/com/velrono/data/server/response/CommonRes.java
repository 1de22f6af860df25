/*
 * Response whose data bundles a daily study length, a day string, a nested CSProPlanTipsRes, a
 * remaining week length and a first-planning flag.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CommonRes extends BaseRes {
    public CommonDataBean data;

    public static class CommonDataBean implements Serializable {
        public float dailyStudyLength;
        public String day;
        public CSProPlanTipsRes tipsRes;
        public float remainWeekLength;
        public boolean firstPlanning;
    }
}
