/*
 * Wraps one CSProCheckStudyResult in data, read through getData, which returns null until the
 * field is set.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProCheckStudyResult;

public class CSProCheckStudyResultRes extends BaseRes {
    private CSProCheckStudyResult data;

    public CSProCheckStudyResult getData() {
        return data;
    }
}
