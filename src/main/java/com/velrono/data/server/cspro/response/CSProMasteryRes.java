/*
 * Wraps a single CSProMasteryBean in data; getData returns it unchanged, or null.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProMasteryBean;

public class CSProMasteryRes extends BaseRes {
    private CSProMasteryBean data;

    public CSProMasteryBean getData() {
        return data;
    }
}
