/*
 * Keeps each tab page's scroll position in line with a shared header as the user pages through a
 * ViewPager. On each swipe and selection it works out how much of the header is still visible, as
 * height plus translationY. It passes that value and the full height to the page's
 * ScrollTabHolder, which it looks up in the adapter's position-keyed map. For example, a 300 px
 * header moved by -120 px gives 180.
 */
package com.zaltenex.newclass.widget.parallaviewpage;

import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.ViewPager;

public class ParallaxPageListener implements ViewPager.OnPageChangeListener {
	protected ViewPager viewPager;
	protected TabPagerAdapter adapter;
	protected View headerView;
	protected int pageCount;

	public ParallaxPageListener(ViewPager viewPager, TabPagerAdapter adapter, View headerView) {
		this.viewPager = viewPager;
		this.adapter = adapter;
		this.pageCount = adapter.getCount();
		this.headerView = headerView;
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		int current = viewPager.getCurrentItem();

		if (positionOffsetPixels > 0) {
			SparseArrayCompat<ScrollTabHolder> scrollTabHolderSparse = adapter.getFragments();
			ScrollTabHolder currentHolder;

			// A positive offset means a neighbour is coming into view. If position is below the
			// current item, the user is dragging back to position; otherwise the user is moving
			// forward to position + 1.
			if (position < current) {
				currentHolder = scrollTabHolderSparse.get(position);
			} else {
				currentHolder = scrollTabHolderSparse.get(position + 1);
			}
			if (currentHolder == null) return;

			int scrollY = (int) (headerView.getHeight() + headerView.getTranslationY());
			currentHolder.adjustScroll(scrollY, headerView.getHeight());
		}
	}

	@Override
	public void onPageSelected(int position) {
		SparseArrayCompat<ScrollTabHolder> scrollTabHolderSparse = adapter.getFragments();
		// valueAt takes an index, not a key, so it matches the page position only when every page
		// from 0 to pageCount - 1 has been instantiated. Until then the adjustment is skipped.
		if (scrollTabHolderSparse == null || scrollTabHolderSparse.size() != pageCount) return;
		ScrollTabHolder currentHolder = scrollTabHolderSparse.valueAt(position);
		int scrollY = (int) (headerView.getHeight() + headerView.getTranslationY());
		currentHolder.adjustScroll(scrollY, headerView.getHeight());
	}
}
