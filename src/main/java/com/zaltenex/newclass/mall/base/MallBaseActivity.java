/*
 * Base activity for mall screens. It creates a CompositeSubscription in onCreate and clears it in
 * onDestroy, so subscriptions added through getCompositeSubscription last as long as the screen;
 * before onCreate the getter returns null. It also adds the examination id to tracking properties
 * and offers a helper that places a title bar above page content.
 */
package com.zaltenex.newclass.mall.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class MallBaseActivity extends BaseActivity {

    protected CompositeSubscription compositeSubscription;

    public CompositeSubscription getCompositeSubscription() {
        return compositeSubscription;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject trackJson = new JSONObject();
        // The id is read from the app service with the application context, not the activity
        // itself.
        trackJson.put("examinationID", ServiceLocator.getAppService().getExaminationId(getApplicationContext()));
        return trackJson;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * The app's theme has no action bar: a page that names itself with setTitle shows that name
     * and its way back (‹ 返回) in a title bar over its content.
     */
    protected void setContentViewUnderTitle(View content) {
        TitleBar titleBar = new TitleBar(this);
        // The title is read once, at this call, so setTitle has to run before
        // setContentViewUnderTitle for the bar to show it.
        titleBar.setTitle(getTitle());
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(titleBar);
        // A height of 0 with weight 1 lets the content take all the vertical space left under the
        // title bar.
        page.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes everything added during the screen's life, so no subscription
        // callbacks run after the activity is destroyed.
        compositeSubscription.clear();
    }
}
