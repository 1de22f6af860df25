// Stand-in for the Cling UPnP library's SetAVTransportURI action (shrunk name): the renderer
// takes the media URI (and its DIDL metadata) and stops, ready to play.
package v.c.a.n.a.d;

import android.text.TextUtils;

import v.c.a.i.a_2;
import v.c.a.k.w.c;
import v.c.a.k.w.o_2;

public abstract class k extends a_2 {

    private final String uri;

    public k(o_2 service, String uri, String metadata) {
        super("SetAVTransportURI", service);
        this.uri = uri;
    }

    @Override
    protected String execute(c renderer) {
        if (TextUtils.isEmpty(uri)) {
            return "Illegal MIME-type";
        }
        renderer.setAvTransportUri(uri);
        return null;
    }
}
