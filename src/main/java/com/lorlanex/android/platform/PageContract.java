package com.lorlanex.android.platform;

/**
 * A page's view: a presenter view that shows loading while its data is fetched. The code names
 * the pair both showLoading/hideLoading and subscribe2/unsubscribe; a view overrides one pair and
 * presenters call showLoading/hideLoading, which reach subscribe2/unsubscribe unless overridden.
 */
public interface PageContract<P> extends PresenterView<P> {
    default void showLoading() {
        subscribe2();
    }

    default void hideLoading() {
        unsubscribe();
    }

    default void subscribe2() {
    }

    default void unsubscribe() {
    }
}
