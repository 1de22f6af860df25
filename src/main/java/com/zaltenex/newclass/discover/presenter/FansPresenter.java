/*
 * Serves a paged list of a user's fans and forwards follow and unfollow actions.
 * BaseLoadMorePresenter drives paging through getObservable, and the follow calls go to an
 * ArticleOperatePresenter built on the view passed to the constructor.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.DiscoverFansBean;
import com.velrono.data.server.discover.response.DiscoverFansListRes;
import com.zaltenex.newclass.discover.presenter.view.ArticleCommentView;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.lorlanex.android.platform.mvp.BaseLoadMorePresenter;
import com.lorlanex.android.platform.mvp.ListView2;

import rx.Observable;

public class FansPresenter extends BaseLoadMorePresenter<ListView2<DiscoverFansBean>, DiscoverFansListRes, DiscoverFansBean>
        implements DiscoverEventPresenter {

    private long userId;
    /**
     * Handles every follow and unfollow call, and this class adds no logic around them.
     */
    DiscoverEventPresenter delegate;

    public FansPresenter(long userId, ArticleCommentView view) {
        this.userId = userId;
        delegate = new ArticleOperatePresenter(view);
    }

    @Override
    public void unfollowAuthor(String articleType, long commentId) {
        delegate.unfollowAuthor(articleType, commentId);
    }

    @Override
    public void followAuthor(String articleType, long articleId) {
        delegate.followAuthor(articleType, articleId);
    }

    @Override
    public Observable<DiscoverFansListRes> getObservable(boolean isRefresh, int pagerIndex, int pageSize) {
        // The page index and size come from the base class unchanged, and isRefresh does not alter
        // the request.
        return DataApiFactory.getInstance()
                .getCourseServiceApi()
                .getFansList(UserInfoUtil.getSessionId(), userId, pagerIndex, pageSize);
    }
}
