// Stand-in for the Cling UPnP library's event subscription (shrunk name): the values of the
// evented variables as last received.
package v.c.a.k.u;

import java.util.Map;

public class b {

    private final Map<String, Object> values;

    public b(Map<String, Object> values) {
        this.values = values;
    }

    /** The current values by variable name. */
    public Map<String, Object> e() {
        return values;
    }
}
