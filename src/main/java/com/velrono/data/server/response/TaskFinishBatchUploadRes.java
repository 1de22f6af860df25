/*
 * Reply whose data is a primitive int, which is 0 unless filled.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class TaskFinishBatchUploadRes extends BaseRes {
    public int data;
}
