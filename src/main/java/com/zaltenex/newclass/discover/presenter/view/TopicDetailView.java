package com.zaltenex.newclass.discover.presenter.view;

import com.zaltenex.newclass.discover.base.DiscoverBaseView;

/**
 * Follow callbacks carry the id of the topic whose follow state changed.
 */
public interface TopicDetailView extends DiscoverBaseView {
    /**
     * 关注成功
     */
    void onFollowTopicSuccess(long uid);

    /**
     * 取消关注成功
     */
    void onUnfollowTopicSuccess(long uid);


    void onFollowTopicFailure(Throwable throwable);

    void onUnfollowTopicFailure(Throwable throwable);
}
