/*
 * Follow and unfollow calls, each taking a source string and numeric id.
 */
package com.zaltenex.newclass.discover.presenter;

public interface DiscoverEventPresenter {
    void followAuthor(String source, long n);
    void unfollowAuthor(String source, long n);
}
