/*
 * Shows a product's schedules as tabbed, swipeable pages, one page per schedule entry, fetched by
 * SchedulePresenter for the goods id passed in the intent. onCreate wires the views and asks the
 * presenter for data. Results arrive through the GoodsScheduleView methods this activity
 * implements: loading dialog, schedule list, and error tip. showGoodsSchedules stores the list.
 * The inner pager adapter reads that list for page count, titles and fragments, and the "more"
 * icon reads it to build a jump-to-page popup.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.server.goodsdetail.entity.GoodsSchedules;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.base.MallBaseActivity;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.GoodsDetailGoodsScheduleFragment;
import com.zaltenex.newclass.mall.goodsdetail.presenter.GoodsScheduleView;
import com.zaltenex.newclass.mall.goodsdetail.presenter.SchedulePresenter;
import com.zaltenex.newclass.mall.goodsdetail.widget.SelectCategoryWindow;
import com.lorlanex.android.platform.model.SelectableItem;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AllScheduleActivity extends MallBaseActivity implements GoodsScheduleView {
    /**
     * Null until showGoodsSchedules runs; read by the pager adapter and the "more" icon listener,
     * which both index it by page position.
     */
    List<GoodsSchedules> schedules;

    private LoadingDataStatusView statusView;
    private ImageView moreIcon;
    private TabLayout tabLayout;
    private SelectCategoryWindow categoryWindow;
    private ViewPager viewPager;
    /**
     * Read from the "goodsId" extra that start() sets; 0 when the extra is absent.
     */
    private int goodsId;
    private ScheduleFragmentAdapter pagerAdapter;
    private SchedulePresenter presenter;

    @Override
    public void showGoodsSchedules(List<GoodsSchedules> schedules) {
        this.schedules = schedules;

        tabLayout.setupWithViewPager(viewPager);
        // A fresh adapter is built on every call, so a second successful load (for example after a
        // retry) replaces all pages.
        pagerAdapter = new ScheduleFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Show the "more" icon only when the tabs do not fit, checked once the tabs are laid out
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tabLayout.isScrollable()) {
                    moreIcon.setVisibility(View.VISIBLE);
                } else {
                    moreIcon.setVisibility(View.GONE);
                }
            }
        }, 500L);
    }

    @Override
    public void dismissLoadingDialog() {
        LoadingDialogUtils.dismiss();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        goodsId = getIntent().getIntExtra("goodsId", 0);

        setContentView(R.layout.mall_goods_detail_activity_all_schedule);

        tabLayout = findViewById(R.id.tab_layout);
        moreIcon = findViewById(R.id.icon_more);
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the schedules arrive do nothing.
                if (schedules == null) {
                    return;
                }
                // A new popup is built on each tap, so it always reflects the current list.
                categoryWindow = new SelectCategoryWindow(AllScheduleActivity.this);
                List<SelectableItem> dataList = new ArrayList<>(schedules.size());

                for (int i = 0; i < AllScheduleActivity.this.schedules.size(); i++) {
                    // This local shadows the field, which is why the list is reached through the
                    // qualified AllScheduleActivity.this.schedules.
                    GoodsSchedules schedules = AllScheduleActivity.this.schedules.get(i);
                    SelectableItem item = new SelectableItem();
                    item.setName(schedules.getShowAlias());
                    dataList.add(item);
                }

                // Popup items are built in list order, so a selected index equals a pager page
                // index; the current page is preselected.
                categoryWindow.setData(dataList, viewPager.getCurrentItem());
                categoryWindow.setOnSelectListener(new SelectCategoryWindow.OnSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        viewPager.setCurrentItem(position);
                    }
                });
                categoryWindow.show(tabLayout);
            }
        });
        viewPager = findViewById(R.id.view_pager);
        statusView = findViewById(R.id.status_view);
        // The status view becomes the error view through showScheduleTip; tapping it hides it and
        // repeats the same request.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.hide();
                presenter.getGoodsSchedules(goodsId);
            }
        });


        // The presenter is created last, after every view its callbacks touch has been found.
        presenter = new SchedulePresenter(this);
        presenter.getGoodsSchedules(goodsId);
    }

    @Override
    public void showLoadingDialog() {
        LoadingDialogUtils.show(this);
    }

    @Override
    public void showScheduleTip(String tip) {
        // The tip text is not shown; only the generic error view appears.
        statusView.showErrorView();
    }

    /**
     * FragmentPagerAdapter calls getItem only when its fragment manager has no fragment for a
     * position. fragmentTags records each instantiated fragment's tag so getFragment can look it
     * up later.
     */
    public class ScheduleFragmentAdapter extends FragmentPagerAdapter {
        private SparseArray fragmentTags = new SparseArray();

        public ScheduleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns null for a position that has never been instantiated.
         */
        public Fragment getFragment(int position) {
            String tag = (String) this.fragmentTags.get(position);
            return TextUtils.isEmpty(tag) ? null : getSupportFragmentManager().findFragmentByTag(tag);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            GoodsSchedules schedules = AllScheduleActivity.this.schedules.get(position);
            Fragment fragment = null;
            // Type 2 gets a goods-schedule fragment built from that entry's own goods id. Any
            // other type gets a list fragment fed the entry's schedule info.
            if (schedules.getScheduleType() == 2) {
                fragment = GoodsDetailGoodsScheduleFragment.newInstance(schedules.getGoodsId());
            } else {
                fragment = new ScheduleListFragment();
                ((ScheduleListFragment) fragment).setScheduleInfo(schedules.getScheduleInfo());
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Zero pages until data arrives.
            return schedules != null ? schedules.size() : 0;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return AllScheduleActivity.this.schedules.get(position).getShowAlias();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super returns either an existing or a newly created fragment, so the tag is
            // refreshed in both cases.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                this.fragmentTags.put(position, ((Fragment) obj).getTag());
            }
            return obj;
        }
    }

    /**
     * Launches the screen with the goods id under the key onCreate reads back.
     */
    public static void start(Context context, int goodsId) {
        Intent starter = new Intent(context, AllScheduleActivity.class);
        starter.putExtra("goodsId", goodsId);
        context.startActivity(starter);
    }
}
