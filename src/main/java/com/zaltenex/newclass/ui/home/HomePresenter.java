/*
 * Presenter contract: two token-based loads, plus a view that takes a count and supplies
 * subscriptions.
 */
package com.zaltenex.newclass.ui.home;

import rx.subscriptions.CompositeSubscription;

public interface HomePresenter {
    void loadSignStatus(String token);
    void loadNewCourseCount(String token);

    interface HomeView {
        void switchTab(int redPointCount);
        CompositeSubscription getCompositeSubscription();
    }
}
