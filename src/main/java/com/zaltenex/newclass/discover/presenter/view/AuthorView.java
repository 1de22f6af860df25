/*
 * Callbacks for showing an ArticleAuthor or just its name, and for errors; it also exposes a
 * CompositeSubscription to whoever drives it.
 */
package com.zaltenex.newclass.discover.presenter.view;

import com.velrono.data.server.discover.entity.ArticleAuthor;

import rx.subscriptions.CompositeSubscription;

public interface AuthorView {
    /**
     *  显示达人数据
     */
    void showAuthor(ArticleAuthor bean);

    void showAuthorName(String name);

    void onError(Throwable throwable);

    CompositeSubscription getCompositeSubscription();
}
