/*
 * Holds one enable flag, read through isEnable and false unless filled.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class FlowListItemBean implements Serializable {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }
}
