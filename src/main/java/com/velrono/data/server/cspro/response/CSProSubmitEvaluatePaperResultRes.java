/*
 * Holds a String as the answer's data; getData returns null when it is unset.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProSubmitEvaluatePaperResultRes extends BaseRes {
    private String data;

    public String getData() {
        return data;
    }
}
