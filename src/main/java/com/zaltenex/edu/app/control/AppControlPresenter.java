/*
 * Connects the control toggle view to AppManager. setControlExpanded stores the hidden flag on the
 * host and broadcasts a ControlEvent from the Control slot. Incoming ControlEvents from other apps
 * show or hide the attached view, but only in portrait. Orientation is tracked from
 * ScreenOrientationChangedEvent. Before attachView, and after detachView, both handlers do nothing
 * because view is null.
 */
package com.zaltenex.edu.app.control;

import com.zaltenex.edu.app.AppManager;
import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.control.event.ControlEvent;
import com.zaltenex.edu.components.viewstate.message.ScreenOrientationChangedEvent;

import de.greenrobot.event.EventBus;
import lib.live.base.mvp.contract.BasePresenter;
import lib.live.base.model.Orientation;

public class AppControlPresenter extends BasePresenter
        implements ControlContract.ControlPresenterApi {

    private ControlContract.ControlViewApi view;

    /**
     * Null until the first ScreenOrientationChangedEvent arrives.
     */
    Orientation screenOrientation;

    private AppManager appHost;

    public AppControlPresenter(AppManager appHost) {
        this.appHost = appHost;
    }

    @Override
    public void detachView() {
        try {
            view = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setControlExpanded(boolean expanded) {
        if (view != null) {
            // Expanded means apps are hidden. The posted flag is read back from the host after the
            // set, so listeners receive the value the host actually holds.
            appHost.setAppsHidden(expanded);
            EventBus.getDefault().post(new ControlEvent(view.getAppType(), AppSlot.Control,
                    appHost.isAppsHidden()));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void onEventMainThread(ScreenOrientationChangedEvent event) {
        this.screenOrientation = event.getOrientation();
    }

    @Override
    public void attachView(ControlContract.ControlViewApi view) {
        this.view = view;
    }

    /**
     * Events from the control itself are skipped, so its own broadcast does not hide or show it.
     * The orientation stays null until the first ScreenOrientationChangedEvent, so nothing happens before then.
     */
    public void onEventMainThread(ControlEvent event) {
        if (view != null && event.appType != AppType.Control) {
            // In landscape the control keeps its current visibility, whatever other apps report.
            if (screenOrientation == Orientation.Portrait) {
                if (event.hidden) {
                    view.hide();
                } else {
                    view.show();
                }
            }
        }
    }
}
