// Stand-in for the Cling UPnP library's remote device (shrunk name): a device on the network.
package v.c.a.k.w;

public class l extends c {

    public l(String udn, String friendlyName, String type) {
        super(udn, friendlyName, type);
    }
}
