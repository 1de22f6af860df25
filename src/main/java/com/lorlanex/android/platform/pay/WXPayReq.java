package com.lorlanex.android.platform.pay;

/**
 * A WeChat pay order as the server signs it (the fields of WeChat's pay request).
 */
public class WXPayReq {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
