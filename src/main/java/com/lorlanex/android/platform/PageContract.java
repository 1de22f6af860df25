package com.lorlanex.android.platform;

/**
 * A page's view: a presenter view that shows loading while its data is fetched.
 */
public interface PageContract<P> extends PresenterView<P> {
    void showLoading();

    void hideLoading();
}
