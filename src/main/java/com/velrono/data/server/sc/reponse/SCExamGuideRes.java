/*
 * Reply carrying one SCExamGuideBean; unlike most replies here it has a setter, so callers can
 * replace the payload after parsing.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.SCExamGuideBean;

public class SCExamGuideRes extends BaseRes {
    private SCExamGuideBean data;

    public SCExamGuideBean getData() {
        return data;
    }

    public void setData(SCExamGuideBean data) {
        this.data = data;
    }
}
