package com.zaltenex.edu.app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltenex.edu.app.common.widget.ContentButton;
import com.zaltenex.edu.app.messages.AppSlotChangedEvent;

import de.greenrobot.event.EventBus;
import lib.live.base.model.Orientation;

/**
 * One window of the class screen (course, whiteboard, desk share, cameras, preview, control).
 * AppManager places it: it gets a slot, the screen orientation and a layout. Its content can be
 * shown (onStartShow) or folded into a title bar: a left button that folds it, a middle button and
 * a content button that unfolds it. Whether it shows anything at all is announced with
 * AppSlotChangedEvent, so AppManager gives it a slot or takes it away.
 */
public abstract class AppView extends FrameLayout {
    private AppType appType = AppType.None;
    private AppSlot appSlot = AppSlot.None;
    private Orientation screenOrientation = Orientation.None;
    private boolean showing;
    /** Whether the window itself is on screen; subclasses keep it with show and hide. */
    protected boolean displayed;

    private LinearLayout titleBar;
    private ImageView leftButton;
    private ImageView middleButton;
    private ContentButton contentButton;

    public AppView(Context context) {
        super(context);
        onCreateView(context);
    }

    public abstract void onCreateView(Context context);

    public void destroy() {
    }

    public void reset() {
    }

    protected void onShowChanged(boolean show) {
    }

    protected void onStartShow() {
    }

    protected void onHide() {
    }

    protected void onPause() {
    }

    protected void onScreenOrientationChanged(Orientation orientation) {
    }

    protected void onAppSlotChanged(AppSlot slot) {
    }

    protected void onLandscapeChanged(boolean landscape) {
    }

    public void onScreenSizeChanged(int screenWidth, int screenHeight) {
    }

    public AppType getAppType() {
        return appType;
    }

    public void setAppType(AppType appType) {
        this.appType = appType;
    }

    public AppSlot getAppSlot() {
        return appSlot;
    }

    public void setAppSlot(AppSlot slot) {
        if (appSlot != slot) {
            appSlot = slot;
            onAppSlotChanged(slot);
        }
    }

    public Orientation getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(Orientation orientation) {
        if (screenOrientation != orientation) {
            screenOrientation = orientation;
            onScreenOrientationChanged(orientation);
            onLandscapeChanged(orientation == Orientation.Landscape);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * A change is announced, so the window gets a slot while it shows something and loses it
     * otherwise.
     */
    public void setShowing(boolean showing) {
        if (this.showing != showing) {
            this.showing = showing;
            onShowChanged(showing);
            EventBus.getDefault().post(new AppSlotChangedEvent(appType, showing));
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showApp() {
        onStartShow();
    }

    public void hideApp() {
        onHide();
    }

    /**
     * Adds the title bar on top of the content: fold, middle and content buttons.
     */
    public void initTitleBar() {
        if (titleBar != null) {
            return;
        }
        Context context = getContext();
        titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        leftButton = new ImageView(context);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideApp();
            }
        });
        middleButton = new ImageView(context);
        titleBar.addView(leftButton);
        titleBar.addView(middleButton);
        titleBar.addView(getContentButton());
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setButtonsVisible(false, false, false);
    }

    private ContentButton getContentButton() {
        if (contentButton == null) {
            contentButton = new ContentButton(getContext());
            // its pictures (an arrow, the window's kind) with a word: a tap unfolds the window
            TextView word = new TextView(getContext());
            word.setText("展开");
            word.setTextColor(0xFF333333);
            contentButton.addView(word);
            contentButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showApp();
                }
            });
        }
        return contentButton;
    }

    public void setLeftButton(int resId) {
        initTitleBar();
        leftButton.setImageResource(resId);
    }

    public void setColor(int color) {
        getContentButton().setColor(color);
    }

    public void setIcon(int resId) {
        getContentButton().setIcon(resId);
    }

    /**
     * Shows the fold button, the middle button and the content button as given.
     */
    public void setButtonsVisible(boolean left, boolean middle, boolean content) {
        if (titleBar == null) {
            return;
        }
        leftButton.setVisibility(left ? VISIBLE : GONE);
        middleButton.setVisibility(middle ? VISIBLE : GONE);
        contentButton.setVisibility(content ? VISIBLE : GONE);
    }

    /**
     * Gives the window the layout of its fixed place. Only the control has one: the strip at the
     * right edge below the video.
     */
    public void setupView() {
        if (appType == AppType.Control) {
            setLayout(LayoutMetrics.getControlLayout());
        }
    }

    /**
     * Places the window inside its parent by size and top and left margins.
     */
    public void setLayout(AppLayout layout) {
        if (layout == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layout.width, layout.height);
        params.topMargin = layout.top;
        params.leftMargin = layout.left;
        setLayoutParams(params);
    }

    public int getLayoutWidth() {
        return getLayoutParams() != null ? getLayoutParams().width : 0;
    }

    public int getLayoutHeight() {
        return getLayoutParams() != null ? getLayoutParams().height : 0;
    }

    public int getLayoutTopMargin() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params instanceof MarginLayoutParams ? ((MarginLayoutParams) params).topMargin : 0;
    }

    public int getLayoutLeftMargin() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params instanceof MarginLayoutParams ? ((MarginLayoutParams) params).leftMargin : 0;
    }
}
