/*
 * Decides whether the landscape chat-panel toggle button is visible and which state it shows. The
 * open/closed flag is loaded from EduGlobals on attach, saved back on each change made while a
 * view is attached, and broadcast as a SideStateEvent. Orientation and control events arrive
 * through EventBus handlers, and the button is made visible only in landscape.
 */
package com.zaltenex.edu.module.slide.view;

import lib.live.base.mvp.contract.BasePresenter;

import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.control.event.ControlEvent;
import com.zaltenex.edu.feature.side.event.SideStateEvent;
import com.zaltenex.edu.components.viewstate.message.ScreenOrientationChangedEvent;

/**
 * 横屏聊天区展开、折叠按钮显示策略
 */
public class SlideControlPresenterImpl extends BasePresenter implements
        SlideControlContract.SlideControlPresenter {

    /**
     * Null until attachView and again after detachView, and every event handler checks it before
     * touching the button.
     */
    private SlideControlContract.SlideControlView presenterView;
    /**
     * Stays null until the first ScreenOrientationChangedEvent, and null counts as not landscape,
     * so attaching before any orientation event hides the button.
     */
    private lib.live.base.model.Orientation screenMode;

    /**
     * attachView overwrites this from the persisted EduGlobals value.
     */
    private boolean sideOpened = true;

    @Override
    public void detachView() {
        presenterView = null;
    }

    @Override
    public void setSideOpened(boolean isOpened) {
        // 过滤相同的状态
        if (sideOpened == isOpened) {
            return;
        }
        sideOpened = isOpened;
        // Saving and the button update happen only while a view is attached, but the
        // SideStateEvent below is posted either way.
        if (presenterView != null) {
            EduGlobals.saveSideOpened(lib.android.core.app.AppHolder.get(), sideOpened);
            if (screenMode == lib.live.base.model.Orientation.Landscape) {
                presenterView.updateState(isOpened);
            }
        }
        // 通知改变
        de.greenrobot.event.EventBus.getDefault().post(new SideStateEvent(isOpened, true));
    }

    /**
     * Turns the side panel over when it was showing: called once to close it (entering
     * picture-in-picture) and once more with the same value to open it again.
     */
    public void switchSlide(boolean shown) {
        if (shown) {
            setSideOpened(!sideOpened);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Records the orientation for later attach, click and control events. It then redraws the
     * button with the current state in landscape, or hides it in portrait or when the side panel
     * is disabled.
     */
    public void onEventMainThread(ScreenOrientationChangedEvent event) {
        screenMode = event.getOrientation();
        if (presenterView != null) {
            if (screenMode == lib.live.base.model.Orientation.Landscape
                    && !EduGlobals.sideDisabled) {
                if (sideOpened) {
                    presenterView.updateState(true);
                } else {
                    presenterView.updateState(false);
                }
            } else {
                presenterView.hide();
            }
        }
    }

    @Override
    public void attachView(SlideControlContract.SlideControlView view) {
        presenterView = view;
        // 更新聊天区面板状态
        sideOpened = EduGlobals.isSideOpened(lib.android.core.app.AppHolder.get());
        // Applies the same rule as the orientation handler right away, so a freshly attached
        // button matches the stored state.
        if (screenMode == lib.live.base.model.Orientation.Landscape
                && !EduGlobals.sideDisabled) {
            if (sideOpened) {
                view.updateState(true);
            } else {
                view.updateState(false);
            }
        } else {
            view.hide();
        }
    }

    /**
     * Shows or hides the button in landscape according to the event's hidden flag. Events from
     * AppType.Control are ignored, and so is every event while no view is attached or the side is
     * disabled.
     */
    public void onEventMainThread(ControlEvent event) {
        if (presenterView != null
                && screenMode == lib.live.base.model.Orientation.Landscape
                && event.appType != AppType.Control
                && !EduGlobals.sideDisabled) {
            if (event.hidden) {
                presenterView.hide();
            } else {
                presenterView.show();
            }
        }
    }
}
