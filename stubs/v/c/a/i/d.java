// Stand-in for the Cling UPnP library's event subscription callback (shrunk names as the app
// overrides them): run by the control point, it subscribes to a service's evented variables and
// hands each event on (b(subscription)) until ended (a()).
package v.c.a.i;

import java.util.Map;

import v.c.a.k.u.b;
import v.c.a.k.v.j;
import v.c.a.k.w.o_2;

public abstract class d implements Runnable {

    protected final o_2 service;
    private b subscription;
    private final v.c.a.k.w.c.EventListener listener = values -> {
        subscription = new b(values);
        b(subscription);
    };

    protected d(o_2 service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service == null) {
            a(null, new j(404, "no such service"), null, "no such service");
            return;
        }
        service.getDevice().addEventListener(listener);
        subscription = new b(java.util.Collections.<String, Object>emptyMap());
        a(subscription);
    }

    /** Ends the subscription. */
    public void a() {
        if (service != null) {
            service.getDevice().removeEventListener(listener);
        }
        a(subscription, null, null);
    }

    /** Established. */
    protected void a(b subscription) {
    }

    /** Ended, with the reason when the renderer dropped it. */
    protected void a(b subscription, v.c.a.k.u.a_2 reason, j response) {
    }

    /** An event arrived: the subscription's current values. */
    protected void b(b subscription) {
    }

    /** Events were missed. */
    protected void a(b subscription, int missed) {
    }

    /** Subscribing failed. */
    protected void a(b subscription, j response, Exception e, String message) {
    }
}
