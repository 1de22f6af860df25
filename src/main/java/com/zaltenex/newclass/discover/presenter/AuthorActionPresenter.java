/*
 * Adds comment detail loading and paging to AuthorEventPresenter's reply and like actions.
 */
package com.zaltenex.newclass.discover.presenter;

public interface AuthorActionPresenter extends AuthorEventPresenter {
     void getCommentDetail(String event, long authorId, int count);
     void loadMoreComments(String event, long authorId, int count);

}
