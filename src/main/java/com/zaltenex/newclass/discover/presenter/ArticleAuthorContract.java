/*
 * Contract for a Startable author presenter that takes author actions and follow flags, and a view
 * that reports loaded authors, action errors and action state and holds the CompositeSubscription.
 */
package com.zaltenex.newclass.discover.presenter;

import com.lorlanex.android.platform.PresenterView;
import com.lorlanex.android.platform.Startable;

import rx.subscriptions.CompositeSubscription;

public interface ArticleAuthorContract extends Startable {
    interface ArticleAuthorView extends PresenterView {
        void onAuthorLoaded(long userId);
        CompositeSubscription getCompositeSubscription();
        void showActionError(Throwable error, long userId);
        void setActionState(boolean isSuccess, int userState);
    }

    void onAuthorAction(String source, long name);
    void onAuthorFlag(boolean isFollow, long flag, int userId);
}
