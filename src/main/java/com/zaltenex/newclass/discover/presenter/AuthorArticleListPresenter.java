/*
 * Pages an author's article list into an ArticleView, keeping every received item in articleList.
 * loadNextPage and refreshArticles set offset and pageSize, then call loadArticles, which requests
 * with the session id on the io scheduler, handles results on the main thread and tracks the
 * subscription in the view's CompositeSubscription. Results go to the view by the refresh flag.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.velrono.data.server.discover.response.AriticleAuthorArticleListResponse;
import com.zaltenex.newclass.discover.presenter.view.ArticleView;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AuthorArticleListPresenter implements ListPresenter {

    public static final int PAGE_SIZE = 10;
    protected List<HomeDiscoverArticleItemBean> articleList = new ArrayList<>();
    protected int offset = 0;
    protected int pageSize = PAGE_SIZE;
    private ArticleView mView;

    public AuthorArticleListPresenter(ArticleView view) {
        mView = view;
    }


    @Override
    public void loadNextPage(long articleId) {
        // The offset is the count already held, so with 10 items this asks for items 10 through
        // 19.
        offset = articleList.size();
        pageSize = 10;
        loadArticles(articleList.size() == 0, false, articleId);
    }

    @Override
    public void refreshArticles(long articleId) {
        // Sized from the old offset before clearing, so with offset 20 the refresh asks for 30
        // items from 0.
        pageSize = offset + PAGE_SIZE;
        articleList.clear();
        offset = articleList.size();
        loadArticles(false, true, articleId);
    }


    protected void loadArticles(final boolean isEmpty, final boolean refresh, long articleId) {
        // Without a view or composite the call does nothing and reports nothing.
        if (mView == null || mView.getCompositeSubscription() == null) {
            return;
        }
        mView.getCompositeSubscription().add(DataApiFactory.getInstance().getCourseServiceApi().getAuthorArticleList(articleId, offset, pageSize, UserInfoUtil.getSessionId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AriticleAuthorArticleListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.error("", t);
                        mView.onError(t);
                    }

                    @Override
                    public void onNext(AriticleAuthorArticleListResponse response) {
                        if (response != null && response.data != null
                                && response.data.list != null && response.data.list.size() > 0) {
                            // Read before addAll, so it is true only when this page is the first
                            // one held.
                            boolean isFirstPage = articleList.isEmpty();
                            articleList.addAll(response.data.list);
                            if (refresh) {
                                mView.appendArticles(response.data.list, isFirstPage);
                            } else {
                                mView.showArticles(response.data.list);
                            }
                            // A page under PAGE_SIZE, say 7 items, calls setRefreshing with the
                            // refresh flag; a full page of 10 does not.
                            if (response.data.list.size() < PAGE_SIZE) {
                                mView.setRefreshing(refresh);
                            }
                        } else {
                            // An empty page calls setRefreshing once 10 or more items are held,
                            // otherwise shows the empty state, as after a refresh that returns
                            // nothing.
                            if (articleList.size() >= PAGE_SIZE) {
                                mView.setRefreshing(refresh);
                            } else {
                                mView.showEmpty();
                            }
                        }
                    }
                }));
    }
}
