package com.lorlanex.android.platform.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner weakly: queued messages do not keep the owner alive,
 * and messages that arrive after it is collected reach handleMessage with a null owner.
 */
public abstract class WeakHandler<T> extends Handler {

    private final WeakReference<T> mOwner;
    private boolean stopped;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        mOwner = new WeakReference<>(owner);
    }

    public T getOwner() {
        return mOwner.get();
    }

    @Override
    public final void handleMessage(Message msg) {
        if (stopped) {
            return;
        }
        handleMessage(mOwner.get(), msg);
    }

    protected abstract void handleMessage(T owner, Message msg);

    /** Sends the message after removing any queued message of the same what, so only one is pending. */
    public boolean sendSignalMessageDelayed(Message msg, long delayMillis) {
        removeMessages(msg.what);
        return sendMessageDelayed(msg, delayMillis);
    }

    public boolean sendSignalMessage(Message msg) {
        return sendSignalMessageDelayed(msg, 0);
    }

    /** Drops the queued messages and delivers none until resume. */
    public void stop() {
        stopped = true;
        removeCallbacksAndMessages(null);
    }

    public void resume() {
        stopped = false;
    }
}
