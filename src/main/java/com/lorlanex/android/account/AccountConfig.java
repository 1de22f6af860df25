/*
 * One shared, mutable settings object for the sign-in screens, reached through getInstance or
 * getConfig, which return the same instance. Its public fields are set directly and read through
 * the getters. The phone double-check starts enabled, and every other flag starts false.
 */
package com.lorlanex.android.account;

/**
 * Settings of the sign-in screens: agreement pages, which controls show, and the phone
 * double-check after a password login.
 */
public class AccountConfig {

    private static final AccountConfig INSTANCE = new AccountConfig();

    public String userProtocolUrl = "https://mapp.school.example/statics/m/xieyi/user_protocol.html";
    public String privacyPolicyUrl = "https://mapp.school.example/statics/m/xieyi/privacy_policy.html";
    /**
     * This is the only flag that defaults to true; skipDoubleCheck is a separate field, so both
     * can be true at once.
     */
    public boolean doubleCheckEnabled = true;
    public boolean skipDoubleCheck;
    public boolean closeButtonHidden;
    public boolean thirdProtocolEnabled;
    public boolean oneKeyLoginHidden;

    public static AccountConfig getInstance() {
        return INSTANCE;
    }

    public static AccountConfig getConfig() {
        return INSTANCE;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    /**
     * Reads the same field as getPrivacyPolicyUrl, so both names return the privacy policy URL.
     */
    public String getPrivateProtocolUrl() {
        return privacyPolicyUrl;
    }

    public boolean isDoubleCheckEnabled() {
        return doubleCheckEnabled;
    }

    public boolean isSkipDoubleCheck() {
        return skipDoubleCheck;
    }

    public boolean isCloseButtonHidden() {
        return closeButtonHidden;
    }

    public boolean isThirdProtocolEnabled() {
        return thirdProtocolEnabled;
    }

    public boolean isOneKeyLoginHidden() {
        return oneKeyLoginHidden;
    }
}
