// Stand-in for the visibility utils library's list visibility calculator (not served): told of
// scrolling, it keeps the most visible item active.
package lib.visibility.utils.core.calculator;

import lib.visibility.utils.core.scroll.PositionGetter;

public interface VisibleItemsCalculator {
    void onScrollChanged(PositionGetter positions, int firstVisible, int visibleCount, int scrollState);

    void onScrollIdle(PositionGetter positions, int firstVisible, int lastVisible);

    /** force: activate the most visible item again even when it is already the active one. */
    void refreshActiveItem(PositionGetter positions, int firstVisible, int lastVisible, boolean force);
}
