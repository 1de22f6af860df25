// Stand-in for the Sensors Analytics SDK's event API (an analytics service): tracked events are
// logged and kept in memory, nothing is sent.
package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<String> events = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        String event = eventName + " " + properties;
        events.add(event);
        Log.d("SensorsDataAPI", event);
    }

    /** Sets a push id on the user's profile: kept as an event like any other. */
    public synchronized void profilePushId(String pushTypeKey, String pushId) {
        track("$profile_push_id", new JSONObject(java.util.Collections.singletonMap(pushTypeKey, pushId)));
    }

    /** The events tracked so far, as "name {properties}". */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    /** Page views tracked from web pages: kept as events like any other. */
    public synchronized void trackViewScreen(android.app.Activity activity) {
        track("$AppViewScreen " + activity.getClass().getSimpleName(), new JSONObject());
    }

    /** The SDK's bridge into a web view's JavaScript: nothing to bridge to here. */
    public void showUpWebView(android.webkit.WebView webView, boolean isSupportJellyBean) {
        Log.d("SensorsDataAPI", "showUpWebView " + webView);
    }
}
