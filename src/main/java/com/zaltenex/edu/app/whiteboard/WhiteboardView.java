/*
 * Hosts the whiteboard surface, a GloveView with one sub-view, inside an app panel, and implements
 * the view side of the whiteboard contract. onCreateView inflates the layout, creates the sub-view
 * and registers with the event bus. setPresenter attaches the presenter and hands both glove views
 * to the whiteboard service, so it relies on onCreateView having created them. Fullscreen is
 * toggled by saving the current layout and posting ControlEvent, and the glove is shown or hidden
 * on lifecycle resume and stop.
 */
package com.zaltenex.edu.app.whiteboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppHolder;
import com.zaltenex.edu.app.AppLayout;
import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.AppView;
import com.zaltenex.edu.app.LayoutMetrics;
import com.zaltenex.edu.app.control.event.ControlEvent;
import com.zaltenex.edu.feature.classroom.message.LifecycleEvent;
import com.zaltenex.edu.feature.slot.event.AppSlotEvent;
import com.zaltenex.glove.GloveSubView;
import com.zaltenex.glove.GloveView;

import lib.live.base.model.LifecycleState;
import lib.live.base.model.Orientation;

public class WhiteboardView extends AppView implements WhiteboardContract.View2 {

    private static final String TAG = "LC:WhiteboardView";

    private GloveView gloveView;
    private GloveSubView gloveSubView;
    private AppHolder holder;
    private View displayView;
    private View infoLayout;
    private WhiteboardContract.Presenter presenter;
    private boolean fullscreen = false;
    /**
     * The last color applied; it starts at 0, so the first non-zero color is always applied.
     */
    private int bgColor;
    /**
     * The layout saved when entering fullscreen, and restored when leaving it through
     * toggleFullscreen.
     */
    private AppLayout layoutCache;

    public WhiteboardView(Context context) {
        super(context);
        setColor(getResources().getColor(R.color.lc_white));
        setIcon(R.drawable.lc_btn_content_camera);
        // The panel starts hidden until showBoard is called.
        hideApp();
        setLeftButton(R.drawable.lc_btn_close_3);
    }

    @Override
    public void setPresenter(WhiteboardContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.attachView(this);
        // Passes the glove views created in onCreateView to the whiteboard service for rendering.
        this.presenter.getWhiteboardService().setWhiteboardView(gloveView, gloveSubView);
        setBgColor(0xFFFFFFFF);
    }

    @Override
    public void onCreateView(Context context) {
        setAppType(AppType.Other);
        Logger.info(TAG, "onCreateView");

        View rootView = LayoutInflater.from(context).inflate(R.layout.lc_app_whiteboard, this, true);

        displayView = rootView.findViewById(R.id.lc_app_wb_display);
        displayView.setClickable(true);
        // A tap toggles fullscreen and also asks for a retry, which the presenter performs only
        // after a login failure.
        displayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullscreen();
                presenter.retryLogin();
            }
        });

        holder = (AppHolder) rootView.findViewById(R.id.lc_app_wb_holder);
        holder.setRetryClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.retryLogin();
            }
        });

        gloveView = (GloveView) rootView.findViewById(R.id.lc_app_wb_glove);
        // Sets the message the holder shows while loading.
        holder.setLoadingMsg("等待老师打开PPT...");

        int width = LayoutMetrics.landscapeWidth;
        int height = LayoutMetrics.landscapeHeight;

        Logger.debug(TAG, "create whiteboard view width:%d, height:%d", width, height);

        // The sub-view starts at the origin with the landscape size; onScreenSizeChanged resizes
        // it later.
        gloveSubView = gloveView.createSubView(0, 0, width, height);

        infoLayout = rootView.findViewById(R.id.lc_app_wb_info_layout);

        // The panel and glove page stay hidden until showBoard makes them visible.
        setVisibility(INVISIBLE);
        setPageVisible(false);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    private void setPageVisible(boolean visible) {
        if (gloveView != null) {
            if (visible) {
                gloveView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the glove in the layout, and
                // onScreenSizeChanged checks for exactly INVISIBLE.
                gloveView.setVisibility(View.INVISIBLE);

            }
        }
    }

    protected void onLayoutNormal() {
    }

    @Override
    protected void onStartShow() {
        setButtonsVisible(true, false, false);
        showDisplay();
    }

    @Override
    protected void onHide() {
        setButtonsVisible(false, false, true);
        hideDisplay();
    }

    @Override
    protected void onScreenOrientationChanged(Orientation orientation) {
        refreshLayout();
        showDisplay();
    }

    @Override
    protected void onAppSlotChanged(AppSlot slot) {
        // Moving into Main drops fullscreen and posts ControlEvent(false), without restoring
        // layoutCache.
        if (slot == AppSlot.Main && fullscreen) {
            fullscreen = false;
            de.greenrobot.event.EventBus.getDefault().post(new ControlEvent(getAppType(), getAppSlot(), false));
        }
        // The display area is tappable for fullscreen only outside the Main slot.
        displayView.setClickable(slot != AppSlot.Main);
        refreshLayout();
        holder.setProgressBarSize(slot == AppSlot.Main);
        infoLayout.setVisibility(slot == AppSlot.Main ? GONE : VISIBLE);

        // In Main the display is forced visible even when the presenter reports not visible;
        // outside Main it is hidden in that case. When the presenter reports visible, nothing
        // changes.
        if (slot == AppSlot.Main && !presenter.isVisible() && !isDisplayVisible()) {
            showDisplay();
        } else if (slot != AppSlot.Main && !presenter.isVisible() && isDisplayVisible()) {
            hideDisplay();
        }
    }

    @Override
    protected void onLandscapeChanged(boolean landscape) {
        refreshLayout();
    }

    private void refreshLayout() {}

    private boolean isDisplayVisible() {
        return displayView.getVisibility() == VISIBLE;
    }

    @Override
    public void showBoard() {
        showApp();
        showDisplay();
        setShowing(true);
        setPageVisible(true);
    }

    @Override
    public void hideDisplay() {
        displayView.setVisibility(GONE);
    }

    @Override
    public void showDisplay() {
        displayView.setVisibility(VISIBLE);
    }

    @Override
    public void setBgColor(int color) {
        // Skips setBackgroundColor when the color is unchanged.
        if (gloveView != null && bgColor != color) {
            bgColor = color;
            gloveView.setBackgroundColor(color);
        }
    }

    @Override
    public void hideBoard() {
        hideApp();
        hideDisplay();
        setShowing(false);
        setPageVisible(false);
    }

    @Override
    public void showLoading() {
        holder.show();
    }

    @Override
    public void hideLoading() {
        holder.hide();
    }

    @Override
    public void showLoginError() {
        holder.showError();
    }

    @Override
    public void destroy() {
        if (holder != null) {
            holder.hide();
        }

        // After gloveView is cleared below, every later glove call in this view is skipped by its
        // null check.
        presenter.detachView();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        if (gloveView != null) {
            gloveView.onDestroy();
        }

        gloveView = null;
    }

    @Override
    public void toggleFullscreen() {
        // The layout is captured only on entry, so leaving restores the pre-fullscreen size and
        // margins even after several layout changes made while in fullscreen.
        if (!fullscreen) {
            layoutCache = new AppLayout(getLayoutWidth(), getLayoutHeight(),
                    getLayoutTopMargin(), getLayoutLeftMargin());
        }

        fullscreen = !fullscreen;
        // The fullscreen layout follows the current orientation; leaving fullscreen uses the saved
        // layout.
        AppLayout layout = fullscreen ? (getScreenOrientation() == Orientation.Landscape ?
                LayoutMetrics.getLandscapeLayout() : LayoutMetrics.getPortraitLayout()) : layoutCache;
        // The new fullscreen flag is broadcast before the layout is applied.
        de.greenrobot.event.EventBus.getDefault().post(new ControlEvent(getAppType(), getAppSlot(), fullscreen));

        setLayout(layout);
    }

    @Override
    public boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    public void setAppSlot(AppSlot slot) {
        super.setAppSlot(slot);
        // Other components learn of slot changes through AppSlotEvent after the base class has
        // updated the slot.
        de.greenrobot.event.EventBus.getDefault().post(new AppSlotEvent(slot));
    }

    @Override
    public void onScreenSizeChanged(int screenWidth, int screenHeight) {
        if (gloveView != null) {
            // The sub-view always follows the screen size; the page visibility below changes only
            // while showing.
            gloveSubView.resize(screenWidth, screenHeight);
            if (!isShowing()) {
                return;
            }

            // A left margin equal to landscapeWidth hides a visible glove page, and any other
            // margin shows an invisible one again.
            if (getLayoutLeftMargin() == LayoutMetrics.landscapeWidth && gloveView.getVisibility() == View.VISIBLE) {
                setPageVisible(false);
            } else if (getLayoutLeftMargin() != LayoutMetrics.landscapeWidth && gloveView.getVisibility() == View.INVISIBLE) {
                setPageVisible(true);
            }
        }
    }

    public void onEventMainThread(LifecycleEvent event) {
        // RESUME shows the glove and STOP hides it; other lifecycle states are ignored.
        if (event.getState() == LifecycleState.RESUME) {
            showGlove();
        } else if (event.getState() == LifecycleState.STOP) {
            hideGlove();
        }
    }

    public void showGlove() {
        // Failures from show are logged instead of being thrown to the caller.
        try {
            if (gloveView != null) {
                gloveView.show();
            }
        } catch (Exception e) {
            Logger.error(TAG, "show fail: " + e.getMessage());
        }
    }

    public void hideGlove() {
        if (gloveView != null) {
            gloveView.hide();
        }
    }
}
