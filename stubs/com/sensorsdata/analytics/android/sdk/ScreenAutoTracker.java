// Stand-in for the Sensors Analytics SDK's ScreenAutoTracker: the page-view properties a screen reports.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public interface ScreenAutoTracker {

    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
