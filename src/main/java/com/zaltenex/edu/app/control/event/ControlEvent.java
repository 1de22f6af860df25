package com.zaltenex.edu.app.control.event;

import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.app.AppType;

/**
 * Broadcast when an app in a slot is hidden or shown. pending defaults to false.
 */
public class ControlEvent {

    public AppType appType;
    public AppSlot slot;
    public boolean hidden;

    /** Set when the app goes fullscreen. */
    public boolean fullscreen;

    public boolean pending = false;
    /** Set when the user's own tap caused the change. */
    public boolean userAction;

    public ControlEvent(AppType appType, AppSlot slot, boolean hidden) {
        this.appType = appType;
        this.hidden = hidden;
        this.slot = slot;
    }

}
