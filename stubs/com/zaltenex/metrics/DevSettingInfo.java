// Stand-in for the metrics SDK's device settings holder: the device facts reports carry.
package com.zaltenex.metrics;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DevSettingInfo {

    private static final DevSettingInfo INSTANCE = new DevSettingInfo();

    private String providersName = "";
    private boolean cameraStatus;
    private boolean microphoneStatus;
    private int displayFps;
    private int screenWidth;
    private int screenHeight;

    public static DevSettingInfo getInstance() {
        return INSTANCE;
    }

    public void setup(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getNetworkOperatorName() != null) {
            providersName = tm.getNetworkOperatorName();
        }
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public String getProvidersName() {
        return providersName;
    }

    public void setCameraStatus(boolean open) {
        cameraStatus = open;
    }

    public void setMicrophoneStatus(boolean enabled) {
        microphoneStatus = enabled;
    }

    public void setDisplayFps(int fps) {
        displayFps = fps;
    }

    public void setScreenWidth(int width) {
        screenWidth = width;
    }

    public void setScreenHeigh(int height) {
        screenHeight = height;
    }
}
