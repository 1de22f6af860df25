/*
 * Wraps an Android Dialog with its own showing flag, which showDialog, hideDialog and dismiss
 * keep, so that a GroupSession can make room for it by priority. It also relays each
 * ScreenOrientationChangedEvent from the EventBus to one listener. The other methods only set the
 * window's flags, size, gravity and background. The constructor registers with the EventBus, and
 * destroy is the only place that unregisters it.
 */
package com.zaltenex.edu.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zaltenex.edu.common.group.GroupSession;
import com.zaltenex.edu.components.viewstate.message.ScreenOrientationChangedEvent;

import de.greenrobot.event.EventBus;
import lib.live.base.model.Orientation;

/**
 * A classroom dialog: a member of a GroupSession with a priority, laid out again by its listener
 * whenever the screen turns, and shown or hidden without being destroyed.
 */
public class FineDialog extends Dialog {

    public interface OnOrientationChangedListener {
        void onOrientationChanged(FineDialog dialog, Orientation orientation);
    }

    private GroupSession group;
    private int priority;
    private boolean showing;
    private OnOrientationChangedListener orientationListener;

    public FineDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog stays registered until destroy, so a dialog that is never destroyed keeps
        // receiving orientation events.
        EventBus.getDefault().register(this);
    }

    public void setGroup(GroupSession group) {
        this.group = group;
        // The group itself skips a dialog it already holds, so calling this twice adds it only
        // once.
        if (group != null) {
            group.add(this);
        }
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Only sets the flag; the window is neither shown nor hidden.
     */
    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isDialogShowing() {
        return showing;
    }

    public void setOnOrientationChangedListener(OnOrientationChangedListener listener) {
        this.orientationListener = listener;
    }

    /**
     * EventBus delivers this on the main thread, so the listener can change the window directly.
     * With no listener the event is dropped.
     */
    public void onEventMainThread(ScreenOrientationChangedEvent event) {
        if (orientationListener != null) {
            orientationListener.onOrientationChanged(this, event.getOrientation());
        }
    }

    public void showDialog() {
        showing = true;
        // The group is told before show(), so the lower-priority members it holds are hidden
        // before this one appears.
        if (group != null) {
            group.onShow(this);
        }
        show();
    }

    public void hideDialog() {
        showing = false;
        // hide() keeps the dialog and its window, unlike dismiss, so showDialog can bring it back
        // as it was.
        hide();
    }

    @Override
    public void dismiss() {
        showing = false;
        super.dismiss();
    }

    /** Leaves the group and stops listening; the dialog is not shown again. */
    public void destroy() {
        // Unregistering stops orientation events from reaching a dialog that is going away, and
        // leaving the group keeps onShow and dismissAll from touching it.
        EventBus.getDefault().unregister(this);
        if (group != null) {
            group.remove(this);
        }
        dismiss();
    }

    public void setFullScreen() {
        setWindowFullscreen();
    }

    public void setWindowFullscreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setTransparentBackground() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The dialog's own look: no title and a see-through window behind its layout. */
    public void initDefAttributes() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTransparentBackground();
    }

    public void initWindowStyle() {
        applyWindowStyle();
    }

    public void initWindowLayout() {
        setMatchParentSize();
    }

    public void applyWindowStyle() {
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
    }

    public void setMatchParentSize() {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setSize(int width, int height) {
        // The window's current attributes are changed and set back, so their other fields, such as
        // gravity and flags, stay as they are.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        lp.height = height;
        getWindow().setAttributes(lp);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setDimEnabled(boolean enabled) {
        if (enabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /** Whether touches outside the dialog reach the screen below it. */
    public void setOutParentTouchable(boolean touchable) {
        // With this flag, touches outside the dialog's bounds go to the windows behind it instead
        // of being taken by the dialog.
        if (touchable) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    /** Whether the dialog keeps the hardware-accelerated window the web content needs. */
    public void setFeatures(boolean accelerated) {
        // Passing false adds nothing and leaves in place a flag that was set earlier.
        if (accelerated) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }
}
