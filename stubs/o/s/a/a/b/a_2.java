// Stand-in for the visibility utils library's list item (shrunk names; the library is not
// served): an item that says how much of its view shows and is made active or not.
package o.s.a.a.b;

import android.view.View;

public interface a_2 {
    /** Percent of the view that shows, 0 to 100. */
    int a(View view);

    /** Made the active item. */
    void b(View view, int position);

    /** No longer the active item. */
    void a(View view, int position);
}
