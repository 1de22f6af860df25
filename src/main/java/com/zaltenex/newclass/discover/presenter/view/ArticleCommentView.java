/*
 * Callbacks for liking and cancelling a like on an item by its id, with a separate error callback
 * for each action.
 */
package com.zaltenex.newclass.discover.presenter.view;

import com.zaltenex.newclass.discover.base.DiscoverBaseView;

public interface ArticleCommentView extends DiscoverBaseView {
    /**
     * 点赞处理
     */
    void showLikeSuccess(long id);

    /**
     * 点赞取消
     */
    void showLikeCancel(long id);

    void onLikeError(Throwable throwable);

    void onCancelLikeError(Throwable throwable);
}
