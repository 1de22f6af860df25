/*
 * Holds a Fragment with its tab title, an id and an enabled flag. The four constructors each set a
 * different subset of these, and the fields they skip keep their defaults.
 */
package com.zaltenex.newclass.studycenter.category.model;

import androidx.fragment.app.Fragment;

public class CategoryTab {
    /**
     * Stays -1 unless a constructor taking an id is used. id and enabled are package-private, so
     * code in the same package can also write them directly.
     */
    long id = -1;
    protected CharSequence title;

    protected Fragment fragment;

    /**
     * True unless a constructor with an enabled argument passes false.
     */
    boolean enabled = true;

    public Fragment getFragment() {
        return fragment;
    }

    public long getId() {
        return id;
    }

    public CharSequence getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public CategoryTab(Fragment fragment, CharSequence title) {
        this.fragment = fragment;
        this.title = title;
    }

    public CategoryTab(Fragment fragment, CharSequence title, long id) {
        this.fragment = fragment;
        this.title = title;
        this.id = id;
    }

    public CategoryTab(Fragment fragment, CharSequence title, boolean enabled) {
        this.fragment = fragment;
        this.title = title;
        this.enabled = enabled;
    }

    public CategoryTab(Fragment fragment, CharSequence title, long id, boolean enabled) {
        this.fragment = fragment;
        this.title = title;
        this.id = id;
        this.enabled = enabled;
    }
}
