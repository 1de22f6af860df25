/*
 * Drives an article detail screen: it loads the article, its banner and its comments, and it sends
 * comments, likes, unlikes, report checks and deletes. Each request runs on the io scheduler, is
 * delivered on the Android main thread and is added to the view's composite subscription, and each
 * result returns through ArticleViews.ArticleDetailView callbacks. Comment paging is state shared
 * across calls: loadComments and loadMoreComments set offset and pageSize first, then
 * fetchComments sends them and merges the returned page into comments. Following and unfollowing
 * authors come from ArticleOperatePresenter, which is given the same view.
 */
package com.zaltenex.newclass.discover.presenter;

import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.ArticleComment;
import com.velrono.data.server.discover.response.AddCommentRes;
import com.velrono.data.server.discover.response.ArticleCommentListResponse;
import com.velrono.data.server.discover.response.ArticleDetailResponse;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.provider.DiscoverApiProvider;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.StudyCenterBannerRes;
import com.zaltenex.newclass.discover.presenter.view.ArticleCommentView;
import com.zaltenex.newclass.discover.util.ServiceStringUtil;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.utils.HtmlConverter;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ArticleCommentPresenter extends ArticleOperatePresenter implements DiscoverActionPresenter {
    
    /**
     * Size of every ordinary page. fetchComments also uses it as the held-comment threshold that
     * separates the end of the list from an empty first load when a page comes back empty.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;
    
    /**
     * Every comment received so far, in arrival order. fetchComments appends to it and clears it
     * only when a refresh response arrives.
     */
    protected List<ArticleComment> comments;

    /**
     * Start index of the next list request. loadMoreComments sets it to comments.size() before
     * fetching.
     */
    protected int offset = 0;

    /**
     * Normally DEFAULT_PAGE_SIZE. loadComments enlarges it to re-fetch several pages in one request,
     * and loadMoreComments resets it.
     */
    protected int pageSize = DEFAULT_PAGE_SIZE;
    
    /**
     * This is the same object the superclass keeps as its view, held here with its detail-view
     * type so this class can call the detail callbacks.
     */
    private ArticleViews.ArticleDetailView articleView;
    
    public ArticleCommentPresenter(ArticleViews.ArticleDetailView view) {
        // ArticleOperatePresenter takes an ArticleCommentView, so the detail view passed here must
        // also be one; passing it up makes the inherited follow operations report to this same
        // screen.
        super(view);
        // The list starts empty, so the first loadMoreComments requests from offset 0 with the
        // default page size.
        this.comments = new ArrayList<>();
        this.articleView = view;
    }

    @Override
    public void loadComments(long entityId, int entityType) {
        // reload everything loaded so far, starting from the first item
        pageSize = offset + pageSize; 
        // pageSize has to be computed above while offset still holds the last request's start. An
        // offset of 10 gives a pageSize of 20, which covers items 0 to 19 in one call. The list is
        // cleared when the response arrives, because the response is appended to it.
        offset = 0;
        // isRefresh is true, so the response replaces the list and goes to onCommentsSet. pageSize
        // stays enlarged after this call: a second loadComments with offset 0 and pageSize 20
        // computes 20 again, and only loadMoreComments brings it back to 10.
        fetchComments(false, true, entityId, entityType, UserInfoUtil.getSessionId());
    }

    @Override
    public void likeArticle(final long entityId) {
        // Without the view or its composite subscription, no request is made and no callback
        // fires.
        if (articleView == null || articleView.getCompositeSubscription() == null) {
            return;
        }

        // Sends the account token and entityId to the discover API's collect call. The
        // subscribe-time action is empty. The mainThread subscribeOn after it only chooses the
        // thread for that action, while the io subscribeOn nearest the source carries the request.
        articleView.getCompositeSubscription().add(DiscoverApiProvider.getInstance().getDiscoverApi().collect(
                ServiceLocator.getAccountService().getToken(), entityId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(
                        new Action0() {
                            @Override
                            public void call() {
                            }
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<BaseRes>() {
                            @Override
                            public void onCompleted() {
                            }

                            // A transport error and an unsuccessful or null response both end in
                            // onLikeFailed, so the view has one failure path; only errors are
                            // logged.
                            @Override
                            public void onError(Throwable e) {
                                articleView.onLikeFailed();
                                Logger.logThrowable("", e);
                            }

                            @Override
                            public void onNext(BaseRes res) {
                                if (res != null && res.isSuccessful()) {
                                    articleView.onLikeSuccess();
                                } else {
                                    articleView.onLikeFailed();
                                }
                            }
                        }
                )
        );

    }

    @Override
    public void loadArticleBanner(long articleId) {
        // The catch only sees exceptions thrown while building and subscribing the chain, such as
        // a null articleView. Failures of the request itself reach the empty onError and produce
        // no callback.
        try {
            articleView.getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi().getBanner(7, 1, articleId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<StudyCenterBannerRes>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(StudyCenterBannerRes res) {
                            if (articleView == null) {
                                return;
                            }
                            // Only a successful response reaches the view; an unsuccessful or null
                            // one leaves the banner unchanged.
                            if (res != null && res.isSuccessful()) {
                                articleView.onBannerLoaded(res.getData());
                            }
                        }
                    })
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitComment(long articleId, final String content) {
        if (articleView == null || articleView.getCompositeSubscription() == null) {
            return;
        }

        // The loading dialog is shown in doOnSubscribe, which the later mainThread subscribeOn
        // moves onto the main thread. The io subscribeOn nearer the source keeps the network call
        // on io.
        articleView.getCompositeSubscription()
                .add(DiscoverApiProvider.getInstance().getDiscoverApi().addComment(
                        ServiceLocator.getAccountService().getToken(), articleId, content
                ).subscribeOn(Schedulers.io())
                .doOnSubscribe(
                        new Action0() {
                            @Override
                            public void call() {
                                articleView.showLoadingDialog();
                            }
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<AddCommentRes>() {
                            @Override
                            public void onCompleted() {
                                // onCompleted follows onNext, so the dialog is dismissed here
                                // after both a successful and an unsuccessful response.
                                articleView.dismissLoadingDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // onError ends the stream without onCompleted, so the dialog must
                                // be dismissed here too.
                                articleView.dismissLoadingDialog();
                                articleView.onCommentFailed();
                                Logger.logThrowable("", e);
                            }

                            @Override
                            public void onNext(AddCommentRes res) {
                                if (res != null && res.isSuccessful()) {
                                    AddCommentRes.DataBean dataBean = res.getData();
                                    // A successful response without data still counts as sent and
                                    // is reported with commentId 0.
                                    long commentId = dataBean != null ? dataBean.getCommentId() : 0;
                                    // content is the text captured from the call, not text read
                                    // back from the server.
                                    articleView.onCommentSent(content, commentId);
                                } else {
                                    articleView.onCommentFailed();
                                }
                            }
                        }
                ));
    }

    @Override
    public void loadArticleDetail(final long articleId) {
        if (articleView == null || articleView.getCompositeSubscription() == null) {
            return;
        }

        // A null or empty token is sent as null rather than as an empty string.
        final String userId = ServiceLocator.getAccountService().getToken();
        articleView.getCompositeSubscription().add(
                DataApiFactory.getInstance().getCourseServiceApi().getArticleDetail(TextUtils.isEmpty(userId) ? null : userId, articleId)
                        .flatMap(new Func1<ArticleDetailResponse, Observable<ArticleDetailResponse>>() {
                            @Override
                            public Observable<ArticleDetailResponse> call(
                                    ArticleDetailResponse articleDetailResponse) {
                                // This flatMap runs before observeOn hands results to the main
                                // thread, so the blocking HTML conversion and the category lookups
                                // happen on the thread the request emits on. Only responses with
                                // data and contentType 1 are processed; all others pass through as
                                // they are.
                                if (articleDetailResponse != null && articleDetailResponse.data != null
                                        && articleDetailResponse.data.contentType == 1) {
                                    try {
                                        // toBlocking().first() waits for the first converted
                                        // value. If conversion throws, the raw content is logged
                                        // and contentHtml keeps its previous value, so the article
                                        // still loads.
                                        articleDetailResponse.data.contentHtml = HtmlConverter.parseContent(articleDetailResponse.data.content).toBlocking().first();
                                    } catch (Exception ex) {
                                        Logger.logMessage("", "load html error : " + articleDetailResponse.data.content + "\n" + ex);
                                    }
                                    // fill in the second category name of each goods group
                                    List<GoodsGroupListBean> goodsList = articleDetailResponse.data.goodsList;
                                    if (goodsList != null && !goodsList.isEmpty()) {
                                        Iterator<GoodsGroupListBean> iterator = goodsList.iterator();
                                        while (iterator.hasNext()) {
                                            GoodsGroupListBean goodsGroupListBean = iterator.next();
                                            // Each goods group's second category is looked up
                                            // through ServiceStringUtil and stored as its second
                                            // category name.
                                            goodsGroupListBean.setSecondCategoryName(ServiceStringUtil
                                                    .getServiceString(goodsGroupListBean.getSecondCategory()));
                                        }
                                    }
                                    // commentGoods gets the same naming as goodsList; a null or
                                    // empty list is skipped.
                                    List<GoodsGroupListBean> commentGoods = articleDetailResponse.data.commentGoods;
                                    if (commentGoods != null && !commentGoods.isEmpty()) {
                                        Iterator<GoodsGroupListBean> iterator = commentGoods.iterator();
                                        while (iterator.hasNext()) {
                                            GoodsGroupListBean goodsGroupListBean = iterator.next();
                                            goodsGroupListBean.setSecondCategoryName(ServiceStringUtil
                                                    .getServiceString(goodsGroupListBean.getSecondCategory()));
                                        }
                                    }
                                }

                                // The same response object is emitted, null included, so onNext
                                // decides between showing the article and showing the empty state.
                                return Observable.just(articleDetailResponse);
                            }
                        }).subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ArticleDetailResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Errors go to the view as they are, and no empty state is shown
                                // on this path.
                                articleView.onArticleLoadError(throwable);
                                Logger.logThrowable("", throwable);
                            }

                            @Override
                            public void onNext(ArticleDetailResponse response) {
                                // A null response, or one without data, shows the empty state with
                                // a fixed message instead of the article.
                                if (response != null && response.data != null) {
                                    articleView.onArticleLoaded(response.data);
                                } else {
                                    articleView.showEmptyState("内容不存在");
                                }
                            }
                        }));
    }

    @Override
    public void checkArticleState(long entityId, String key) {
        articleView.getCompositeSubscription().add(DataApiFactory.getInstance().getCourseServiceApi()
                .getReportList(entityId, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Only a successful response that marks the item as reported calls
                    // onOptionDisabled. Any other answer leaves the view untouched, and errors are
                    // only logged.
                    if (res.isSuccessful() && res.isReported()) {
                        articleView.onOptionDisabled();
                    }
                }, e -> Logger.logMessageAndThrowable(this, "getReportList: ", e)));
    }

    @Override
    public void unlikeArticle(long userId) {
        if (articleView == null || articleView.getCompositeSubscription() == null) {
            return;
        }

        // Sends the account token and userId to the discover API's unfollow call; the outcome
        // lands in onUnlikeSuccess or onUnlikeFailed.
        articleView.getCompositeSubscription().add(
                DiscoverApiProvider.getInstance().getDiscoverApi().unfollow(ServiceLocator.getAccountService().getToken(), userId)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                articleView.onUnlikeFailed();
                                Logger.logThrowable("", e);
                            }

                            @Override
                            public void onNext(BaseRes res) {
                                // As in likeArticle, a null or unsuccessful response is treated
                                // the same as an error.
                                if (res != null && res.isSuccessful()) {
                                    articleView.onUnlikeSuccess();
                                } else {
                                    articleView.onUnlikeFailed();
                                }
                            }
                        })
        );
    }

    @Override
    public void deleteItem(long entityId) {
        // Sends the session id and entityId to the course service's deleteItem. No mainThread
        // subscribeOn follows doOnSubscribe, so the loading dialog is shown on whichever thread
        // calls deleteItem.
        articleView.getCompositeSubscription().add(DataApiFactory.getInstance().getCourseServiceApi()
                .deleteItem(UserInfoUtil.getSessionId(), entityId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> articleView.showLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BooleanRes>() {
                    @Override
                    public void onCompleted() {
                        
                    }

                    @Override
                    public void onError(Throwable e) {
                        articleView.dismissLoadingDialog();
                        articleView.onDeleteError(e);
                    }

                    @Override
                    public void onNext(BooleanRes res) {
                        // onCompleted is empty, so onNext and onError each dismiss the dialog
                        // themselves.
                        articleView.dismissLoadingDialog();
                        if (res.isSuccessful()) {
                            articleView.onDeleteSuccess();
                        } else {
                            // An unsuccessful response becomes an ApiException with the server
                            // message, so the view handles it through the same callback as a
                            // transport error.
                            articleView.onDeleteError(new ApiException(res.getMessage()));
                        }
                    }
                }));
    }

    /**
     * Requests the next page. offset becomes the number of comments held, and pageSize goes back
     * to the default, undoing any enlargement made by loadComments. For example, 20 held comments
     * request items 20 to 29.
     */
    @Override
    public void loadMoreComments(long entityId, int itemType) {
        this.offset = comments.size();
        this.pageSize = DEFAULT_PAGE_SIZE;
        // isFirstLoad is true only while no comment is held. isRefresh is false, so the page is
        // appended to comments and sent to onCommentsLoaded.
        fetchComments(comments.size() == 0, false, entityId, itemType, UserInfoUtil.getSessionId());
    }

    /**
     * Sends the current offset and pageSize with the session id and turns the returned page into
     * view calls. Callers must set both fields first, because the request reads them when this
     * method runs.
     */
    protected void fetchComments(
            final boolean isFirstLoad,
            final boolean isRefresh,
            long entityId,
            int entityType,
            String sessionId
    ) {
        if (articleView == null || articleView.getCompositeSubscription() == null) {
            return;
        }

        // pageSize is copied because it is a field that another loadComments or loadMoreComments
        // call can change before this response arrives, and the end-of-list check must use the
        // size actually requested. Example: loadComments after offset 10 asks for 20; if 15 come
        // back, 15 < 20 calls onLoadMoreDone.
        final int requestedSize = pageSize;
        articleView.getCompositeSubscription().add(
                DataApiFactory.getInstance().getCourseServiceApi()
                        .getCommentList(entityId, entityType, offset, pageSize, sessionId)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(
                                new Action0() {
                                    @Override
                                    public void call() {
                                    }
                                }
                        )
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ArticleCommentListResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only logged; the view gets no callback and comments
                                // stays as it was.
                                Logger.logThrowable("", e);
                            }

                            @Override
                            public void onNext(ArticleCommentListResponse res) {
                                // A refresh clears the list before the response is examined, so
                                // even an empty refresh leaves comments empty.
                                if (isRefresh) {
                                    comments.clear();
                                }
                                if (res != null && res.data != null && res.data.dataList != null && res.data.dataList.size() > 0) {
                                    comments.addAll(res.data.dataList);
                                    if (isRefresh) {
                                        // After a clear, this page is the whole list, so a refresh
                                        // hands it to onCommentsSet while a normal load hands it
                                        // to onCommentsLoaded.
                                        articleView.onCommentsSet(res.data.dataList);
                                    } else {
                                        articleView.onCommentsLoaded(res.data.dataList);
                                    }
                                    // A page shorter than the requested page size ends the list. For
                                    // example, 4 items returned for a request of 10 triggers
                                    // onNoMoreComments.
                                    if (res.data.dataList.size() < requestedSize) {
                                        articleView.onLoadMoreDone();
                                    }
                                } else {
                                    // When nothing is returned, the held count decides. Holding 10
                                    // or more, for example after one full page, means the list has
                                    // ended. Holding fewer, including 0 after a refresh clear,
                                    // goes to onCommentsRefreshed.
                                    if (comments.size() >= DEFAULT_PAGE_SIZE) {
                                        articleView.onLoadMoreDone();
                                    } else {
                                        articleView.onCommentsRefreshed();
                                        
                                    }
                                }
                            }
                        })
        );
    }
}
