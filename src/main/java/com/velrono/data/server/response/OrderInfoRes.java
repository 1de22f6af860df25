/*
 * Carries order info as its data, plus a private paySuccessful flag that is false until set and
 * read through isPaySuccessful.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class OrderInfoRes extends BaseRes {
    private boolean paySuccessful;
    public com.velrono.data.server.entity.OrderInfo data;

    public boolean isPaySuccessful() {
        return paySuccessful;
    }
}
