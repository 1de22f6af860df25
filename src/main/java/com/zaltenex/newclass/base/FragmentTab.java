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

    /** A tab of an item with an id, such as a course schedule; the id is not shown. */
    public FragmentTab(Fragment fragment, CharSequence title, long id) {
        this(fragment, title);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public CharSequence getTitle() {
        return title;
    }
}
