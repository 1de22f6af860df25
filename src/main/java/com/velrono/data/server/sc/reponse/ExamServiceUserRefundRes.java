/*
 * Server reply carrying one ReFundStatusBean.ReFundApplyBean, the nested apply type rather than
 * the full status bean.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.refund.ReFundStatusBean;

public class ExamServiceUserRefundRes extends BaseRes {
    private ReFundStatusBean.ReFundApplyBean data;

    public ReFundStatusBean.ReFundApplyBean getData() {
        return data;
    }
}
