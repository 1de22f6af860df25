/*
 * Base fragment that owns a subscription container for its lifetime and supplies screen-tracking
 * properties. onCreate creates the CompositeSubscription; onDestroy unsubscribes it and clears the
 * state Bridge keeps for this fragment. getTrackProperties joins title(), which defaults to the
 * class's simple name, with the examination id from the app service.
 */
package com.lorlanex.android.base.module;

import com.lorlanex.android.platform.BaseFragment;
import com.lorlanex.android.service.ServiceLocator;
import com.livefront.bridge.Bridge;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Bundle;

import rx.subscriptions.CompositeSubscription;

public class ModuleBaseFragment extends BaseFragment implements ScreenAutoTracker {

    /** One per fragment instance: made in onCreate, everything added to it is unsubscribed in onDestroy. */
    protected CompositeSubscription mCompositeSubscription;

    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * Returns an empty string when ServiceLocator has no app service registered.
     */
    protected String getIntentIdString() {
        return ServiceLocator.getAppService() != null ? ServiceLocator.getAppService().getExaminationId(
                getContext()) : "";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("$title", title());
        properties.put("examinationID", getIntentIdString());
        return properties;
    }

    /**
     * 会返回$AppViewScreen的$url
     */
    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check stops onDestroy from throwing if the container was never created.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        Bridge.clear(this);
    }

    /**
     * Override this to give a readable page title; for example, a class named BookFragment reports
     * "BookFragment".
     */
    protected String title() {
        return getClass().getSimpleName();
    }
}
