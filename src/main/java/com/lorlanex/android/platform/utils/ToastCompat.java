package com.lorlanex.android.platform.utils;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * On Android 7.1 a toast whose window token is gone throws BadTokenException from its internal
 * handler. fixToast wraps that handler so the exception is dropped instead of crashing the app.
 */
public final class ToastCompat {

    private ToastCompat() {}

    public static void fixToast(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler original = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeHandler(original));
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // another platform layout: nothing to fix
        }
    }

    private static final class SafeHandler extends Handler {
        private final Handler mDelegate;

        SafeHandler(Handler delegate) {
            super(delegate.getLooper());
            mDelegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                mDelegate.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException ignored) {
                // the toast's window is already gone
            }
        }
    }
}
