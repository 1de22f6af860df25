/*
 * Popup sized to wrap its content, which callers inflate from a layout resource id and then search
 * for child views through this window.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup window whose content is inflated from a layout id, with lookups in that content.
 */
public class CustomPopupWindow extends PopupWindow {

    private final Context context;

    public CustomPopupWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setContentView(int layoutId) {
        // Inflated with no parent, so the root element's layout_ attributes are not applied
        // against any container.
        setContentView(LayoutInflater.from(context).inflate(layoutId, null));
    }

    public View findViewById(int id) {
        // Returns null instead of throwing when no content has been set yet.
        return getContentView() == null ? null : getContentView().findViewById(id);
    }

    public Context getContext() {
        return context;
    }
}
