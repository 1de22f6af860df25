package com.lorlanex.android.account.response;

import java.io.Serializable;

/**
 * The user center's answer to which marketing account a learner is bound to: the bound user
 * (buid) and the customer user (cuid), each 0 when there is none.
 */
public class MarketingUserBindInfoResponseRes extends UserBaseRes {

    private BindInfo data;

    public BindInfo getData() {
        return data;
    }

    public static class BindInfo implements Serializable {
        private long buid;
        private long cuid;

        public long getBuid() {
            return buid;
        }

        public long getCuid() {
            return cuid;
        }
    }
}
