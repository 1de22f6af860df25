package com.lorlanex.android.platform.widgets.tabLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip: Material's TabLayout (tabs, view pager binding, selection listeners).
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Tab selection callbacks under the name the app's pages use. */
    public interface OnTabChangeListener extends OnTabSelectedListener {
    }

    public void addOnTabChangeListener(OnTabChangeListener listener) {
        addOnTabSelectedListener(listener);
    }

    /** Whether the tabs scroll rather than share the width. */
    public boolean isScrollable() {
        return getTabMode() == MODE_SCROLLABLE;
    }
}
