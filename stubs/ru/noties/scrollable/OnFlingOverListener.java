// Stand-in for ru.noties.scrollable (not served): receives the part of a fling, in pixels, that the
// layout could not use because it reached its scroll limit.
package ru.noties.scrollable;

public interface OnFlingOverListener {
    void onFlingOver(int y, long duration);
}
