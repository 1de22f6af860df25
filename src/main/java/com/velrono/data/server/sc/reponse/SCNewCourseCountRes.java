/*
 * Reply whose data is a plain int count, reading 0 when unset.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class SCNewCourseCountRes extends BaseRes {
    private int data;

    public int getData() {
        return data;
    }
}
