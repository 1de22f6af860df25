/*
 * Response carrying one CartGroupPrice in its public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.CartGroupPrice;

public class CartGroupPriceRes extends BaseRes {
    public CartGroupPrice data;
}
