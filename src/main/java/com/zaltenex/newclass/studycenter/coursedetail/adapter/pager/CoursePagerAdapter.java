/*
 * Feeds a ViewPager with the fragments and titles held in a list of FragmentTab, and remembers the
 * tag FragmentManager gives each page so the live fragment at a position can be found later.
 * getItem hands the list's fragment to the base class, which adds it. instantiateItem then records
 * the tag that fragment received. getFragment resolves that tag through the same FragmentManager.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter.pager;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltenex.newclass.base.FragmentTab;

import java.util.List;

public class CoursePagerAdapter extends FragmentPagerAdapter {
    @Nullable
    private List<FragmentTab> items;
    /**
     * Position-to-tag map, filled only by instantiateItem; the 3 is only an initial capacity.
     */
    private SparseArray<String> fragmentTags;
    private FragmentManager fragmentManager;

    @SuppressLint("WrongConstant")
    public CoursePagerAdapter(FragmentManager fm, @Nullable List<FragmentTab> items) {
        // With this behavior only the page on screen is moved to RESUMED; the other pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentTags = new SparseArray<>(3);
        this.items = items;
        this.fragmentManager = fm;
    }

    @Nullable
    public List<FragmentTab> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Nullable
    public Fragment getFragment(int position) {
        String tag = fragmentTags.get(position);
        // A position that has not been instantiated yet has no tag, so the result is null rather
        // than a new fragment.
        if (TextUtils.isEmpty(tag)) return null;
        return fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public Fragment getItem(int position) {
        if (items != null && items.size() > 0) {
            return items.get(position).getFragment();
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (items != null && items.size() > 0) {
            FragmentTab fragmentTab = items.get(position);
            if (fragmentTab != null) {
                return fragmentTab.getTitle();
            }
        }
        // Fixed fallback title used when the list is null or empty, or when the tab at this
        // position is null.
        return "目录";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object ret = super.instantiateItem(container, position);
        if (ret instanceof Fragment) {
            // The tag is read after super.instantiateItem, because the base class attaches the
            // fragment under its tag there.
            fragmentTags.put(position, ((Fragment) ret).getTag());
        }
        return ret;
    }
}
