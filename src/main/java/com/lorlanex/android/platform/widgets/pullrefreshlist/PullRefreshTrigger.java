/*
 * Adapts SwipeRefreshLayout's refresh callback by passing every pull-down gesture to refresh() on
 * the PullLoadMoreRecyclerView it was built with.
 */
package com.lorlanex.android.platform.widgets.pullrefreshlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullRefreshTrigger implements SwipeRefreshLayout.OnRefreshListener {

	private PullLoadMoreRecyclerView pullLoadMoreView;
	
	public PullRefreshTrigger(PullLoadMoreRecyclerView pullLoadMoreView) {
		this.pullLoadMoreView = pullLoadMoreView;			
	}

	@Override
	public void onRefresh() {
	    pullLoadMoreView.refresh();
	}

}
