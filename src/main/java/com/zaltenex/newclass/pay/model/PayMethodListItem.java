/*
 * Wraps one pay method as a row of the pay-method list under view type 1, which the list adapter
 * uses to choose the row layout.
 */
package com.zaltenex.newclass.pay.model;

import com.zaltenex.newclass.pay.entity.paymethod.PayMethodInfo2;
import com.lorlanex.android.platform.model.BaseItemModel;

/** A row of the pay-method list. */
public class PayMethodListItem extends BaseItemModel<PayMethodInfo2> {
    public static final int TYPE = 1;

    public PayMethodListItem(PayMethodInfo2 data) {
        super(data);
    }

    @Override
    public int type() {
        return TYPE;
    }
}
