// Stand-in for the live class SDK's base library (lib.live.base), which no registry serves: a
// main-thread handler that holds its owner weakly and drops messages once the owner is gone.
package lib.live.base.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {

    private WeakReference<T> owner = new WeakReference<>(null);

    public WeakHandler() {
        super(Looper.getMainLooper());
    }

    public abstract void handleMessage(T owner, int what);

    /** Delivers this handler's messages to the owner; returns the handler itself. */
    public Handler attach(T owner) {
        this.owner = new WeakReference<>(owner);
        return this;
    }

    /** Drops the owner and every pending message, so no more ticks arrive. */
    public void detach() {
        removeCallbacksAndMessages(null);
        owner = new WeakReference<>(null);
    }

    /** The owner, or null once it is gone. */
    public T getOwner() {
        return owner.get();
    }

    @Override
    public void handleMessage(Message msg) {
        T target = owner.get();
        if (target != null) {
            handleMessage(target, msg.what);
        }
    }
}
