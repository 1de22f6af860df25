/*
 * Holds one CSProReviewReportByChapterBean in data; getData returns it directly, or null when the
 * field is empty.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProReviewReportByChapterBean;

public class CSProReviewReportByChapterRes extends BaseRes {
    private CSProReviewReportByChapterBean data;

    public CSProReviewReportByChapterBean getData() {
        return data;
    }
}
