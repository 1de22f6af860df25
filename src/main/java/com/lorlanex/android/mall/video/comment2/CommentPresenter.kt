/*
 * Sends add-comment, reply and like or unlike requests, and turns each response into a View2
 * callback. Each request is subscribed through RxHelper into compositeSubscription. Both the
 * result and error handlers drop their callback when isActive is false. A response counts as
 * success only when isSuccessful is true; otherwise its hqException goes to the matching error
 * callback.
 */
package com.lorlanex.android.mall.video.comment2

import com.velrono.data.server.api.DiscoverApi
import com.velrono.data.server.api.DiscoverApiProvider
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper
import com.lorlanex.android.service.ServiceLocator

open class CommentPresenter<V : CommentContract.View2>(
    protected val discoverApi: DiscoverApi) : BasePresenter<V>(), CommentContract.Presenter<V> {

    override fun addComment(token: String?, targetId: Long, content: String?) {
        val observable = discoverApi.addComment(token, targetId, content)
        RxHelper.subscribe(observable, compositeSubscription, mvpView, { res ->
            if (isActive) {
                if (res.isSuccessful) {
                    // If the response has no data, the view gets commentId 0.
                    mvpView.onAddCommentSuccess(targetId, if (res.data != null) res.data.commentId else 0, content)
                } else {
                    mvpView.onAddCommentError(res.hqException)
                }
            }
        }, { throwable ->
            if (isActive) {
                mvpView.onAddCommentError(throwable)
            }
        })
    }

    override fun replyComment(token: String?, parentId: Long, content: String?) {
        val observable = discoverApi.replyComment(token, parentId, content)
        RxHelper.subscribe(observable, compositeSubscription, mvpView, { res ->
            if (isActive) {
                // Unlike the other handlers, this one also accepts a null response and reports it
                // as a NullPointerException.
                if (res != null && res.isSuccessful) {
                    mvpView.onReplySuccess(content, if (res.data != null) res.data.commentId else 0)
                } else {
                    mvpView.onReplyError(res?.hqException ?: NullPointerException("no answer"))
                }
            }
        }, { throwable ->
            if (isActive) {
                mvpView.onReplyError(throwable)
            }
        })
    }

    override fun toggleLike(token: String?, isLike: Boolean, id: Long) {
        // Both branches call the DiscoverApiProvider instance and use the account session id
        // rather than the token argument. isLike true likes the comment; false unlikes it.
        val observable = if (isLike) {
            DiscoverApiProvider.getInstance().discoverApi.likeComment(ServiceLocator.getAccountService().sessionId, id)
        } else {
            DiscoverApiProvider.getInstance().discoverApi.unlikeComment(ServiceLocator.getAccountService().sessionId, id)
        }
        RxHelper.subscribe(observable, compositeSubscription, mvpView, { res ->
            if (isActive) {
                if (res.isSuccessful) {
                    // isLike and id are passed back so the view can update the matching comment.
                    mvpView.onToggleLikeSuccess(isLike, id)
                } else {
                    mvpView.onToggleLikeError(isLike, id, res.hqException)
                }
            }
        }, { throwable ->
            if (isActive) {
                mvpView.onToggleLikeError(isLike, id, throwable)
            }
        })
    }
}
