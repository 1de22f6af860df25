// Stand-in for the Cling UPnP library's DIDL an image item (shrunk name).
package v.c.a.n.g.l0;

import v.c.a.n.g.i;
import v.c.a.n.g.x;

public class d extends i {

    public d(String id, String parentId, String title, String creator, x resource) {
        super(id, parentId, title, creator, resource, "object.item.imageItem");
    }
}
