// Stand-in for the file helper of the maker's utility library (lib.util.file), which no registry
// serves: the existence check its callers use, with java.io.File.
package lib.util.file;

import java.io.File;

public class FileDeleter {

    /** Deletes the file or folder at path; whether it is gone. */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child.getPath());
            }
        }
        return !file.exists() || file.delete();
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    public static boolean isFileExists(String path) {
        return exists(path);
    }

    /** Whether path is a folder that can be written. */
    public static boolean isDirectoryAvailable(String path) {
        return path != null && new File(path).isDirectory() && new File(path).canWrite();
    }

    /** Free space on the volume of path, in KB. */
    public static long getAvailableSize(String path) {
        return path == null ? 0 : new File(path).getUsableSpace() / 1024;
    }

    public static long getAvailableSizeKb(String path) {
        return getAvailableSize(path);
    }

    /** Whether path names an existing file. */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
