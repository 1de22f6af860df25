/*
 * Carries a single boolean in data, read with isData; it is false when never set.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProCheckTeacherRes extends BaseRes {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
