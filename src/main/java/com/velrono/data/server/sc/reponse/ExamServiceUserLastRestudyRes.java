/*
 * Server reply carrying one UserLastRestudyBean, reachable only through getData.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.refund.UserLastRestudyBean;

public class ExamServiceUserLastRestudyRes extends BaseRes {
    private UserLastRestudyBean data;

    public UserLastRestudyBean getData() {
        return data;
    }
}
