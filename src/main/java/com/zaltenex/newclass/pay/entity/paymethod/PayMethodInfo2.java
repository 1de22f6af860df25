package com.zaltenex.newclass.pay.entity.paymethod;

import com.lorlanex.android.platform.model.ReportItemBase;

/**
 * One way to pay in the pay-method list: its name, the line under it and where it sorts. The item
 * id says which method it is (1 WeChat, 2 Alipay, 3 Huabei instalments, 4 JD IOU, 6 study card,
 * 7 Huabei monthly, 8 Huabei pay later, 9 UnionPay).
 */
public abstract class PayMethodInfo2 extends ReportItemBase {
    private final String name;
    private String description;
    private int position;
    private boolean showFlag;

    protected PayMethodInfo2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isShowFlag() {
        return showFlag;
    }
}
