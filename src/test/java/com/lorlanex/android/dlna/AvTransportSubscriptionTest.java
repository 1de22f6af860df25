/*
 * Each overridden handler appends a labelled line to seen, and one assertion compares the whole
 * list, so both the order and the number of calls are checked.
 */
package com.lorlanex.android.dlna;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import v.c.a.k.u.a_2;
import v.c.a.k.u.b;
import v.c.a.n.g.f0;
import v.c.a.n.g.o_2;

/**
 * A renderer's AVTransport LastChange events reach the subscription's handlers per instance: the
 * transport state, then the play mode, then the URI (empty when the renderer has none); an event
 * that can't be read reaches none.
 */
@RunWith(RobolectricTestRunner.class)
public class AvTransportSubscriptionTest {

    /**
     * Log of every handler call, in the order the calls arrive.
     */
    private final List<String> seen = new ArrayList<>();

    private final AvTransportSubscription subscription = new AvTransportSubscription(null) {
        @Override
        protected void a(a_2 state) {
            // No expected entry carries the ended label, so neither event reaches this override.
            seen.add("ended " + state);
        }

        @Override
        protected void a(int instanceId, f0 transportInfo) {
            seen.add(instanceId + " " + transportInfo);
        }

        @Override
        protected void a(int instanceId, o_2 metadata) {
            seen.add(instanceId + " " + metadata);
        }

        @Override
        protected void a(int instanceId, String uri) {
            seen.add(instanceId + " uri=" + uri);
        }
    };

    @Test
    public void handsEachInstancesChangesOnInOrder() {
        event("<Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/AVT/\">"
                + "<InstanceID val=\"0\"><AVTransportURI val=\"http://media.test/a.mp4\"/>"
                + "<TransportState val=\"PLAYING\"/><CurrentPlayMode val=\"REPEAT_ONE\"/></InstanceID>"
                + "<InstanceID val=\"4294967297\"><AVTransportURI val=\"\"/></InstanceID></Event>");
        // The XML stops in the middle of an attribute and adds nothing to the expected list.
        event("<Event><InstanceID val=\"0\"><TransportState val=");

        // 4294967297 is 2^32 + 1 and shows up as instance 1, its low 32 bits. Its empty
        // AVTransportURI still reaches the URI handler, as "uri=" with nothing after it.
        assertEquals("[0 PLAYING, 0 REPEAT_ONE, 0 uri=http://media.test/a.mp4, 1 uri=]", seen.toString());
    }

    private void event(String lastChange) {
        // The XML is the only entry, under LastChange, of a one-key map.
        subscription.b(new b(Collections.<String, Object>singletonMap("LastChange", lastChange)));
    }
}
