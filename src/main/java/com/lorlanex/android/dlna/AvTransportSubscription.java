/*
 * Abstract handler that turns subscription events into typed callbacks for subclasses. When b(b)
 * runs, it parses the subscription's "LastChange" value and, for each parsed entry, looks up three
 * value kinds. Each value that is present is passed to the matching abstract a(int, ...) overload,
 * with the entry's c() id narrowed to int. a(b, a_2, j) forwards its state to a(a_2), and the
 * other overrides do nothing.
 */
package com.lorlanex.android.dlna;

import java.net.URI;

import v.c.a.i.d;
import v.c.a.k.a0.g0;
import v.c.a.k.u.a_2;
import v.c.a.k.u.b;
import v.c.a.k.v.j;
import v.c.a.n.g.f0;

/**
 * @brief AVTransport 事件监听与处理的抽象类。
 **/
public abstract class AvTransportSubscription extends d {

    public AvTransportSubscription(v.c.a.k.w.o_2 avtService) {
        super(avtService);
    }

    protected abstract void a(a_2 state);

    protected abstract void a(int instanceId, f0 transportInfo);

    protected abstract void a(int instanceId, v.c.a.n.g.o_2 metadata);

    protected abstract void a(int instanceId, String uri);

    @Override
    protected void a(b b, int i) {

    }

    @Override
    protected void a(b b, j j, Exception e, String s) {

    }

    @Override
    protected void b(b subscription) {

        v.c.a.n.e.k lastChangeParser;

        try {
            // If get returns null, toString throws. That case and any parse failure are caught, so
            // the whole event is dropped with no callback.
            lastChangeParser = new v.c.a.n.e.k(new v.c.a.n.a.f.a_2(), subscription.e().get("LastChange").toString());
        } catch (Exception e1) {
            return;
        }

        for (g0 activeEntry : lastChangeParser.a()) {

            // 按类型取出 LastChange 中的各个值并分发
            v.c.a.n.e.b transportStateValue = lastChangeParser.a(activeEntry, v.c.a.n.a.f.b.y.class);
            if (transportStateValue != null) {
                // The id goes through longValue and then intValue, so values outside int range
                // wrap; for example, 4294967297 becomes 1.
                a(new Long(activeEntry.c().longValue()).intValue(), (f0) transportStateValue.d());
            }
            v.c.a.n.e.b metadataValue = lastChangeParser.a(activeEntry, v.c.a.n.a.f.b.g.class);
            if (metadataValue != null) {
                a(new Long(activeEntry.c().longValue()).intValue(), (v.c.a.n.g.o_2) metadataValue.d());
            }
            v.c.a.n.e.b transportUriMeta = lastChangeParser.a(activeEntry, v.c.a.n.a.f.b.l.class);
            if (transportUriMeta != null) {
                // An entry whose value is null is still reported, as an empty string rather than
                // skipped.
                a(new Long(activeEntry.c().longValue()).intValue(), transportUriMeta.d() != null ? ((URI) transportUriMeta.d()).toString() : "");
            }
        }

    }

    @Override
    protected void a(b subscription) {
    }

    @Override
    protected void a(b subscription, a_2 state, j response) {
        a(state);
    }
}
