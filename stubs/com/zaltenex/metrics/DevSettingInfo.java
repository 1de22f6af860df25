// Stand-in for the metrics SDK's developer settings (an analytics SDK that no registry serves).
package com.zaltenex.metrics;

import android.content.Context;

public class DevSettingInfo {

    private static final DevSettingInfo INSTANCE = new DevSettingInfo();

    public static DevSettingInfo getInstance() {
        return INSTANCE;
    }

    public void setup(Context context) {
    }
}
