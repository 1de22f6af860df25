package com.zaltenex.newclass.mall.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.service.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class MallBaseActivity extends BaseActivity {

    /**
     * Null until onCreate, and created only after super.onCreate returns.
     */
    protected CompositeSubscription compositeSubscription;

    public CompositeSubscription getCompositeSubscription() {
        return compositeSubscription;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject trackJson = new JSONObject();
        // Tracking carries the current intent exam id under examinationID.
        trackJson.put("examinationID", ServiceLocator.getAppService().getExaminationId(getApplicationContext()));
        return trackJson;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear unsubscribes everything added so far but leaves the container usable.
        compositeSubscription.clear();
    }
}
