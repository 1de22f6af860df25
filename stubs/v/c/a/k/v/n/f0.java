// Stand-in for the Cling UPnP library's search target header (shrunk name as the app calls it).
package v.c.a.k.v.n;

public class f0 {

    private final String value;

    public f0(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }
}
