// Stand-in for the maker's storage utility library (not served): size unit conversion.
package common.storage.file.size.util;

public class SizeUtils {

    /** bytes as whole kilobytes (1024 bytes each), rounded down */
    public static long toKiloBytes(long bytes) {
        return bytes / 1024L;
    }
}
