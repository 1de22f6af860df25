// Stand-in for the Cling UPnP library's service type (shrunk name): its type name, such as
// "AVTransport" or "RenderingControl".
package v.c.a.k.a0;

public class x {

    private final String type;

    public x(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof x && ((x) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return "urn:schemas-upnp-org:service:" + type + ":1";
    }
}
