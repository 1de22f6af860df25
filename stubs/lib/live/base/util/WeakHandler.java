// Stand-in for the live class SDK's base library (lib.live.base), which no registry serves: a
// main-thread handler that holds its owner weakly and drops messages once the owner is gone.
package lib.live.base.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> {

    private WeakReference<T> owner = new WeakReference<>(null);

    public abstract void handleMessage(T owner, int what);

    /** The handler that delivers messages to this owner. */
    public Handler attach(T owner) {
        this.owner = new WeakReference<>(owner);
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                T target = WeakHandler.this.owner.get();
                if (target != null) {
                    WeakHandler.this.handleMessage(target, msg.what);
                }
            }
        };
    }
}
