/*
 * Wraps a single CSProResourceDetailBean in data; getData returns it, or null when absent.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProResourceDetailBean;

public class CSProResourceDetailRes extends BaseRes {
    private CSProResourceDetailBean data;

    public CSProResourceDetailBean getData() {
        return data;
    }
}
