/*
 * Holds the latest screen orientation for an expression panel and forwards it to whichever view is
 * attached. The value comes from ScreenOrientationChangedEvent once one has arrived, otherwise
 * from the global setting read at attach time. detachView drops the view, so later events are only
 * stored until the next attachView.
 */
package com.zaltenex.edu.module.textinput.expression.view;

import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.components.viewstate.message.ScreenOrientationChangedEvent;

import lib.android.core.app.AppHolder;
import lib.live.base.mvp.contract.BasePresenter;
import lib.live.base.model.Orientation;

public class ExpressionPresenterImpl extends BasePresenter implements ExpressionContract.ExpressionPresenter {
    private ExpressionContract.ExpressionContractView view;
    private Orientation orientation;

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * Handles orientation change events. The value is stored before the null check, so a detached
     * presenter still remembers it and pushes it on the next attach.
     */
    public void onEventMainThread(ScreenOrientationChangedEvent event) {
        orientation = event.getOrientation();
        if (null != view) {
            view.setScreenOrientation(orientation);
        }
    }

    @Override
    public void attachView(ExpressionContract.ExpressionContractView view) {
        this.view = view;
        // The global orientation is a fallback only when no event has arrived. Attaching pushes
        // the orientation to the view.
        if (orientation == null) {
            orientation = EduGlobals.getOrientation(AppHolder.get());
        }
        view.setScreenOrientation(orientation);
    }
}
