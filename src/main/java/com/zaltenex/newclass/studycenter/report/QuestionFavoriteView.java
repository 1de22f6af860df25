/*
 * Receives results from the question presenter: loading and message display, the subscription
 * container holding its requests, and success or failure callbacks for favorites and deletion.
 */
package com.zaltenex.newclass.studycenter.report;

import rx.subscriptions.CompositeSubscription;

public interface QuestionFavoriteView {

    void showLoadingDialog();
    void dismissLoadingDialog();

    void showMessage(String msg);

    CompositeSubscription getCompositeSubscription();

    void onAddFavoriteSucceeded(long qid);

    void onAddFavoriteFailed(long qid, String msg);

    void onRemoveFavoriteSucceeded(long qid);

    void onRemoveFavoriteFailed(long qid, String msg);

    void onDeleteSucceeded();
}
