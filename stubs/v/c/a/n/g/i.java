// Stand-in for the Cling UPnP library's DIDL item (shrunk names): id, parent, title, creator, its
// UPnP class and its first resource.
package v.c.a.n.g;

public abstract class i {

    /** A DIDL object class such as "object.item.videoItem". */
    public static class Clazz {
        private final String value;

        public Clazz(String value) {
            this.value = value;
        }

        public String b() {
            return value;
        }
    }

    private final String id;
    private final String parentId;
    private final String title;
    private final String creator;
    private final x resource;
    private final Clazz clazz;

    protected i(String id, String parentId, String title, String creator, x resource, String upnpClass) {
        this.id = id;
        this.parentId = parentId;
        this.title = title;
        this.creator = creator;
        this.resource = resource;
        this.clazz = new Clazz(upnpClass);
    }

    /** Id. */
    public String e() {
        return id;
    }

    /** Parent id. */
    public String f() {
        return parentId;
    }

    /** Restricted. */
    public boolean k() {
        return true;
    }

    /** Title. */
    public String i() {
        return title;
    }

    /** Creator. */
    public String b() {
        return creator;
    }

    /** UPnP class. */
    public Clazz a() {
        return clazz;
    }

    /** First resource. */
    public x d() {
        return resource;
    }
}
