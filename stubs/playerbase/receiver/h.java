/*
 * Stand-in for the playerbase video library's receiver group under its shrunk name: covers added
 * (a), looked up (b) and removed (a) by key, and the listener of shared values (a_2) that names
 * its keys.
 */
package playerbase.receiver;

public interface h {

    void a(String key, BaseCover cover);

    BaseCover b(String key);

    void a(String key);

    interface a_2 {
        void a(String key, Object value);

        String[] a();
    }
}
