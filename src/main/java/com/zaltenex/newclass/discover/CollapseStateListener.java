/*
 * Turns app bar offset changes into state callbacks: offset 0 is expanded, an offset at or past
 * the total scroll range is collapsed, and anything between is intermediate. State-change
 * callbacks fire only on a transition, while the two threshold callbacks fire on every
 * intermediate offset.
 */
package com.zaltenex.newclass.discover;

import com.google.android.material.appbar.AppBarLayout;

public class CollapseStateListener implements AppBarLayout.OnOffsetChangedListener {

    CollapseStateListener.StateListener listener;

    /**
     * Fraction of the scroll range that splits the threshold callbacks: with a range of 200,
     * offsets beyond 124 report past and offsets of 124 or less report before.
     */
    private float collapseThreshold = 0.62f;
    private State state  = State.EXPANDED;
    State previousState;

    public void setListener(CollapseStateListener.StateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Without a listener the state is not tracked either, so events before setListener leave
        // it unchanged.
        if (listener == null) {
            return;
        }
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                listener.onExpanded();
            }
            previousState = state;
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                listener.onCollapsed();
            }
            previousState = state;
            state = State.COLLAPSED;
        } else {
            if (Math.abs(verticalOffset) > (appBarLayout.getTotalScrollRange() * collapseThreshold)) {
                listener.onPastThreshold();
            } else {
                listener.onBeforeThreshold();
            }
            // On entry to this state the threshold callback has already run, so it comes before
            // onIntermediate.
            if (state != State.INTERMEDIATE) {
                previousState = state;
                state = State.INTERMEDIATE;
                listener.onIntermediate();
            }
        }
    }

    public enum State {
        EXPANDED,
        COLLAPSED,
        INTERMEDIATE
    }

    public interface StateListener {
        void onExpanded();

        void onIntermediate();

        void onCollapsed();
        void onPastThreshold();
        void onBeforeThreshold();
    }
}
