/*
 * Wraps one CSProUnCompleteDay object as the payload of a BaseRes answer, read via getData.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProUnCompleteDay;

public class CSProUnCompleteDayRes extends BaseRes {
    private CSProUnCompleteDay data;

    public CSProUnCompleteDay getData() {
        return data;
    }
}
