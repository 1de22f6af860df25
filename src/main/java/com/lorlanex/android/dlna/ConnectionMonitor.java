package com.lorlanex.android.dlna;

import v.c.a.i.d;
import v.c.a.k.u.b;
import v.c.a.k.v.j;
import v.c.a.k.w.o_2;

/**
 * Follows the renderer's RenderingControl events while casting: each volume change, and the end
 * of the subscription when the renderer drops it.
 */
abstract class ConnectionMonitor extends d {

    private int volume = -1;

    ConnectionMonitor(o_2 renderingControlService) {
        super(renderingControlService);
    }

    @Override
    protected void b(b subscription) {
        Object value = subscription.e().get("Volume");
        if (value instanceof Integer) {
            int old = volume;
            volume = (Integer) value;
            onVolumeChanged(old, volume);
        }
    }

    @Override
    protected void a(b subscription, v.c.a.k.u.a_2 reason, j response) {
        if (reason != null) {
            onDisconnected(reason);
        }
    }

    protected abstract void onDisconnected(v.c.a.k.u.a_2 error);

    protected abstract void onVolumeChanged(int old, int value);
}
