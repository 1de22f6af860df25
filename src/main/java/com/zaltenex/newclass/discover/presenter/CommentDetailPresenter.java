/*
 * Loads a comment's detail and its paged replies for a CommentDetailView, and inherits comment
 * submission from CommentSubmitPresenter. getCommentDetail starts again from page 1, and
 * loadMoreComments moves to the next page. Both go through requestComments, which reports to the
 * view and rolls the page back when a later page fails.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.CommentDetailBean;
import com.velrono.data.server.discover.response.CommentDetailRes;
import com.zaltenex.newclass.discover.presenter.view.CommentDetailView;
import com.lorlanex.android.platform.exception.ApiException;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CommentDetailPresenter extends CommentSubmitPresenter
        implements AuthorActionPresenter {

    public static final int PAGE_SIZE = 10;

    private CommentDetailView view;

    /**
     * 1-based index of the page last requested. It changes before the request is sent, so it
     * already points at the page in flight.
     */
    protected int pageIndex = 1;
    /**
     * Sent as the page size, but the short-page check below compares with the PAGE_SIZE constant.
     */
    protected int pageSize = PAGE_SIZE;

    public CommentDetailPresenter(CommentDetailView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getCommentDetail(String articleType, long commentId, int likeCount) {
        pageIndex = 1;
        requestComments(true, articleType, commentId, likeCount);
    }

    @Override
    public void loadMoreComments(String articleType, long commentId, int likeCount) {
        // Incremented before the request so the call asks for the next page, e.g. 2 after the
        // first.
        pageIndex++;
        requestComments(false, articleType, commentId, likeCount);
    }

    protected void requestComments(final boolean isFirstPage, String articleType, long commentId, int likeCount) {
        if (view == null || view.getCompositeSubscription() == null) {
            return;
        }
        view.getCompositeSubscription()
                .add(DataApiFactory.getInstance().getCourseServiceApi()
                        .getCommentDetail(articleType, commentId, pageIndex, pageSize, likeCount)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CommentDetailRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.error("", e);
                                // A failed later page gives back its index, e.g. 4 falls back to
                                // 3, so the next load-more asks for page 4 again. The first page
                                // stays at 1.
                                if (!isFirstPage) {
                                    pageIndex--;
                                }
                                view.onGetCommentDetailFailure(isFirstPage, e);
                            }

                            @Override
                            public void onNext(CommentDetailRes commentDetailRes) {
                                // Successful results are delivered only while the view is active.
                                if (view != null && view.isActive()) {
                                    if (commentDetailRes.isSuccessful()) {
                                        final CommentDetailBean data = commentDetailRes.getData();
                                        if (isFirstPage) {
                                            // The first page reports the whole detail and its
                                            // total cast to int, or 0 when data is missing.
                                            view.onGetCommentDetail(data, data != null ? (int) data.getTotal() : 0);
                                        } else {
                                            // Later pages pass only the list, which may be null.
                                            view.onGetMoreListData(data != null ? data.getList() : null);
                                        }
                                        // A short page means there is nothing more to load
                                        if (data != null && data.getList() != null) {
                                            if (data.getList().size() < PAGE_SIZE) {
                                                view.onNoMoreData();
                                            }
                                        }
                                    } else {
                                        // An unsuccessful response rolls the page back just as a
                                        // failed request does.
                                        if (!isFirstPage) {
                                            pageIndex--;
                                        }
                                        view.onGetCommentDetailFailure(isFirstPage, new ApiException(commentDetailRes.getMessage()));
                                    }
                                }
                            }
                        }));
    }
}
