/*
 * Contract the follow fragment uses to drive its presenter. It covers paging the followed-authors
 * article feed, loading recommended authors, checking for new follows and following a batch of
 * authors; reset returns paging to the first page.
 */
package com.zaltenex.newclass.discover.home.follow;

import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

public interface FollowPresenter<V extends BaseView> extends PresenterLifecycle<V> {

    /**
     * 加载推荐列表
     */
    void loadRecommendList(boolean isRefresh);

    /**
     * 检查关注列表是否有新的
     * @param userId 当前用户id
     */
    void checkHasNewAttention(long userId);

    void loadFollowList(boolean isRefresh, String examId);

    void loadNextFollowList(String examId);

    /**
     * 关注给定的全部作者
     * @param followIds 作者 ID 列表
     */
    void unfollowAuthor(String followIds);

    void reset();
}
