/*
 * Fixed-count fragment pager adapter that records each page it instantiates, keyed by position, so
 * that page listeners can reach every page as a ScrollTabHolder.
 */
package com.zaltenex.newclass.widget.parallaviewpage;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class TabPagerAdapter extends FragmentPagerAdapter {

	private SparseArrayCompat<ScrollTabHolder> fragments = new SparseArrayCompat<>();
	private int count;

	public TabPagerAdapter(FragmentManager fm, int count) {
		super(fm);
		this.count = count;
	}

	public SparseArrayCompat<ScrollTabHolder> getFragments() {
		return fragments;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object obj = super.instantiateItem(container, position);
		// Every page fragment must implement ScrollTabHolder, or this cast throws. An entry is
		// replaced when its position is instantiated again, and nothing here removes entries.
		fragments.put(position, (ScrollTabHolder) obj);
		return obj;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
		// instantiateItem runs again and refreshes the map.
		return POSITION_NONE;
	}
}
