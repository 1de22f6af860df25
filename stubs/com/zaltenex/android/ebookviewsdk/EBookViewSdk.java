// Stand-in for the e-book viewer SDK (not served): it keeps the reader's account and app settings
// that the material screens hand it before opening a book; no reader engine runs here.
package com.zaltenex.android.ebookviewsdk;

public class EBookViewSdk {
    private static final EBookViewSdk INSTANCE = new EBookViewSdk();

    private long userId;
    private String token;
    private String appId;
    private String versionName;
    private String channel;

    public static EBookViewSdk getInstance() {
        return INSTANCE;
    }

    public void init(long userId, String token, String appId, String versionName, String channel) {
        this.userId = userId;
        this.token = token;
        this.appId = appId;
        this.versionName = versionName;
        this.channel = channel;
    }
}
