/*
 * Joins both listener types so setRefreshListeners can fill both slots with one object.
 */
package com.lorlanex.android.platform.widgets.pullrefresh.listener;

public interface CombinedRefreshListener extends OnLoadMoreListener, OnRefreshListener {
}
