package com.lorlanex.android.platform;

/**
 * A screen that its presenter binds to; results reach it only while it is active.
 */
public interface PresenterView<P> {

    void setPresenter(P presenter);

    boolean isActive();
}
