/*
 * Pay-method list entry with item id 8, the single-stage pay-later method; it carries no extra
 * state.
 */
package com.zaltenex.newclass.pay.entity.paymethod;

/** Paying with Huabei pay later. */
public class HbfqSinglePayMethod extends PayMethodInfo2 {

    public HbfqSinglePayMethod(String name) {
        super(name);
    }

    @Override
    public int getItemId() {
        return 8;
    }
}
