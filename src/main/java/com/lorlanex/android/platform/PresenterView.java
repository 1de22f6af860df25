package com.lorlanex.android.platform;

/**
 * A view that is handed its presenter and tells whether results may still reach it.
 */
public interface PresenterView<P> {

    void setPresenter(P presenter);

    boolean isActive();
}
