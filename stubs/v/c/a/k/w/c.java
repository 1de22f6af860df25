// Stand-in for the Cling UPnP library's device (shrunk name): its unique id, details and type.
package v.c.a.k.w;

public abstract class c {

    private final String udn;
    private final d details;
    private final String type;

    protected c(String udn, String friendlyName, String type) {
        this.udn = udn;
        this.details = new d(friendlyName);
        this.type = type;
    }

    /** The details (friendly name). */
    public d f() {
        return details;
    }

    /** The device type. */
    public String g() {
        return type;
    }

    public String getUdn() {
        return udn;
    }
}
