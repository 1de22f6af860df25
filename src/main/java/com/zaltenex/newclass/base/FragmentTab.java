package com.zaltenex.newclass.base;

import androidx.fragment.app.Fragment;

/**
 * One page of a tabbed pager: its fragment and the title its tab shows.
 */
public class FragmentTab {

    private final Fragment fragment;
    private final CharSequence title;

    public FragmentTab(Fragment fragment, CharSequence title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public CharSequence getTitle() {
        return title;
    }
}
