// Stand-in for an outside file-utility class under its shrunk name (the library is not served):
// the file-name call its callers use.
package v.a.a.b;

public class l {
    /** the file name that ends a path or URL (its query left out) */
    public static String e(String path) {
        if (path == null) {
            return "";
        }
        int query = path.indexOf('?');
        String name = query >= 0 ? path.substring(0, query) : path;
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
