/*
 * Response whose data holds an order's numeric id and its string code, both as public fields.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CreateOrderRes extends BaseRes {
    public CreateOrderDataBean data;

    public static class CreateOrderDataBean implements Serializable {
        public long buyOrderId;
        public String buyOrderCode;
    }
}
