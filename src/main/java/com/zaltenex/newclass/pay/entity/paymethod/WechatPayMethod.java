/*
 * Pay-method list entry with item id 1, the WeChat Pay method; no added state.
 */
package com.zaltenex.newclass.pay.entity.paymethod;

/** Paying with WeChat Pay. */
public class WechatPayMethod extends PayMethodInfo2 {

    public WechatPayMethod(String name) {
        super(name);
    }

    @Override
    public int getItemId() {
        return 1;
    }
}
