// Stand-in for the Cling UPnP library's DIDL protocol info (shrunk name): protocol, network,
// content format and additional info.
package v.c.a.n.g;

public class t_2 {

    private final String contentFormat;

    public t_2(v.i.c.e mimeType) {
        this.contentFormat = mimeType.toString();
    }

    /** Protocol. */
    public String e() {
        return "http-get";
    }

    /** Network. */
    public String d() {
        return "*";
    }

    /** Content format. */
    public String c() {
        return contentFormat;
    }

    /** Additional info. */
    public String a() {
        return "*";
    }
}
