/*
 * Contract for mall screens that show a loading dialog or loading view and expose their Rx
 * subscription container.
 */
package com.zaltenex.newclass.mall.base;

import rx.subscriptions.CompositeSubscription;

public interface LoadingView {
    void showLoadingDialog();

    void dismissLoadingDialog();

    void showLoadingView();

    void hideLoadingView();

    CompositeSubscription getCompositeSubscription();
}
