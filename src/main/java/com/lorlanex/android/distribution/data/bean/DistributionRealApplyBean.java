package com.lorlanex.android.distribution.data.bean;

/**
 * 实名申请结果: code 0 is success, any other code is refused with msg.
 */
public class DistributionRealApplyBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccessful() {
        return code == 0;
    }
}
