package com.zaltenex.newclass.order.base;

import com.zaltenex.newclass.base.AppBaseFragment;

/**
 * Base of the order and coupon fragments.
 */
public class OrderBaseFragment extends AppBaseFragment {
}
