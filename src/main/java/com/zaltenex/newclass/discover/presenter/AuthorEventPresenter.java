/*
 * Reply and like actions on comments, extended by AuthorActionPresenter.
 */
package com.zaltenex.newclass.discover.presenter;

public interface AuthorEventPresenter {
    void replyComment(String event, long authorId, String content);
    void likeComment(boolean isPraise, long commentId, int state);
}
