/*
 * Pay-method list entry with item id 2, marking it as the Alipay method; it adds no state of its
 * own.
 */
package com.zaltenex.newclass.pay.entity.paymethod;

/** Paying with Alipay. */
public class AliPayMethod extends PayMethodInfo2 {

    public AliPayMethod(String name) {
        super(name);
    }

    @Override
    public int getItemId() {
        return 2;
    }
}
