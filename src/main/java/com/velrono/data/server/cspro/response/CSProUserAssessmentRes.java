/*
 * Holds a single int as the answer's data, which reads 0 when never set.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProUserAssessmentRes extends BaseRes {
    private int data;

    public int getData() {
        return data;
    }
}
