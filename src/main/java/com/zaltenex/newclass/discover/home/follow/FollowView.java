/*
 * Callbacks through which the presenter reports results to the follow list screen. They cover
 * first and further pages of articles, recommended authors, the end of paging, load errors, the
 * new-follow check and the batch-follow outcome, with isRefresh telling first-page results from
 * further ones.
 */
package com.zaltenex.newclass.discover.home.follow;

import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

public interface FollowView extends BaseView {

    void onHasNewAttentionResult(boolean hasNew);

    void onFollowAllFailed(Throwable e);

    void onFollowListError(boolean isRefresh);

    void onAllFollowed();

    void onLoadMoreFinished(boolean isRefresh);

    void onFollowAuthorsLoaded(boolean firstPage, List<ArticleAuthor> authors);

    void onFollowListLoaded(List<HomeDiscoverArticleItemBean> articles);

    void onFollowListLoadFailed(boolean isRefresh, Throwable e);

    void onNoData();

    void onMoreFollowListLoaded(List<HomeDiscoverArticleItemBean> articles);

}
