// Stand-in for the Cling UPnP library's device details (shrunk name): the friendly name.
package v.c.a.k.w;

public class d {

    private final String friendlyName;

    public d(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    /** The friendly name. */
    public String e() {
        return friendlyName;
    }
}
