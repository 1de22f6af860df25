/*
 * Response carrying one CheckPointLessonWeiKeTask in its public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.CheckPointLessonWeiKeTask;

public class CheckPointLessonWeiKeTaskRes extends BaseRes {
    public CheckPointLessonWeiKeTask data;

}
