/*
 * Holds one CSProReviewQuestionReport in data, handed back unchanged by getData, or null if unset.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProReviewQuestionReport;

public class CSProReviewQuestionReportRes extends BaseRes {
    private CSProReviewQuestionReport data;

    public CSProReviewQuestionReport getData() {
        return data;
    }
}
