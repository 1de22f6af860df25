/*
 * Supplies the request for a paged topic list to BaseLoadMorePresenter, which calls getObservable
 * with the offset and count of each page. The constructor's isAll flag chooses between every topic
 * and the topics one user follows, both requested with the session id.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api2.ArticleApi;
import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.velrono.data.server.discover.response.DiscoverAttentionTopicListRes;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.lorlanex.android.platform.mvp.BaseLoadMorePresenter;
import com.lorlanex.android.platform.mvp.ListView2;

import rx.Observable;

public class DiscoverAttentionTopicListPresenter extends BaseLoadMorePresenter<ListView2<DiscoverTopic>, DiscoverAttentionTopicListRes, DiscoverTopic> {

    private long mUid;
    private boolean mIsAll;

    public DiscoverAttentionTopicListPresenter(long uid, boolean isAll) {
        // Tells the base presenter to use pages of 20.
        setCustomOnePageCount(20);
        this.mUid = uid;
        this.mIsAll = isAll;
    }

    @Override
    public Observable<DiscoverAttentionTopicListRes> getObservable(boolean refresh, int offset, int count) {
        ArticleApi courseApi = DataApiFactory.getInstance().getCourseServiceApi();

        // When isAll is set the uid is ignored and the all-topic list is fetched.
        if (mIsAll) {
            return courseApi.getAllTopicList(UserInfoUtil.getSessionId(), offset, count);
        }

        return courseApi.getAttentionTopicList(UserInfoUtil.getSessionId(), mUid, offset, count);
    }
}
