/*
 * Declares the two sides of the control pair: a view the presenter can show, hide and query, and a
 * presenter the view notifies when the expanded state changes.
 */
package com.zaltenex.edu.app.control;

import com.zaltenex.edu.app.AppType;

import lib.live.base.mvp.contract.IPresenter;
import lib.live.base.mvp.contract.IView;
import lib.live.base.model.Orientation;

public class ControlContract {

    interface ControlViewApi extends IView<ControlPresenterApi> {
        void show();

        void hide();

        AppType getAppType();

        Orientation getScreenOrientation();
    }

    public interface ControlPresenterApi extends IPresenter<ControlViewApi> {
        void setControlExpanded(boolean expanded);
    }
}
