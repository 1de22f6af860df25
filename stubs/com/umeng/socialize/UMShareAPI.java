// Stand-in for the Umeng share SDK's UMShareAPI: keeps each share it is handed, newest last.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final List<ShareAction> shares = new ArrayList<>();

    private UMShareAPI() {}

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    synchronized void record(ShareAction action) {
        shares.add(action);
    }

    public synchronized List<ShareAction> getShares() {
        return new ArrayList<>(shares);
    }

    /** The share apps return here; with no share app launched there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
