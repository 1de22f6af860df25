// Stand-in for the visibility utils library's single active item calculator (not served): of the
// visible items, the one whose view shows most becomes active (the first of equals); the item
// active before is deactivated. Scrolling changes it only when idle; a refresh may force it.
package lib.visibility.utils.core.calculator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lib.visibility.utils.core.scroll.PositionGetter;
import o.s.a.a.b.a_2;

public class ActiveItemCalculator implements VisibleItemsCalculator {

    private final ItemCalculatorCallback callback;
    private final List<? extends a_2> items;
    private a_2 activeItem;
    private View activeView;
    private int activePosition = -1;

    public ActiveItemCalculator(ItemCalculatorCallback callback, List<? extends a_2> items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onScrollChanged(PositionGetter positions, int firstVisible, int visibleCount, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            activateMostVisible(positions, firstVisible, firstVisible + visibleCount - 1, false);
        }
    }

    @Override
    public void onScrollIdle(PositionGetter positions, int firstVisible, int lastVisible) {
        activateMostVisible(positions, firstVisible, lastVisible, false);
    }

    @Override
    public void refreshActiveItem(PositionGetter positions, int firstVisible, int lastVisible, boolean force) {
        activateMostVisible(positions, firstVisible, lastVisible, force);
    }

    private void activateMostVisible(PositionGetter positions, int firstVisible, int lastVisible, boolean force) {
        int best = -1;
        int bestPercents = 0;
        View bestView = null;
        for (int position = firstVisible; position <= lastVisible && position < items.size(); position++) {
            View view = positions.getChildAt(position - firstVisible);
            if (view == null) {
                continue;
            }
            int percents = items.get(position).a(view);
            if (percents > bestPercents) {
                best = position;
                bestPercents = percents;
                bestView = view;
            }
        }
        if (best < 0 || (!force && best == activePosition && items.get(best) == activeItem)) {
            return;
        }
        if (activeItem != null && activeView != null) {
            callback.deactivate(activeItem, activeView, activePosition);
        }
        activeItem = items.get(best);
        activeView = bestView;
        activePosition = best;
        callback.activate(activeItem, bestView, best);
    }
}
