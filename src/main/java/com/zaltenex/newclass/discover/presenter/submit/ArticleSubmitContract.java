package com.zaltenex.newclass.discover.presenter.submit;

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;

/**
 * Puts an article that the user has just published at the top of a feed.
 */
public interface ArticleSubmitContract {

    interface IArticleSubmitMvpView {
        void insertArticle(HomeDiscoverArticleItemBean article);

        void onLoadFailed(Throwable throwable);

        boolean isActive();
    }

    interface IArticleSubmitMvpPresenter<V extends IArticleSubmitMvpView> {
        void onAttach(V view);

        void onDetach();

        void submitArticle(String token, long userId, long articleId, HomeDiscoverArticleItemBean article);
    }
}
