/*
 * Holds chId, hbType, info and freeInfo strings; chId and hbType have setters and can be changed
 * by callers, while info and freeInfo are read-only.
 */
package com.velrono.data.server.order.entity;

import java.io.Serializable;

public class PayMethodInfo implements Serializable {
    private String chId;
    private String hbType;
    private String info;
    private String freeInfo;

    public String getChId() {
        return chId;
    }

    public void setChId(String chId) {
        this.chId = chId;
    }

    public String getHbType() {
        return hbType;
    }

    public void setHbType(String hbType) {
        this.hbType = hbType;
    }

    public String getInfo() {
        return info;
    }

    public String getFreeInfo() {
        return freeInfo;
    }
}
