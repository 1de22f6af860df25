// Stand-in for the file helper of the maker's utility library (lib.util.file), which no registry
// serves: the existence check its callers use, with java.io.File.
package lib.util.file;

import java.io.File;

public class FileDeleter {

    /** Whether path names an existing file. */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
