package com.zaltenex.newclass.widget.parallaviewpage;

import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Implemented by each page and by the host so scroll events and header alignment can pass between
 * them. adjustScroll gets the header's visible height (height plus translationY) and its full
 * height.
 */
public interface ScrollTabHolder {

	/**
	 * called when a ScrollView is scrolled
	 *
	 * @param view         The ScrollView that is scrolled
	 * @param x            Current horizontal scroll origin.
	 * @param y            Current vertical scroll origin.
	 * @param oldX         Previous horizontal scroll origin.
	 * @param oldY         Previous vertical scroll origin.
	 * @param pagePosition The Fragment page position that triggers scrolled
	 */
	void onScrollViewScroll(ScrollView view, int x, int y, int oldX, int oldY, int pagePosition);

	/**
	 * called when ListView is scrolled
	 *
	 * @param view             The ListView that is scrolled
	 * @param firstVisibleItem The index of the first visible cell (ignore if
	 *                         visibleItemCount == 0)
	 * @param visibleItemCount The number of visible cells
	 * @param totalItemCount   The number of items in the list adaptor
	 * @param pagePosition     The Fragment page position that triggers scrolled
	 */
	void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);

	/**
	 * called to adjust the page's scroll position to the header
	 *
	 * @param scrollHeight The visible height of the header
	 * @param moreHeight   The full height of the header
	 */
	void adjustScroll(int scrollHeight, int moreHeight);
}
