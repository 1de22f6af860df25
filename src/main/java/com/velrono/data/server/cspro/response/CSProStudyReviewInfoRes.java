/*
 * Wraps one study review info object as the payload of a BaseRes answer, read through getData.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProStudyReviewInfo;

public class CSProStudyReviewInfoRes extends BaseRes {
    private CSProStudyReviewInfo data;

    public CSProStudyReviewInfo getData() {
        return data;
    }
}
