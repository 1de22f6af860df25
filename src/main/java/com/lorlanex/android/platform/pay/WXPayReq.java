package com.lorlanex.android.platform.pay;

/** The fields of a WeChat pay request, as the server's pay URL gives them. */
public class WXPayReq {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packageValue;
    public String sign;
}
