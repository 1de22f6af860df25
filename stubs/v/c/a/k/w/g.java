// Stand-in for the Cling UPnP library's local device (shrunk name): a device this app serves.
package v.c.a.k.w;

public class g extends c {

    public g(String udn, String friendlyName, String type) {
        super(udn, friendlyName, type);
    }
}
