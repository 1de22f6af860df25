/*
 * Read-only holder of one sign string, read through getSign.
 */
package com.velrono.data.server.order.entity;

import java.io.Serializable;

public class HBMiniProSign implements Serializable {
    private String sign;

    public String getSign() {
        return sign;
    }
}
