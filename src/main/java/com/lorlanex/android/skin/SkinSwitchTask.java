package com.lorlanex.android.skin;

/**
 * Fills the skin attributes that SkinManagerHelper.applySwitch then sets on a view.
 */
public interface SkinSwitchTask {

    void applyTo(SkinAttributes attrs);
}
