/*
 * Reply whose data is a private long, 0 until filled, and read through getData.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class LongRes extends BaseRes {
    private long data;

    public long getData() {
        return data;
    }
}
