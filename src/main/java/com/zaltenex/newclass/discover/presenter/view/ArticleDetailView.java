/*
 * Adds to ArticleCommentView's like callbacks what an article detail screen receives: a banner,
 * article info, a first page of comments and appended pages, the no-more and no-comment states,
 * collect and uncollect results, showing or hiding the comment editor, the result of sending a
 * comment with its text and target id, and resets of the comment area and bottom.
 */
package com.zaltenex.newclass.discover.presenter.view;

import com.velrono.data.server.discover.entity.ArticleComment;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.study.entity.NewBannerBean;

import java.util.List;

public interface ArticleDetailView extends ArticleCommentView  {

    void showBanner(NewBannerBean bean);

    void showCommentList(List<ArticleComment> commentList);

    void showMoreCommentList(List<ArticleComment> commentList);

    void showNoMoreComment();

    void showNoComment();

    void onGetCommentListError(Throwable throwable);

    void onCollectSuccess();

    void onCancelCollectSuccess();

    void onCollectFailure();

    void onCancelCollectFailure();

    void hideCommentEditor();

    void showCommentEditor(String text);

    void onSendCommentSuccess(final String editorText, long targetId);

    void onSendCommentError(Throwable throwable);

    void showArticleInfo(ArticleInfo articleInfo);

    void onGetArticleInfoError(Throwable throwable);

    /**
     * 重置评论
     */
    void resetComment();

    /**
     * 重置底部
     */
    void resetBottom();
}
