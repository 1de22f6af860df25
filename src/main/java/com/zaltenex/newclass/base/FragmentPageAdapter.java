/*
 * Feeds a ViewPager from a list of FragmentTab, taking each page's fragment and title from the tab
 * at that position. The list is kept as given and shared through getTabs. Callers that change it
 * must call notifyDataSetChanged themselves.
 */
package com.zaltenex.newclass.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a list of FragmentTab: one page per tab, titled by it.
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {

    private final List<FragmentTab> tabs;

    public FragmentPageAdapter(FragmentManager fm, List<FragmentTab> tabs) {
        // Only the visible page's fragment reaches RESUMED; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // A null list becomes an empty one, so getCount returns 0.
        this.tabs = tabs != null ? tabs : new ArrayList<>();
    }

    public List<FragmentTab> getTabs() {
        return tabs;
    }

    public void clear() {
        tabs.clear();
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
