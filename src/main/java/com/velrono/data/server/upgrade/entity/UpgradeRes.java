package com.velrono.data.server.upgrade.entity;

import com.lorlanex.android.platform.server.BaseRes;

public class UpgradeRes extends BaseRes {

    /** The newest version the server offers; null when there is none. */
    public Data data;

    public static class Data {
        public int versionCode;
        public String versionName;
        public String fileUrl;
        public String fileMd5;
        public String logs;
        public boolean forceUpdate;
    }
}
