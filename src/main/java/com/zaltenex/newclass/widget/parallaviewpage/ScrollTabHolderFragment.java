/*
 * Base fragment for tab pages that take scroll callbacks; its three hooks do nothing until a
 * subclass overrides them. While attached, it holds its host activity as a ScrollTabHolder, set in
 * onAttach and cleared in onDetach.
 */
package com.zaltenex.newclass.widget.parallaviewpage;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

public class ScrollTabHolderFragment extends Fragment implements ScrollTabHolder {

	protected ScrollTabHolder scrollTabHolder;

	@Override
	public void onScrollViewScroll(ScrollView view, int x, int y, int oldX, int oldY, int pagePosition) {
	}

	@Override
	public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
	}

	@Override
	public void adjustScroll(int scrollHeight, int moreHeight) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must implement ScrollTabHolder, or attaching fails with a
			// ClassCastException that names the activity.
			scrollTabHolder = (ScrollTabHolder) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement ScrollTabHolder");
		}
	}

	@Override
	public void onDetach() {
		scrollTabHolder = null;
		super.onDetach();
	}
}
