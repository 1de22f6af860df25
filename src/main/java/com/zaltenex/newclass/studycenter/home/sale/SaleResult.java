/*
 * Carries a success flag set at construction and changeable through setSuccess, together with an
 * exception and an ISaleBean that are both null until set. Nothing ties the fields together, so
 * one result can report success while also holding an error.
 */
package com.zaltenex.newclass.studycenter.home.sale;

import com.velrono.data.server.wechatsale.entity.ISaleBean;

public class SaleResult {
    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 失败时的错误信息
     */
    private Exception error;

    /**
     * 营销实体
     */
    private ISaleBean saleBean;

    public SaleResult(boolean success) {
        this.success = success;
    }

    public Exception getError() {
        return error;
    }

    public ISaleBean getSaleBean() {
        return saleBean;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSaleBean(ISaleBean saleBean) {
        this.saleBean = saleBean;
    }
}
