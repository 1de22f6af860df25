package com.zaltenex.newclass.discover.presenter.view;

import com.zaltenex.newclass.discover.base.DiscoverBaseView;

/**
 * Follow callbacks carry the uid whose follow state changed.
 */
public interface TopicDetailView extends DiscoverBaseView {
    /**
     * 关注成功
     */
    void onFollowSuccess(long uid);

    /**
     * 取消关注成功
     */
    void onUnfollowSuccess(long uid);


    void onFollowError(Throwable throwable);

    void onUnfollowError(Throwable throwable);
}
