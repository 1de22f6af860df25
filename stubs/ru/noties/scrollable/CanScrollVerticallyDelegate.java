// Stand-in for ru.noties.scrollable (not served): asks the inner scrolling view whether it can still
// scroll in a direction (negative up, positive down).
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
