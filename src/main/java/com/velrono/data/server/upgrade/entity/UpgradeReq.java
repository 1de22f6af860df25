/*
 * Upgrade-check request that carries the app's version code and name, appId, udid and channel as
 * public serializable fields.
 */
package com.velrono.data.server.upgrade.entity;

import java.io.Serializable;

public class UpgradeReq implements Serializable {
    public int versionCode;
    public String versionName;
    public String appId;
    public String udid;
    public String channel;

    /**
     * channel is not a constructor argument, so it stays null until it is assigned directly.
     */
    public UpgradeReq(int versionCode, String versionName, String appId, String udid) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.appId = appId;
        this.udid = udid;
    }
}
