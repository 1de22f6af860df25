/*
 * Shared screen for a titled, tabbed pager. Subclasses supply the header title, the tab titles and
 * one fragment per tab index, and onCreate wires these into a ViewPager linked to a TabLayout. The
 * initial tab comes from the launching intent. The pager adapter records, per position, the tag of
 * each fragment it instantiates.
 */
package com.lorlanex.android.distribution.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorlanex.android.distribution.binding.DistributionGroupListBinding;
import com.lorlanex.android.platform.BaseActivity;

public abstract class BaseGroupListActivity extends BaseActivity {

    private GroupPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DistributionGroupListBinding binding = DistributionGroupListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        String headerTitle = getHeaderTitle();

        // A null or empty header title leaves the title bar's own title unchanged.
        if (!TextUtils.isEmpty(headerTitle)){
            binding.titleBar.setTitle(headerTitle);
        }
        pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager(), getTabTitles());
        // Keeps up to three pages on each side of the current one alive, so moving among up to
        // four tabs does not recreate their fragments.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The tab index comes from the extra_tab extra and defaults to the first tab. ViewPager
        // clamps an out-of-range index to a valid page.
        int tab = getIntent().getIntExtra("extra_tab", 0);
        binding.viewPager.setCurrentItem(tab);
    }

    public abstract Fragment createFragment(int index);

    protected abstract String[] getTabTitles();

    protected abstract String getHeaderTitle();

    class GroupPagerAdapter extends FragmentPagerAdapter {

        private String[] tabTitles;
        private SparseArray<String> fragmentTags;

        public GroupPagerAdapter(FragmentManager fm, String[] titles) {
            // With this behavior only the page in view reaches the resumed state; other retained
            // pages stay at most started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.tabTitles = titles;
            fragmentTags = new SparseArray<>();
        }

        @Override
        public int getCount() {
            // A null title array yields zero pages. Because the page count equals the title count,
            // createFragment and the title lookup only receive indexes inside the array.
            return tabTitles != null ? tabTitles.length : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (tabTitles == null) {
                return "";
            }
            return tabTitles[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The superclass either reattaches an existing fragment or calls getItem. The
            // resulting fragment's tag is stored by position, overwriting any earlier entry.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                Fragment fragment = (Fragment) object;
                fragmentTags.put(position, fragment.getTag());
            }
            return object;
        }
    }
}
