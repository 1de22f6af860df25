/*
 * Holds a single long as the answer's data, which reads 0 when never set.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProStudyScheduleUploadResultRes extends BaseRes {
    private long data;

    public long getData() {
        return data;
    }
}
