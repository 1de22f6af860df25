/*
 * Holds one object name, readable through getObjName but not settable here.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class BaseUserBuyDelivery implements Serializable {
    private String objName;

    public String getObjName() {
        return objName;
    }
}
