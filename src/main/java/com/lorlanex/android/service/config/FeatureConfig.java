package com.lorlanex.android.service.config;

/**
 * Switches that turn course-detail extras off. Nothing configures them from outside, so the
 * banner and the gift offer stay on.
 */
public class FeatureConfig {
    public static final FeatureConfig instance = new FeatureConfig();

    public boolean isBannerDisabled() {
        return false;
    }

    public boolean isGiftDisabled() {
        return false;
    }
}
