/*
 * Read-only holder of one boolean result, read through isResult.
 */
package com.velrono.data.server.order.entity;

import java.io.Serializable;

public class HBMonthPayInfo implements Serializable {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
