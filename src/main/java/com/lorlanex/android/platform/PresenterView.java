package com.lorlanex.android.platform;

/**
<<<<<<< HEAD
 * A view that is handed its presenter and tells whether it can still show results.
 */
public interface PresenterView<P> {
=======
 * A view that is handed its presenter and tells whether results may still reach it.
 */
public interface PresenterView<P> {

>>>>>>> main
    void setPresenter(P presenter);

    boolean isActive();
}
