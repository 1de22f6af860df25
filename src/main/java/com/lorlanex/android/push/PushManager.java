package com.lorlanex.android.push;

import java.util.EnumMap;
import java.util.Map;

import open.edu.push.model.PushWay;

/**
 * Holds the push client of the push service in use. This build bundles no push service, so there
 * is no client and push calls are skipped by their callers.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private IPushClient pushClient;

    private PushCallback pushCallback;

    private final Map<PushWay, String> pushTokens = new EnumMap<>(PushWay.class);

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public IPushClient getPushClient() {
        return pushClient;
    }

    public PushCallback getPushCallback() {
        return pushCallback;
    }

    public void setPushCallback(PushCallback pushCallback) {
        this.pushCallback = pushCallback;
    }

    /** The token a vendor channel registered with. */
    public void setPushToken(PushWay pushWay, String token) {
        pushTokens.put(pushWay, token);
    }
}
