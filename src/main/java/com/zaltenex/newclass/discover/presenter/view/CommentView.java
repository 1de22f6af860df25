package com.zaltenex.newclass.discover.presenter.view;

import com.zaltenex.newclass.discover.base.DiscoverBaseView;

/**
 * Comment posting and like callbacks shared by comment screens; CommentDetailView builds on them.
 */
public interface CommentView extends DiscoverBaseView {
    void onPostCommentSuccess(long commentId, long newCommentId, String firstTitle);

    void onPostCommentFailure(Throwable error);

    /**
     * 点赞成功
     */
    void updateLikeState(boolean like, int position);

    /**
     * 点赞失败
     */
    void onPraiseFailure(boolean success, int position, Throwable error);

    /**
     * Lets presenters skip view updates once the view is no longer active.
     */
    boolean isActive();
}
