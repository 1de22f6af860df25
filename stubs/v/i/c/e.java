// Stand-in for the seamless-http MIME type that the Cling UPnP library uses (shrunk name).
package v.i.c;

public class e {

    private final String type;
    private final String subtype;

    public e(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
