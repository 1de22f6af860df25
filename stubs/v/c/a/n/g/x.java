// Stand-in for the Cling UPnP library's DIDL resource (shrunk name): the media URI with its
// protocol info; size, resolution and duration when known.
package v.c.a.n.g;

public class x {

    private final t_2 protocolInfo;
    private final Long size;
    private final String value;

    public x(v.i.c.e mimeType, Long size, String value) {
        this.protocolInfo = new t_2(mimeType);
        this.size = size;
        this.value = value;
    }

    /** Protocol info. */
    public t_2 h() {
        return protocolInfo;
    }

    /** Resolution, unknown here. */
    public String i() {
        return null;
    }

    /** Duration, unknown here. */
    public String d() {
        return null;
    }

    /** The URI. */
    public String n() {
        return value;
    }
}
