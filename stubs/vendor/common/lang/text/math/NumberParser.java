// Stand-in for the vendor text utility NumberParser (no registry serves it): reads a number out of text.
package vendor.common.lang.text.math;

public final class NumberParser {

    private NumberParser() {
    }

    /** The whole number the text holds, or 0 when it holds none. */
    public static long toLong(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
