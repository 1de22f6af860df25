/*
 * Pages an author's comment list from the discover API into an AuthorCommentView, keeping received
 * comments in commentList. onStart clears the list and reloads from zero; onStop requests the next
 * page after the comments held; both call loadComments. A loading dialog shows while each request
 * runs and is dismissed on result or error; a failed status becomes an ApiException.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.server.discover.entity.AuthorComment;
import com.velrono.data.server.discover.response.AuthorCommentListResponse;
import com.velrono.data.server.factory.DiscoverApiProvider;
import com.zaltenex.newclass.discover.presenter.view.AuthorCommentView;
import com.lorlanex.android.platform.exception.ApiException;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AuthorCommentListPresenter implements DurationListener {

    public static final int PAGE_SIZE = 10;
    protected List<AuthorComment> commentList = new ArrayList<>();
    protected int offset = 0;
    protected int pageSize = PAGE_SIZE;
    private AuthorCommentView mView;

    public AuthorCommentListPresenter(AuthorCommentView view) {
        mView = view;
    }


    @Override
    public void onStart(long authorId) {
        // Uses the old offset before the clear, so offset 30 gives a 40-item request from 0.
        pageSize = offset + PAGE_SIZE;
        commentList.clear();
        offset = commentList.size();
        loadComments(false, true, authorId);
    }

    @Override
    public void onStop(long authorId) {
        // Continues after the comments held, 10 at a time: with 20 held it asks for items 20
        // through 29.
        offset = commentList.size();
        pageSize = 10;
        loadComments(commentList.size() == 0, false, authorId);
    }


    protected void loadComments(final boolean isEmpty, final boolean refresh, long authorId) {
        // No view or composite means no request and no loading dialog.
        if (mView == null || mView.getCompositeSubscription() == null) {
            return;
        }
        mView.getCompositeSubscription().add(DiscoverApiProvider.getInstance().getDiscoverApi().getAuthorCommentList(authorId, offset, pageSize)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The later subscribeOn(mainThread) puts this action, and so the dialog,
                        // on the main thread, while the request itself still subscribes on io.
                        mView.showLoadingDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AuthorCommentListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.dismissLoadingDialog();
                        Logger.error("", t);
                        mView.onError(t);
                    }

                    @Override
                    public void onNext(AuthorCommentListResponse response) {
                        mView.dismissLoadingDialog();
                        // An unsuccessful status skips the list handling and is reported with the
                        // response's status code and message.
                        if (response.isSuccessful()) {
                            if (response.data != null
                                    && response.data.list != null && response.data.list.size() > 0) {
                                commentList.addAll(response.data.list);
                                // A refresh replaces the shown list through showListData; a
                                // next-page load appends through onGetMoreListData.
                                if (refresh) {
                                    mView.showListData(response.data.list);
                                } else {
                                    mView.onGetMoreListData(response.data.list);
                                }
                                // A page shorter than PAGE_SIZE shows the empty view after its
                                // items are delivered.
                                if (response.data.list.size() < PAGE_SIZE) {
                                    mView.showEmptyView();
                                }
                            } else {
                                // An empty page shows the empty view once 10 or more comments are
                                // held, otherwise only ends the refresh.
                                if (commentList.size() >= PAGE_SIZE) {
                                    mView.showEmptyView();
                                } else {
                                    mView.onRefreshComplete();
                                }
                            }
                        } else {
                            mView.onError(new ApiException(response.getStatusCode(), response.getMessage()));
                        }
                    }
                }));
    }
}
