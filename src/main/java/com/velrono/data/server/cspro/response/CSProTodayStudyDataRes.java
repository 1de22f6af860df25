/*
 * Wraps one today's study data object as a BaseRes answer's payload, read via getData.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProTodayStudyData;

public class CSProTodayStudyDataRes extends BaseRes {
    private CSProTodayStudyData data;

    public CSProTodayStudyData getData() {
        return data;
    }
}
