package com.zaltenex.newclass.discover.presenter;

/**
 * Per-feed actions; like_state and report_type are plain ints whose meaning the implementation
 * decides.
 */
public interface DiscoverActionPresenter extends DiscoverEventPresenter {
    void shareItem(long feed_id);
    void collectItem(long feed_id);
    void cancelCollect(long feed_id);
    void deleteItem(long feed_id);
    void reportItem(long feed_id, int report_type);
    void followUser(long uid, String source);
    void unfollowUser(long uid);
    void submitComment(long feed_id, String reply_to_user_id);
    void setLikeState(long feed_id, int like_state);
}
