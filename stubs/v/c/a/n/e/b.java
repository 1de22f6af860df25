// Stand-in for the Cling UPnP library's evented value (shrunk name): one variable's value as a
// LastChange event carries it.
package v.c.a.n.e;

public abstract class b<V> {

    private final V value;

    protected b(V value) {
        this.value = value;
    }

    /** The value. */
    public V d() {
        return value;
    }
}
