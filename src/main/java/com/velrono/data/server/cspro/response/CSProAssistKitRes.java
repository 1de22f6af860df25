/*
 * Wraps a response whose data payload is a single CSProAssistKitInfo, exposed through getData.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProAssistKitInfo;

public class CSProAssistKitRes extends BaseRes {
    private CSProAssistKitInfo data;

    public CSProAssistKitInfo getData() {
        return data;
    }
}
