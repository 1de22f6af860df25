// Stand-in for MPAndroidChart (the chart library is not served; a renderer): what every chart part has: whether it is shown.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /** Whether the part is shown (setEnabled). */
    public void a(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
