/*
 * Pay-method list entry with item id 7, the monthly pay method; it carries no extra state.
 */
package com.zaltenex.newclass.pay.entity.paymethod;

/** Paying with Huabei monthly pay. */
public class HbyyfPayMethod extends PayMethodInfo2 {

    public HbyyfPayMethod(String name) {
        super(name);
    }

    @Override
    public int getItemId() {
        return 7;
    }
}
