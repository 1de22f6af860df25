/*
 * Wraps one CSProReviewQuestionInfo in data; getData returns that object, or null when nothing was
 * set.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProReviewQuestionInfo;

public class CSProReviewQuestionRes extends BaseRes {
    private CSProReviewQuestionInfo data;

    public CSProReviewQuestionInfo getData() {
        return data;
    }
}
