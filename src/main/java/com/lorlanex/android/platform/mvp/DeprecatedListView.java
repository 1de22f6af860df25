/*
 * Older list view contract that receives whole lists through showList and onGetMoreListData.
 */
package com.lorlanex.android.platform.mvp;

import java.util.List;

@Deprecated
public interface DeprecatedListView<T> extends BaseView {
    void setRefreshing(boolean refreshing);

    void onError(boolean isRefresh, Throwable throwable);

    void showList(List<T> data);

    void onGetMoreListData(List<T> data);

    void onNoData();
}
