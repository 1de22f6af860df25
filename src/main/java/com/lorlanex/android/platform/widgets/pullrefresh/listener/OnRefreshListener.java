/*
 * Callback that HqwxRefreshLayout calls with itself when a pull-down gesture passes the network
 * check.
 */
package com.lorlanex.android.platform.widgets.pullrefresh.listener;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public interface OnRefreshListener {
    void onRefresh(HqwxRefreshLayout refreshLayout);
}
