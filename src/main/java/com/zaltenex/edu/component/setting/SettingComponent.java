/*
 * Provides a Setting component that keeps an application context and always reports itself
 * enabled; starting and stopping it do nothing.
 */
package com.zaltenex.edu.component.setting;

import android.content.Context;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;

public class SettingComponent extends BaseComponent {
    private boolean enabled = true;
    private Context appContext;

    public SettingComponent(Context context) {
        // The application context is stored rather than the passed one, so the component never
        // holds a shorter-lived context such as an Activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ComponentType getType() {
        return ComponentType.Setting;
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }

    public boolean isEnabled() {
        return enabled;
    }
}
