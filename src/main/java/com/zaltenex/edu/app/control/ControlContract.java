package com.zaltenex.edu.app.control;

import com.zaltenex.edu.app.AppType;

import lib.live.common.mvp.base.BasePresenter;
import lib.live.common.mvp.base.BaseView;
import lib.live.base.model.Orientation;

/**
 * Contract between the control toggle view and its presenter.
 */
public class ControlContract {

    interface ControlViewApi extends BaseView<ControlPresenterApi> {
        void show();

        void hide();

        AppType getAppType();

        Orientation getScreenOrientation();
    }

    public interface ControlPresenterApi extends BasePresenter<ControlViewApi> {
        /**
         * true hides the other apps; false shows them again.
         */
        void setControlExpanded(boolean expanded);
    }
}
