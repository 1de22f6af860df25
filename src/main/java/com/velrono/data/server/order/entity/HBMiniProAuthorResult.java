/*
 * Read-only holder of one boolean result, read through getResult.
 */
package com.velrono.data.server.order.entity;

import java.io.Serializable;

public class HBMiniProAuthorResult implements Serializable {
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
