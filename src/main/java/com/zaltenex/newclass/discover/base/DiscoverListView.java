/*
 * Adds callbacks for a paged list to that contract: first page, further pages, end of refresh,
 * errors and the empty state.
 */
package com.zaltenex.newclass.discover.base;

import java.util.List;

public interface DiscoverListView<E> extends DiscoverBaseView {
    void showListData(List<E> dataList);
    void onRefreshComplete();
    void onError(Throwable e);
    void onGetMoreListData(List<E> dataList);
    void showEmptyView();
}
