package com.zaltenex.newclass.discover.presenter;

/**
 * Paired hooks with one signature: a source string and a numeric id.
 */
public interface DiscoverEventPresenter {
    void doAction(String source, long n);
    void undoAction(String source, long n);
}
