// Stand-in for a shrunk string-utility class of an outside library (package v.a.a.c.t1, class c):
// b(text, fallback) reads an int from text, or gives the fallback when text is no number.
package v.a.a.c.t1;

public class c {

    public static int b(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
