// Stand-in for the e-book viewer SDK (not served): it keeps the reader's account and app settings
// that the material screens hand it before opening a book; no reader engine runs here, so it holds
// no book's key (sign file) for reading offline.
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

    private final LocalFileManager localFileManager = new LocalFileManager();

    public LocalFileManager getLocalFileManager() {
        return localFileManager;
    }

    /** whether the book's key is kept for reading without a network: never, as no engine fetched it */
    public boolean isBookAvailableOffline(int bookId) {
        return localFileManager.getPemFilePath(userId, bookId) != null;
    }

    public boolean isBookCached(int bookId) {
        return isBookAvailableOffline(bookId);
    }

    /** the SDK's local files: no sign file is ever written, so there is none to name */
    public static class LocalFileManager {
        public String getPemFilePath(long userId, int bookId) {
            return null;
        }
    }

    public void init(long userId, String token, String appId, String versionName, String channel) {
        this.userId = userId;
        this.token = token;
        this.appId = appId;
        this.versionName = versionName;
        this.channel = channel;
    }
}
