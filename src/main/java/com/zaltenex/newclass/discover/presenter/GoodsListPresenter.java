/*
 * Refreshes or pages one author's goods list, keyed by its id.
 */
package com.zaltenex.newclass.discover.presenter;

public interface GoodsListPresenter {

    public void refreshGoods(long authorId);

    public void loadMoreGoods(long authorId);
}
