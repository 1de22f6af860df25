package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches an activity's content for the soft keyboard: the keyboard counts as shown when the
 * window's visible frame is more than a sixth of the screen shorter than the content, and the
 * listener hears each change with that height.
 */
public final class KeyboardVisibilityUtil {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    private KeyboardVisibilityUtil() {
    }

    public static void observe(Activity activity, KeyboardListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        final boolean[] shown = {false};
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            content.getWindowVisibleDisplayFrame(frame);
            int screenHeight = content.getRootView().getHeight();
            int keyboardHeight = screenHeight - frame.bottom;
            boolean nowShown = keyboardHeight > screenHeight / 6;
            if (nowShown != shown[0]) {
                shown[0] = nowShown;
                if (nowShown) {
                    listener.onKeyboardShown(keyboardHeight);
                } else {
                    listener.onKeyboardHidden(keyboardHeight);
                }
            }
        });
    }
}
