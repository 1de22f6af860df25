// Stand-in for the Cling UPnP library's AVTransport AVTransportURI variable (shrunk name).
package v.c.a.n.a.f.b;

import java.net.URI;

public class l extends v.c.a.n.e.b<URI> {
    public l(String value) {
        super(value == null || value.isEmpty() ? null : URI.create(value));
    }
}
