/*
 * Reply whose data is a primitive int, which stays 0 unless it is filled.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class IntRes extends BaseRes {
    public int data;
}
