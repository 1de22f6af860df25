package com.zaltenex.newclass.discover.presenter.view;

import com.zaltenex.newclass.discover.base.DiscoverBaseView;

/**
 * Callbacks shared by comment screens; CommentDetailView builds on them.
 */
public interface CommentView extends DiscoverBaseView {
    /**
     * 发送评论回调
     * @param replyType
     * @param replyID
     * @param msg
     */
    void onSendComment(long replyType, long replyID, String msg);

    /**
     * 下拉刷新数据回调
     * @param showCommentBox
     * @param hasNext
     * @param e
     */
    void onRefreshData(boolean showCommentBox, int hasNext, Throwable e);

    /**
     * 获取数据完成
     * @param success
     * @param nestScrollType
     */
    void onGetDataComplete(boolean success, int nestScrollType);

    /**
     * 点赞失败
     * @param e
     */
    void onCommentLikeError(Throwable e);

    /**
     * Lets presenters skip view updates once the view is no longer active.
     */
    boolean isActive();
}
