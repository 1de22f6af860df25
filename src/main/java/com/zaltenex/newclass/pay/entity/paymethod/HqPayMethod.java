package com.zaltenex.newclass.pay.entity.paymethod;

/** Paying with the study card. */
public class HqPayMethod extends PayMethodInfo2 {

    public HqPayMethod(String name) {
        super(name);
    }

    @Override
    public int getItemId() {
        return 6;
    }
}
