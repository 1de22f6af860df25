// Stand-in for the visibility utils library's item position getter (not served): the list's
// attached child views and the adapter positions they show.
package lib.visibility.utils.core.scroll;

import android.view.View;

public interface PositionGetter {
    View getChildAt(int index);

    int indexOfChild(View view);

    int getChildCount();

    int getFirstVisiblePosition();

    int getLastVisiblePosition();
}
