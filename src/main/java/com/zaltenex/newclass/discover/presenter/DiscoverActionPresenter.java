/*
 * Article presenter actions, mostly keyed by feed id: banner, like and unlike, detail, deletion,
 * comments and paging, state check and submission, plus inherited follow calls.
 */
package com.zaltenex.newclass.discover.presenter;

public interface DiscoverActionPresenter extends DiscoverEventPresenter {
    void loadArticleBanner(long feed_id);
    void likeArticle(long feed_id);
    void loadArticleDetail(long feed_id);
    void deleteItem(long feed_id);
    void loadComments(long feed_id, int report_type);
    void checkArticleState(long uid, String source);
    void unlikeArticle(long uid);
    void submitComment(long feed_id, String reply_to_user_id);
    void loadMoreComments(long feed_id, int like_state);
}
