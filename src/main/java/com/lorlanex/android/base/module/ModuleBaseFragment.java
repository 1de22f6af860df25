package com.lorlanex.android.base.module;

import com.lorlanex.android.platform.BaseFragment;
import com.lorlanex.android.service.ServiceLocator;
import com.livefront.bridge.Bridge;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleBaseFragment extends BaseFragment implements ScreenAutoTracker {

    protected String getIntentIdString() {
        return ServiceLocator.getAppService() != null ? ServiceLocator.getAppService().getExaminationId(
                getContext()) : "";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        // Defaults to the simple class name; override title() to send a different $title.
        properties.put("$title", title());
        properties.put("examinationID", getIntentIdString());
        return properties;
    }

    /**
     * 会返回$AppViewScreen的$url
     */
    @Override
    public String getScreenUrl() {
        // Returns null, so this class supplies no screen URL.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears whatever state Bridge keeps for this fragment once it is destroyed.
        Bridge.clear(this);
    }

    protected String title() {
        return getClass().getSimpleName();
    }
}
