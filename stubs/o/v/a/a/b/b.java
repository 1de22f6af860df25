// Stand-in for a shrunk file-utility class of an outside library (package o.v.a.a.b, class b):
// the path checks its callers use, done with java.io.File.
package o.v.a.a.b;

import java.io.File;

public class b {

    /** Deletes the file at path; true when it is gone afterwards. */
    public static boolean a(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** True when a file or folder exists at path. */
    public static boolean b(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /** The whole kilobytes in a byte count. */
    public static long c(long bytes) {
        return bytes / 1024;
    }

    /** The whole kilobytes in a byte count that may be missing (0 then). */
    public static long c(Long bytes) {
        return bytes == null ? 0 : c(bytes.longValue());
    }

    /** The whole kilobytes free on the storage that holds path. */
    public static long c(String path) {
        return path == null ? 0 : new File(path).getUsableSpace() / 1024;
    }

    /** True when path names an existing folder that can be written to. */
    public static boolean d(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() && dir.canWrite();
    }
}
