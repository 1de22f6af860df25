/*
 * Supplies screen properties to the analytics auto-tracker. Each fragment reports a title, which
 * defaults to its simple class name, and an examination ID that a subclass may override.
 */
package com.zaltenex.newclass.discover.base;

import com.lorlanex.android.platform.BaseFragment;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverBaseFragment extends BaseFragment implements ScreenAutoTracker {
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("$title", title());
        properties.put("examinationID", getExaminationId());
        return properties;
    }

    protected String title() {
        return getClass().getSimpleName();
    }

    /**
     * Returns null unless a subclass overrides it; getTrackProperties puts the result under
     * "examinationID".
     */
    protected String getExaminationId(){return null;}

    @Override
    public String getScreenUrl() {
        return null;
    }
}
