// Stand-in for the maker's common Android utility library (lib.common.android.app.utils), which no
// registry serves: the file check its callers use, with java.io.File.
package lib.common.android.app.utils;

import java.io.File;

public class FileDeleter {

    /** Whether path names an existing regular file. */
    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }
}
