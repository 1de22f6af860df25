// Stand-in for the Cling UPnP library's UPnP-forum service type (shrunk name).
package v.c.a.k.a0;

public class d0 extends x {

    public d0(String type) {
        super(type);
    }
}
