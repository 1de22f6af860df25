/*
 * Response carrying one ExamSubscriptionInfo in its public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.ExamSubscriptionInfo;

public class ExamSubscriptionInfoRes extends BaseRes {
    public ExamSubscriptionInfo data;
}
