/*
 * Shows the user's orders in a ViewPager of three tab pages, each an OrderGroupTypeFragment that
 * receives its page position as its order type. Tab titles come from TITLES, and the tab strip is
 * bound to the pager. start launches the activity with the tab to open as an intent extra, and
 * onCreate reads it to select the first page shown, defaulting to position 0.
 */
package com.zaltenex.newclass.order.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

/**
 * The user's orders in three tabs, one OrderGroupTypeFragment each: all orders (type 0), orders
 * waiting for payment (1) and paid orders (2).
 */
public class OrderGroupListActivity extends OrderBaseActivity {
    /**
     * Key shared by start, which writes the tab, and onCreate, which reads it.
     */
    private static final String EXTRA_TAB = "extra_tab";
    /**
     * The order of these titles fixes the page positions, and each position is also the order type
     * given to that page's fragment, so reordering them changes what each tab loads.
     */
    private static final int[] TITLES = {R.string.order_list_tab_all, R.string.order_list_tab_unpaid,
            R.string.order_list_tab_paid};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_order_group_list);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // getItem runs only when the pager has no fragment for the position yet, so the
                // order type is set here once per new fragment.
                OrderGroupTypeFragment fragment = new OrderGroupTypeFragment();
                fragment.setOrderType(position);
                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        // A limit equal to the page count keeps all three pages alive, so switching tabs neither
        // destroys nor rebuilds them.
        viewPager.setOffscreenPageLimit(TITLES.length);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager so the tab strip follows the selection. ViewPager clamps
        // an extra outside 0 to 2 to the nearest page.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, 0));
    }

    /** tab: 0 all orders, 1 unpaid, 2 paid. */
    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, OrderGroupListActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        context.startActivity(intent);
    }
}
