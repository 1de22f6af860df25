// Stand-in for the Cling UPnP library's Android service (a device service: no UPnP network stack
// runs here). Bound, it hands out a registry that holds the devices that are added to it (none are
// discovered on the network) and a control point whose searches find nothing new.
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import v.c.a.f;
import v.c.a.h.f.e;
import v.c.a.i.b;

public class AndroidUpnpServiceImpl extends Service {

    private final v.c.a.m.d registry = new v.c.a.m.d();
    private final b controlPoint = new b(registry);
    private e protocolFactory;

    private final Binder binder = new LocalBinder();

    private class LocalBinder extends Binder implements c {
        @Override
        public v.c.a.m.d p() {
            return registry;
        }

        @Override
        public b q() {
            return controlPoint;
        }
    }

    /** The service's configuration; subclasses name their own protocol factory. */
    protected f a() {
        return new d();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        protocolFactory = a().z();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        registry.shutdown();
        super.onDestroy();
    }
}
