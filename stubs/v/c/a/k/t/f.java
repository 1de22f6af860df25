// Stand-in for the Cling UPnP library's action invocation (shrunk name): the action's name and the
// service it ran on.
package v.c.a.k.t;

import v.c.a.k.w.o_2;

public class f {

    private final String action;
    private final o_2 service;

    public f(String action, o_2 service) {
        this.action = action;
        this.service = service;
    }

    public String getAction() {
        return action;
    }

    public o_2 getService() {
        return service;
    }

    @Override
    public String toString() {
        return action;
    }
}
