package com.zaltenex.newclass.order.base;

import com.zaltenex.newclass.base.AppBasePermissionActivity;

/**
 * Base of the order screens; the delivery screens dial a courier's number through it, asking for
 * the call permission first.
 */
public class OrderBaseActivity extends AppBasePermissionActivity {

    public void callPhoneByCheckPermission(String phone) {
        callPhoneByCheckPermission(null, phone);
    }
}
