/*
 * Pay-method list entry with item id 9, the UnionPay method; no added state.
 */
package com.zaltenex.newclass.pay.entity.paymethod;

/** Paying with UnionPay. */
public class UnionPayMethod extends PayMethodInfo2 {

    public UnionPayMethod(String name) {
        super(name);
    }

    @Override
    public int getItemId() {
        return 9;
    }
}
