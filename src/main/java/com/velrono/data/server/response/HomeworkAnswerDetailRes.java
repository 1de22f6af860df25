/*
 * Reply holding a single HomeworkAnswerDetail entity in its public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.HomeworkAnswerDetail;

public class HomeworkAnswerDetailRes extends BaseRes {
    public HomeworkAnswerDetail data;
}
