package com.zaltenex.newclass.storage;

/**
 * The settings screens' handle on the stored mobile-data settings (FlowModeSettings).
 */
public class SPProxy extends FlowModeSettings {

    private static final SPProxy INSTANCE = new SPProxy();

    public static SPProxy g() {
        return INSTANCE;
    }
}
