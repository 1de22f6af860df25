package com.lorlanex.android.distribution.data.bean;

/**
 * 申请提现结果: state 0 is an accepted withdrawal, any other state is refused with msg.
 */
public class DistributionApplyCommissionBean {
    private int state;
    private String msg;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccessful() {
        return state == 0;
    }
}
