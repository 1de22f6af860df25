/*
 * Reply holding one SCLastUserVideoLogBean as data, read-only through getData.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.SCLastUserVideoLogBean;

public class SCLastUserVideoLogRes extends BaseRes {
    private SCLastUserVideoLogBean data;

    public SCLastUserVideoLogBean getData() {
        return data;
    }
}
