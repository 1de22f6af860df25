package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.server.discover.entity.ArticleComment;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.discover.presenter.view.ArticleCommentView;

import java.util.List;

/**
 * The views of the article detail screen: the article with its banner, comments and actions
 * (ArticleCommentPresenter), replies and comment likes (CommentSubmitPresenter), and the list
 * actions (ArticleBatchPresenter).
 */
public interface ArticleViews {

    interface ArticleDetailView extends ArticleCommentView {
        void onArticleLoaded(ArticleInfo articleInfo);

        void onArticleLoadError(Throwable error);

        void showEmptyState(String emptyText);

        void onBannerLoaded(NewBannerBean newBannerBean);

        /** The first page, or every comment held so far, replacing the list. */
        void onCommentsSet(List<ArticleComment> comments);

        /** A further page, appended. */
        void onCommentsLoaded(List<ArticleComment> comments);

        void onCommentsLoadError(Throwable error);

        /** No comment at all: the list is emptied. */
        void onCommentsRefreshed();

        /** The last page has come. */
        void onLoadMoreDone();

        void onDeleteSuccess();

        void onDeleteError(Throwable error);

        /** The article was reported by this user: the report option goes. */
        void onOptionDisabled();

        void onLikeSuccess();

        void onLikeFailed();

        void onUnlikeSuccess();

        void onUnlikeFailed();

        void onCommentSent(String content, long commentId);

        void onCommentFailed();
    }

    interface CommentView extends com.zaltenex.newclass.discover.presenter.view.CommentView {
    }

    interface ArticleListView extends com.zaltenex.newclass.discover.presenter.view.ArticleListView {
    }
}
