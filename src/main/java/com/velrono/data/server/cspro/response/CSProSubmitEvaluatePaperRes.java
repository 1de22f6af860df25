/*
 * Wraps one submitted evaluation paper bean as the payload of a BaseRes answer, read via getData.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProSubmitEvaluatePaperBean;

public class CSProSubmitEvaluatePaperRes extends BaseRes {
    private CSProSubmitEvaluatePaperBean data;

    public CSProSubmitEvaluatePaperBean getData() {
        return data;
    }
}
