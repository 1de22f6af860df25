package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean;

/**
 * registerPromoteAmbassador: whether the user became an ambassador.
 */
public class DistributionRegisterPromoteAmbassadorRes extends BaseRes {

    private DistributionRegisterPromoteAmbassadorRes.RegisterResult data;

    public DistributionRegisterPromoteAmbassadorRes.RegisterResult getData() {
        return data;
    }

    public void setData(DistributionRegisterPromoteAmbassadorRes.RegisterResult data) {
        this.data = data;
    }

    /**
     * The new ambassador's record (registration succeeded when it has an id); saleCodeBean is the
     * assistant's code looked up after it.
     */
    public static class RegisterResult {
        private long id;
        private CrmSaleCodeBean saleCodeBean;

        public boolean isSuccessful() {
            return id > 0;
        }

        public CrmSaleCodeBean getSaleCodeBean() {
            return saleCodeBean;
        }

        public void setSaleCodeBean(CrmSaleCodeBean saleCodeBean) {
            this.saleCodeBean = saleCodeBean;
        }
    }
}
