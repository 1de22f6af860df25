package com.lorlanex.android.platform;

/**
 * A page's view: a presenter view that shows loading while its data is fetched. The code names
 * the pair both showLoading/hideLoading and subscribe/unsubscribe; a view overrides one pair and
 * presenters call showLoading/hideLoading, which reach subscribe/unsubscribe unless overridden.
 */
public interface PageContract<P> extends PresenterView<P> {
    default void showLoading() {
        subscribe();
    }

    default void hideLoading() {
        unsubscribe();
    }

    default void subscribe() {
    }

    default void unsubscribe() {
    }
}
