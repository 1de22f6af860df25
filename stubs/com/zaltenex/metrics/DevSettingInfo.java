// Stand-in for the metrics SDK's developer settings (an analytics SDK that no registry serves).
package com.zaltenex.metrics;

import android.content.Context;

public class DevSettingInfo {

    private static final DevSettingInfo INSTANCE = new DevSettingInfo();

    public static DevSettingInfo getInstance() {
        return INSTANCE;
    }

    private int screenWidth;
    private int screenHeight;
    private boolean cameraStatus;
    private boolean microphoneStatus;
    private int displayFps;

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeigh(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setCameraStatus(boolean open) {
        this.cameraStatus = open;
    }

    public void setMicrophoneStatus(boolean enabled) {
        this.microphoneStatus = enabled;
    }

    public void setDisplayFps(int displayFps) {
        this.displayFps = displayFps;
    }

    /** The name of the mobile network's operator, or "" when there is none. */
    public String getProvidersName() {
        android.content.Context context = lib.android.core.app.AppHolder.get();
        android.telephony.TelephonyManager tm = context == null ? null
                : (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public void setup(Context context) {
    }
}
