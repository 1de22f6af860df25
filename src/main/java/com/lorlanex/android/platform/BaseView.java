package com.lorlanex.android.platform;

/**
 * A view that is handed its presenter.
 */
public interface BaseView<P> {
    void setPresenter(P presenter);

    /** False once the view has left, so late results are dropped. */
    boolean isActive();
}
