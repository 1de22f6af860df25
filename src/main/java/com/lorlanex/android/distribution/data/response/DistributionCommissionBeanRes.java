package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.distribution.data.bean.DistributionCommissionBean;
import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

/**
 * getCommissionList: one page of withdrawal records.
 */
public class DistributionCommissionBeanRes extends BaseRes {

    private DistributionCommissionBeanRes.Page<DistributionCommissionBean> data;

    public DistributionCommissionBeanRes.Page<DistributionCommissionBean> getData() {
        return data;
    }

    public void setData(DistributionCommissionBeanRes.Page<DistributionCommissionBean> data) {
        this.data = data;
    }

    /** One page of a list. */
    public static class Page<T> {
        private List<T> list;

        public List<T> getList() {
            return list;
        }

        /** The same list, read as a list of a supertype (the goods list's mapper reads the base goods bean). */
        @SuppressWarnings("unchecked")
        public <E> List<E> getDataList() {
            return (List<E>) list;
        }
    }
}
