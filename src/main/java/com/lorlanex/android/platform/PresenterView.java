package com.lorlanex.android.platform;

/**
 * A view that is handed its presenter and tells whether it can still show results.
 */
public interface PresenterView<P> {
    void setPresenter(P presenter);

    boolean isActive();
}
