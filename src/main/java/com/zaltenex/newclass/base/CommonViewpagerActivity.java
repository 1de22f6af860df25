/*
 * Hosts a title bar above tabs and a view pager of fragments supplied by subclasses. onCreate
 * inflates the binding and calls handleIntent before asking for the title and the fragments, so
 * both can depend on intent extras. It then connects the adapter, pager and tabs.
 */
package com.zaltenex.newclass.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.discover.common.binding.CommonViewpagerBinding;

import java.util.List;

public abstract class CommonViewpagerActivity extends ModuleBaseActivity {
    protected CommonViewpagerBinding binding;

    private FragmentPageAdapter pagerAdapter;

    private void setupViewPager() {
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), createFragments());
        // Keeps up to three pages alive on each side of the current one, so nearby fragments are
        // not recreated when tabs change.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(pagerAdapter);
        // Links the tabs to the pager, which already has its adapter at this point.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommonViewpagerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        handleIntent(getIntent());
        binding.titleBar.setTitle(getTitleText());
        setupViewPager();
    }

    public ViewPager getViewPager() {
        return binding.viewPager;
    }

    protected void handleIntent(Intent intent) {

    }

    protected abstract String getTitleText();

    protected abstract List<FragmentTab> createFragments();

}
