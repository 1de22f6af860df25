package com.zaltenex.newclass.order.base;

import com.zaltenex.newclass.base.AppBaseActivity;

/**
 * Base of the order, address and coupon pages.
 */
public class OrderBaseActivity extends AppBaseActivity {
}
