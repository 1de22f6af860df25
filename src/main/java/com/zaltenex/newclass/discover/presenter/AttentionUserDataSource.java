/*
 * Supplies the request behind a paged list of the users a given user follows.
 * BaseLoadMorePresenter decides when to call getObservable and for which page, and this class
 * passes the page index and size straight through with the current session id.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.DiscoverAttentionUserBean;
import com.velrono.data.server.discover.response.DiscoverAttentionUserListRes;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.lorlanex.android.platform.mvp.BaseLoadMorePresenter;
import com.lorlanex.android.platform.mvp.ListView2;

import rx.Observable;

public class AttentionUserDataSource extends BaseLoadMorePresenter<ListView2<DiscoverAttentionUserBean>, DiscoverAttentionUserListRes, DiscoverAttentionUserBean> {

    /**
     * Id of the user whose followed list is fetched, fixed at construction.
     */
    private long userId;

    public AttentionUserDataSource(long userId) {
        this.userId = userId;
    }

    @Override
    public Observable<DiscoverAttentionUserListRes> getObservable(boolean isRefresh, int pagerIndex, int pageSize) {
        return DataApiFactory.getInstance()
                .getCourseServiceApi()
                .getAttentionUserList(UserInfoUtil.getSessionId(), userId, pagerIndex, pageSize);
    }
}
