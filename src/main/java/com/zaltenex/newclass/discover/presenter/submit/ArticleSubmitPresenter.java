package com.zaltenex.newclass.discover.presenter.submit;

import com.velrono.data.server.api.DiscoverApi;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;

/**
 * Hands a published article to the attached feed. The article is the one the publish call
 * returned; an article without an id (the publish failed) is reported as a failure.
 */
public class ArticleSubmitPresenter<V extends ArticleSubmitContract.IArticleSubmitMvpView>
        implements ArticleSubmitContract.IArticleSubmitMvpPresenter<V> {

    private final DiscoverApi api;
    private V view;

    public ArticleSubmitPresenter(DiscoverApi api) {
        this.api = api;
    }

    @Override
    public void onAttach(V view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = null;
    }

    @Override
    public void submitArticle(String token, long userId, long articleId, HomeDiscoverArticleItemBean article) {
        if (view == null || !view.isActive()) {
            return;
        }
        if (article == null || articleId <= 0) {
            view.onLoadFailed(new IllegalArgumentException("article not published"));
            return;
        }
        view.insertArticle(article);
    }
}
