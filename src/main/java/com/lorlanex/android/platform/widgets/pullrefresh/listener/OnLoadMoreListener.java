/*
 * Callback that HqwxRefreshLayout calls with itself when a load-more gesture passes the network
 * check.
 */
package com.lorlanex.android.platform.widgets.pullrefresh.listener;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(HqwxRefreshLayout refreshLayout);
}
