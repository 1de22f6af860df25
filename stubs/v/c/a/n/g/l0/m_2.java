// Stand-in for the Cling UPnP library's DIDL a video item (shrunk name).
package v.c.a.n.g.l0;

import v.c.a.n.g.i;
import v.c.a.n.g.x;

public class m_2 extends i {

    public m_2(String id, String parentId, String title, String creator, x resource) {
        super(id, parentId, title, creator, resource, "object.item.videoItem");
    }
}
