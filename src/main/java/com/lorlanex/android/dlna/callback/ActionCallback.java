package com.lorlanex.android.dlna.callback;

import androidx.annotation.Nullable;

import v.c.a.k.t.f;

/**
 * The outcome of one command sent to the renderer. A null action means nothing was sent (the
 * renderer was already in the asked state, or not ready).
 */
public interface ActionCallback {

    void onSuccess(@Nullable f action);

    /** status 4 the renderer refused, 5 it has no such service, 6 it is not ready. */
    void onFailure(@Nullable f action, int status, @Nullable String error);

    void onResult(@Nullable f action, @Nullable Object... results);
}
