/*
 * Reply that holds one sale code and a status code. Data adds nothing to CrmSaleCodeBean, so it
 * can be used wherever that bean or ISaleBean is expected.
 */
package com.velrono.data.server.wechatsale.response;

import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CrmSaleCodeRes extends BaseRes {
    private Data data;
    private int statusCode;

    public Data getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public static class Data extends CrmSaleCodeBean {
    }
}
