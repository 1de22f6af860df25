// Stand-in for the livefront Bridge state library: keeps each target's saved Bundle in memory
// instead of in the saved-instance-state parcel.
package com.livefront.bridge;

import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

public final class Bridge {

    private static final Map<Object, Bundle> STATES = new WeakHashMap<>();

    private Bridge() {}

    public static void saveInstanceState(Object target, Bundle state) {
        if (target != null && state != null) {
            STATES.put(target, new Bundle(state));
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        Bundle saved = STATES.get(target);
        if (saved != null && state != null) {
            state.putAll(saved);
        }
    }

    public static void clear(Object target) {
        STATES.remove(target);
    }
}
