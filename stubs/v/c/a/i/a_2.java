// Stand-in for the Cling UPnP library's action callback (shrunk names as the app overrides them):
// one UPnP action sent to a service. Run by the control point, it executes on the renderer that
// the service belongs to and reports success a(invocation) or failure a(invocation, response,
// message).
package v.c.a.i;

import v.c.a.k.t.f;
import v.c.a.k.v.j;
import v.c.a.k.w.c;
import v.c.a.k.w.o_2;

public abstract class a_2 implements Runnable {

    private final String action;
    protected final o_2 service;

    protected a_2(String action, o_2 service) {
        this.action = action;
        this.service = service;
    }

    @Override
    public void run() {
        f invocation = new f(action, service);
        String error = service == null ? "no such service" : execute(service.getDevice());
        if (error == null) {
            a(invocation);
        } else {
            a(invocation, new j(500, error), error);
        }
    }

    /** Runs the action on the renderer: null on success, else the error message. */
    protected abstract String execute(c renderer);

    /** Success. */
    public void a(f invocation) {
    }

    /** Failure. */
    public abstract void a(f invocation, j response, String message);

    @Override
    public String toString() {
        return action;
    }
}
