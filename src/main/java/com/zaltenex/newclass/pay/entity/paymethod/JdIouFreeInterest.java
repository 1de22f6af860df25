package com.zaltenex.newclass.pay.entity.paymethod;

/** Paying with the JD IOU, with its interest-free tip. */
public class JdIouFreeInterest extends PayMethodInfo2 {
    private String tips;

    public JdIouFreeInterest(String name) {
        super(name);
    }

    @Override
    public int getItemId() {
        return 4;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getFreeInterestTips() {
        return tips;
    }
}
