/*
 * Reply for a sale entrance: a status code plus Data, which says whether the call succeeded and
 * carries the sale code as a CrmSaleCodeBean. All values are read through getters only, and data
 * and the nested bean stay null unless the reply fills them.
 */
package com.velrono.data.server.wechatsale.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean;
import java.io.Serializable;

public class WechatSaleEntranceRes extends BaseRes {
    private Data data;
    private int statusCode;

    public Data getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public static class Data implements Serializable {
        private boolean successful;
        private CrmSaleCodeBean microMarketingWechat;

        public boolean isSuccessful() {
            return successful;
        }

        public CrmSaleCodeBean getMicroMarketingWechat() {
            return microMarketingWechat;
        }
    }
}
