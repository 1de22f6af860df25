/*
 * Base activity that adds a per-screen subscription container, keyboard helpers, tracking
 * properties and an optional full-screen status bar. onCreate creates the CompositeSubscription,
 * then calls onInitScreenOrientation, then applies the full-screen layout when isUIFullScreen
 * returns true on Lollipop or later. onDestroy unsubscribes everything added to the container, so
 * subscriptions belong between those two calls. Subclasses change behaviour by overriding the hook
 * methods rather than onCreate itself. ActivityHandler forwards messages to onHandleMessage
 * through a weak reference, so a pending message does not keep a finished activity reachable.
 */
package com.lorlanex.android.base.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bumptech.glide.Glide;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.StatusBarHelper.StatusBarUtil;
import com.lorlanex.android.service.ServiceLocator;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public abstract class ModuleBaseActivity extends BaseActivity {

    /**
     * Null until onCreate runs, so getCompositeSubscription returns null if it is called any
     * earlier.
     */
    protected CompositeSubscription mCompositeSubscription;

    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    /**
     * Falls back to an empty string when ServiceLocator has no app service registered.
     */
    protected String getIntentIdString() {
        return ServiceLocator.getAppService() != null ? ServiceLocator.getAppService().getExaminationId(this)
                : "";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("examinationID", getIntentIdString());
        return properties;
    }

    /**
     * 隐藏软键盘
     */
    protected void hideInputMethod() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * 判断软键盘是否弹出
     */

    public boolean isSoftInputShowing() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // isActive() with no argument reports whether any view is currently active in the input
        // method, which is not the same as the keyboard being visible.
        return imm.isActive();
    }

    /**
     * 显示软键盘
     */
    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard for the focused view; toggleSoftInput is only used when no view has
        // focus.
        View view = getCurrentFocus();
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public void showSoftInput(View edit) {
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // getSystemService can return null, so this overload does nothing in that case instead of
        // throwing.
        if (inputManager != null) {
            inputManager.showSoftInput(edit, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeSubscription = new CompositeSubscription();
        // Runs after the subscription container exists and before the window flags are set, so an
        // override can already use mCompositeSubscription.
        onInitScreenOrientation();

        // setStatusBarColor exists only from Lollipop, so on older versions a full-screen request
        // is ignored and the normal status bar stays.
        if (isUIFullScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View rootView = getWindow().getDecorView();
            //布局延伸到状态栏下方，并将状态栏设为透明
            rootView.setSystemUiVisibility(rootView.getSystemUiVisibility() |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (isStatusBarLightMode()) {
                //状态栏字体变深
                StatusBarUtil.setStatusBarLightMode(this, true);
            }
        }
    }

    /** Sets the page's orientation as it is created; pages that need one override this. */
    protected void onInitScreenOrientation() {
    }

    protected boolean isUIFullScreen() {
        return false;
    }

    /**
     * 状态栏是否变深，默认true
     */
    protected boolean isStatusBarLightMode() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes every subscription added during the activity's life; in RxJava 1, anything
        // added to the container after this is unsubscribed at once.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the system's memory level on to Glide, so its caches shrink as memory gets tight.
        Glide.get(getApplicationContext()).trimMemory(level);
    }

    public static class ActivityHandler extends Handler {
        private WeakReference<ModuleBaseActivity> activityRef;

        public ActivityHandler(ModuleBaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the activity has been garbage collected is dropped
            // silently.
            ModuleBaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.onHandleMessage(activity, msg);
            }
        }
    }

    /**
     * Ignores all messages by default; subclasses override it to handle what their ActivityHandler
     * receives.
     */
    protected void onHandleMessage(Activity activity, Message msg) {
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }
}
