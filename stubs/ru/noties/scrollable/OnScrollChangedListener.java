// Stand-in for ru.noties.scrollable (not served): the layout's scroll position, the previous one and
// the largest one it scrolls to.
package ru.noties.scrollable;

public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
