/*
 * Contract for a screen that owns an RxJava subscription group and a loading dialog.
 */
package com.zaltenex.newclass.discover.base;

import rx.subscriptions.CompositeSubscription;

public interface DiscoverBaseView {
    CompositeSubscription getCompositeSubscription();

    void showLoadingDialog();

    void dismissLoadingDialog();
}
