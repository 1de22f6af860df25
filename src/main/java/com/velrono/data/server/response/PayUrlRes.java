/*
 * Reply carrying payment launch details in PayUrlBean: a pay URL, an app order id, a pay app id, a
 * merchant and an app id, all strings.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class PayUrlRes extends BaseRes {
    public PayUrlBean data;

    /**
     * Each field has a getter and no setter, so the values are only those filled into the object;
     * any of them is null when absent.
     */
    public static class PayUrlBean implements Serializable {
        private String payUrl;
        private String appOrderId;
        private String payAppId;
        private String merchant;
        private String appId;

        public String getPayUrl() {
            return payUrl;
        }

        public String getAppOrderId() {
            return appOrderId;
        }

        public String getPayAppId() {
            return payAppId;
        }

        public String getMerchant() {
            return merchant;
        }

        public String getAppId() {
            return appId;
        }
    }
}
