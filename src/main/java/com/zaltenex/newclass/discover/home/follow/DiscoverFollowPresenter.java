/*
 * Loads the follow tab's data for a FollowView: pages of articles from followed authors, pages of
 * recommended authors when the first article page is empty, a check for new follows, and a batch
 * follow. Every request runs on the io scheduler, delivers on the main thread and is kept in the
 * base presenter's composite subscription; results reach the view only while isActive() holds.
 * nextOffset and pageIndex are shared by both paged loads, so reset must run before a first-page
 * load, and loadNextFollowList advances them before a further page.
 */
package com.zaltenex.newclass.discover.home.follow;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api.DiscoverApiProvider;
import com.velrono.data.server.discover.response.DiscoverAttentionNewRes;
import com.velrono.data.server.discover.response.HomeDiscoverFollowListResponse;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.UserRecommendListRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发现列表页面中 "关注" 的 Presenter
 */
public class DiscoverFollowPresenter<V extends FollowView> extends BasePresenter<V>
        implements FollowPresenter<V>{

    /**
     * Offset sent with the next paged request; 0 means the first page.
     */
    private int nextOffset = 0;
    /**
     * Pages of articles requested so far, counted before each request. After reset it is 1, and
     * loadNextFollowList turns it into 2 with offset 20.
     */
    private int pageIndex = 1;

    /**
     * Page length; any page shorter than this ends paging.
     */
    private static final int pageSize = 20;

    @Override
    public void loadRecommendList(boolean isRefresh) {
        // A refresh restarts at offset 0, which loadFollowList relies on when it falls back here.
        if (isRefresh) {
            reset();
        }
        getCompositeSubscription().add(DataApiFactory.getInstance().getCourseServiceApi().getUserRecommendList(ServiceLocator.getAccountService().getToken(), nextOffset, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserRecommendListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onFollowListLoadFailed(isRefresh, e);
                        }
                    }

                    @Override
                    public void onNext(UserRecommendListRes userRecommendListRes) {
                        if (isActive()) {
                            if (null == userRecommendListRes) {
                                getMvpView().onFollowListLoadFailed(isRefresh, new ApiException("未知错误"));
                                return;
                            }
                            if (userRecommendListRes.isSuccessful()) {
                                // Advanced only after a success: from page 1 the next offset
                                // becomes 20 and pageIndex becomes 2.
                                nextOffset = pageIndex * pageSize;
                                pageIndex++;
                                getMvpView().onFollowAuthorsLoaded(isRefresh, userRecommendListRes.getData());
                                // 数据不足一页，没有更多
                                if(userRecommendListRes.getData() == null || userRecommendListRes.getData().size() < pageSize){
                                    getMvpView().onLoadMoreFinished(isRefresh);
                                }
                            } else {
                                getMvpView().onFollowListLoadFailed(isRefresh, new ApiException(userRecommendListRes.getMessage()));
                            }
                        }
                    }
                }));
    }

    @Override
    public void checkHasNewAttention(long userId) {
        getCompositeSubscription().add(DiscoverApiProvider.getInstance().getDiscoverApi()
                .checkAttentionHasNew(userId, ServiceLocator.getAccountService().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiscoverAttentionNewRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, leaving the fragment's hasNewAttention flag as
                        // it was.
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(DiscoverAttentionNewRes response) {
                        if (!isActive()) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            getMvpView().onHasNewAttentionResult(response.getData().isHas());
                        }
                    }
                }));
    }

    @Override
    public void unfollowAuthor(String followIds) {
        // Sends the id string unchanged to followAuthors and reports the outcome as a batch
        // follow.
        getCompositeSubscription().add(DataApiFactory.getInstance().getCourseServiceApi().followAuthors(ServiceLocator.getAccountService().getToken(), followIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BooleanRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onFollowAllFailed(e);
                        }
                    }

                    @Override
                    public void onNext(BooleanRes response) {
                        if (!isActive()) return;
                        if (response.isSuccessful()) {
                            getMvpView().onAllFollowed();
                        } else {
                            getMvpView().onFollowAllFailed(new ApiException(response.getMessage()));
                        }
                    }
                }));
    }

    @Override
    public void reset() {
        nextOffset = 0;
        pageIndex = 1;
    }

    @Override
    public void loadFollowList(boolean isRefresh, String examId) {

        // Uses whatever nextOffset the caller set: 0 after reset, or the value loadNextFollowList
        // computed.
        getCompositeSubscription().add(DataApiFactory.getInstance().getCourseServiceApi().getFollowArticleList(ServiceLocator.getAccountService().getToken(), nextOffset, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeDiscoverFollowListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        // Steps back the increment made by loadNextFollowList, so the next attempt
                        // asks for the same offset. For example, pageIndex 3 after requesting
                        // offset 40 falls to 2, and the retry requests offset 40 again.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                        if (isActive()) {
                            getMvpView().onFollowListError(isRefresh);
                        }
                    }

                    @Override
                    public void onNext(HomeDiscoverFollowListResponse response) {
                        if (!isActive()) return;
                        if (response.isSuccessful()) {
                            // 刷新时，如果没有数据则直接加载推荐列表
                            if(isRefresh) {
                                // A non-empty first page shows articles, and a short one also ends
                                // paging at once.
                                if (response.data != null && response.data.size() > 0) {
                                    getMvpView().onFollowListLoaded(response.data);
                                    if(response.data.size() < pageSize){
                                        getMvpView().onLoadMoreFinished(true);
                                    }
                                } else {
                                    // An empty or null first page falls back to recommended
                                    // authors from offset 0.
                                    loadRecommendList(true);
                                }
                            }else {
                                // 加载更多时，追加到列表
                                getMvpView().onMoreFollowListLoaded(response.data);
                                // A null or short further page ends paging.
                                if(response.data == null || response.data.size() < pageSize){
                                    getMvpView().onLoadMoreFinished(false);
                                }
                            }
                        } else {
                            // Same step-back as in onError, here for a response the server marked
                            // unsuccessful.
                            if (!isRefresh) {
                                pageIndex--;
                            }
                            if (isActive()) {
                                getMvpView().onFollowListError(isRefresh);
                            }
                        }
                    }
                }));
    }

    @Override
    public void loadNextFollowList(String examId) {
        // Computes the offset from the pages already requested, then requests that page as a
        // non-refresh load. For example, pageIndex 1 gives offset 20 and pageIndex becomes 2.
        nextOffset = pageIndex * pageSize;
        pageIndex++;
        loadFollowList(false,examId);
    }
}
