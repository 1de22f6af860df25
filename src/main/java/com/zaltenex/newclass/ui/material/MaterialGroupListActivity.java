/*
 * Shows three tabs of MaterialGroupTypeFragment, one for each group type from 0 to 2, with titles
 * from a string array, plus a title-bar button that opens the download manager screen. The route
 * is declared with a login interceptor.
 */
package com.zaltenex.newclass.ui.material;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltenex.newclass.base.AppBaseActivity;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.annotation.RouterUri;

@RouterUri(path = "/materialGroup", interceptors = {LoginInterceptor.class})
public class MaterialGroupListActivity extends AppBaseActivity {
    private TitleBar titleBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private GroupPagerAdapter pagerAdapter;

    public static void start(Context context) {
        // Navigating by the route path rather than with a direct intent lets the route's login
        // interceptor run first.
        Router.startUri(context, "/materialGroup");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_group_list);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        tabLayout = (TabLayout) findViewById(R.id.material_group_frg_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.material_group_view_pager);

        pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With three pages, an offscreen limit of 3 keeps every page's fragment alive once
        // created, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                // Opens the download manager on its first tab.
                MaterialDownloadManagerListActivity.start(MaterialGroupListActivity.this);
            }
        });
    }

    public class GroupPagerAdapter extends FragmentPagerAdapter {
        /**
         * This initializer runs during construction and reads the outer activity's resources; the
         * array must hold at least three titles.
         */
        private String[] titles = MaterialGroupListActivity.this.getResources().getStringArray(R.array.material_group_type);

        public GroupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MaterialGroupTypeFragment fragment = new MaterialGroupTypeFragment();
            // The page index becomes the fragment's group type.
            fragment.setGroupType(position);
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
