/*
 * Holds a single double as the answer's data, 0.0 when unset.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class DoubleRes extends BaseRes {
    private double data;

    public double getData() {
        return data;
    }
}
