/*
 * Wraps one instalment option as a row of the option list under view type 1, which the list uses
 * to pick the row's layout.
 */
package com.zaltenex.newclass.pay.model;

import com.lorlanex.android.platform.model.BaseItemModel;

/** A row of the Huabei instalment options. */
public class HbfqDetailItem extends BaseItemModel<HbfqPriceData> {
    public static final int TYPE = 1;

    public HbfqDetailItem(HbfqPriceData data) {
        super(data);
    }

    @Override
    public int type() {
        return TYPE;
    }
}
