// Stand-in for the Cling UPnP library's LastChange event (shrunk names): the variables that
// changed, per instance id, read from the event's XML by a parser.
package v.c.a.n.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import v.c.a.k.a0.g0;
import v.c.a.n.a.f.a_2;

public class k {

    private final a_2 parser;
    private final Map<Long, Map<String, String>> instances;

    public k(a_2 parser, String xml) throws Exception {
        this.parser = parser;
        this.instances = parser.a(xml);
    }

    /** The instance ids the event names. */
    public List<g0> a() {
        List<g0> ids = new ArrayList<>();
        for (Long id : instances.keySet()) {
            ids.add(new g0(id));
        }
        return ids;
    }

    /** The instance's value of the given variable, or null when the event did not change it. */
    public <T extends b<?>> T a(g0 instanceId, Class<T> variable) {
        Map<String, String> values = instances.get(instanceId.c());
        String name = parser.a(variable);
        if (values == null || name == null || !values.containsKey(name)) {
            return null;
        }
        try {
            return variable.getConstructor(String.class).newInstance(values.get(name));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(name + " has no value " + values.get(name), e);
        }
    }
}
