package com.zaltenex.newclass.discover.presenter;

/**
 * A list that pages by the id of the item it belongs to: refreshArticles reloads from the start,
 * loadNextPage fetches the page after what is held.
 */
public interface ListPresenter {

    void loadNextPage(long articleId);

    void refreshArticles(long articleId);
}
