package com.lorlanex.android.push;

/**
 * Holds the push client of the push service in use. This build bundles no push service, so there
 * is no client and push calls are skipped by their callers.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private IPushClient pushClient;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public IPushClient getPushClient() {
        return pushClient;
    }
}
