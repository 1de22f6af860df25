/*
 * Hosts two tabbed pages of MaterialDownloadManageFragment, created with download types 0 and 1,
 * below a title bar whose right button toggles edit mode, together with a storage-usage panel. A
 * right-button tap refreshes the current fragment's select-all text and delete button, then
 * toggles its edit mode. While editing, the storage panel is hidden and both swiping and tab taps
 * are disabled, so the page cannot change. The pager adapter records each fragment's tag, so the
 * activity can reach live fragments through the FragmentManager, and an intent extra can open the
 * screen on the second tab.
 */
package com.zaltenex.newclass.ui.material;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.storage.storage.StorageInfo;
import com.zaltenex.newclass.storage.storage.StorageManager;
import com.zaltenex.newclass.widget.SlideChangeViewPager;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.annotation.RouterUri;

/**
 * @Description: 资料下载管理
 */
@RouterUri(path = "/materialDownloadManagerList")
public class MaterialDownloadManagerListActivity extends AppBaseActivity {
    private TitleBar titleBar;

    private TabLayout tabLayout;
    private SlideChangeViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private View storageInfoView;
    private ProgressBar storageProgress;
    private TextView storageText;

    /**
     * Paging is locked in two places, the custom pager's swipe flag and the clickability of each
     * tab view. The tab strip is taken to be the TabLayout's first child and is cast to
     * LinearLayout.
     */
    private void setPagingEnabled(boolean isSlide) {
        viewPager.setSlide(isSlide);
        LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setClickable(isSlide);
        }
    }

    private void initListener() {
        // Runs in this order: the fragment's select-all text and delete button are updated, and
        // only then does toggleEditMode flip the mode.
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                selectAllInFragment();
                deleteSelectedInFragment();
                updateEditMode();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change checks whether the new page has data and hides the edit button
                // when it is empty.
                updateRightVisibility();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Starts outside edit mode, with the storage panel shown and paging enabled, matching the
     * non-editing branch of updateEditMode.
     */
    private void initView() {
        /* 默认显示可视化部分 */
        storageInfoView.setVisibility(View.VISIBLE);
        setPagingEnabled(true);
    }

    /**
     * Returns null when the adapter is absent or the current page has not been instantiated yet,
     * because getFragment finds fragments only through recorded tags.
     */
    private MaterialDownloadManageFragment getCurrentFragment() {
        if (pagerAdapter != null) {
            return (MaterialDownloadManageFragment) pagerAdapter.getFragment(viewPager.getCurrentItem());
        }
        return null;
    }

    private void updateStorageInfo() {
        StorageManager storageManager = StorageManager.getInstance(this, getPackageName());
        StorageInfo storageInfo = storageManager.getStorageInfo(getApplicationContext());
        // With no storage info, the progress bar and text keep whatever they showed before.
        if (storageInfo == null) {
            return;
        }
        // Used space is total minus available; both are read through their string form and parsed
        // as long, so a non-numeric value throws NumberFormatException.
        String usedSpace = Formatter.formatFileSize(getApplicationContext(), Long.valueOf(storageInfo.getTotalSize().toString()) - Long.valueOf(storageInfo.getAvailableSize().toString()));

        // The displayed total comes from the space info through the helper, multiplied by 1024,
        // not from getTotalSize.
        long totalByte = o.v.a.a.b.b.c(storageInfo.getSpaceInfo()) * 1024L;
        String totalSpace = Formatter.formatFileSize(getApplicationContext(), totalByte);

        long totalSize = Long.valueOf(storageInfo.getTotalSize().toString());
        long restSize = Long.valueOf(storageInfo.getAvailableSize().toString());
        // Rounded percentage of used space: a total of 64000000000 with 16000000000 available
        // gives 48e9 / 64e9 = 0.75, so 75. A zero total yields NaN, which Math.round turns into 0.
        int percent = Math.round((totalSize - restSize) / (totalSize * 1.0f) * 100.0f);

        storageProgress.setProgress(percent);
        storageText.setText(getString(R.string.storage_size, usedSpace, totalSpace));
    }

    /**
     * Only refreshes the current fragment's select-all text; does nothing if no fragment is found.
     */
    private void selectAllInFragment() {
        MaterialDownloadManageFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.updateSelectAllText();
        }
    }

    /**
     * Only refreshes the current fragment's delete button; does nothing if no fragment is found.
     */
    private void deleteSelectedInFragment() {
        MaterialDownloadManageFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.updateDeleteButton();
        }
    }

    /**
     * Sets the edit button's visibility directly, without the data check that
     * updateRightVisibility makes.
     */
    public void setTitleRightVisibility(int visibility) {
        titleBar.setRightVisibility(visibility);
    }

    /*
     * 刷新已下载tab页数据
     * */
    public void refreshDownloadedTab() {
        if (null != pagerAdapter) {
            // Position 1 is the second tab, which getItem created with download type 1; the tag
            // lookup returns null if that page has not been instantiated yet.
            MaterialDownloadManageFragment fragment = (MaterialDownloadManageFragment) pagerAdapter.getFragment(1);
            fragment.loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_download_manager_list);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        tabLayout = (TabLayout) findViewById(R.id.material_download_man_tab_layout);
        viewPager = (SlideChangeViewPager) findViewById(R.id.material_download_man_view_pager);
        storageInfoView = findViewById(R.id.tv_storage_info); // 存储信息
        storageProgress = (ProgressBar) findViewById(R.id.pro_storage_ratio);
        storageText = (TextView) findViewById(R.id.tv_storage);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        initListener();
        updateStorageInfo();
        initView();

        // The extra is set by startShowDownloaded. Posting defers the page switch to a later turn
        // of the main thread's queue, after this setup has finished.
        boolean showDownloaded = getIntent().getBooleanExtra("extra_show_downloaded", false);
        if (showDownloaded) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(1);
                }
            });
        }
    }

    public void updateRightVisibility() {
        if (pagerAdapter != null) {
            MaterialDownloadManageFragment fragment = (MaterialDownloadManageFragment) pagerAdapter.getFragment(viewPager.getCurrentItem());
            // Hides the right button when the fragment is missing or its list is null or empty, so
            // edit mode cannot be entered on an empty page.
            if (fragment == null || fragment.getDataList() == null || fragment.getDataList().size() <= 0) {
                titleBar.setRightVisibility(View.INVISIBLE);
            } else {
                titleBar.setRightVisibility(View.VISIBLE);
            }
        }
    }

    public void updateEditMode() {
        MaterialDownloadManageFragment fragment = getCurrentFragment();
        if (fragment != null) {
            // The toggle's result picks the branch: true shows 完成 (done), hides the storage panel
            // and locks paging, while false shows 编辑 (edit) and restores both.
            if (fragment.toggleEditMode()) {
                titleBar.setRightText("完成");
                storageInfoView.setVisibility(View.GONE);
                /* 禁用tabLayout左右滑动 */
                setPagingEnabled(false);
            } else {
                titleBar.setRightText("编辑");
                storageInfoView.setVisibility(View.VISIBLE);
                setPagingEnabled(true);
            }
        }
    }

    public static void start(Context context) {
        // No extra is set, so the screen opens on the first tab.
        Intent intent = new Intent(context, MaterialDownloadManagerListActivity.class);
        context.startActivity(intent);
    }

    /*
     * 跳转到已下载tab页
     * */
    public static void startShowDownloaded(Context context, boolean showDownloaded) {
        // Passing false behaves like start.
        Intent intent = new Intent(context, MaterialDownloadManagerListActivity.class);
        intent.putExtra("extra_show_downloaded", showDownloaded);
        context.startActivity(intent);
    }

    /**
     * getItem always builds a new fragment, so fragments that already exist are reached only
     * through the tags recorded in instantiateItem.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;
        private SparseArray<String> fragmentTags;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            // One tag slot per page position, sized to match getCount.
            this.fragmentTags = new SparseArray<>(2);
            // The array must hold at least two entries, because getPageTitle indexes it by
            // position.
            titles = getResources().getStringArray(R.array.material_down_mang_type);
        }

        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            if (TextUtils.isEmpty(tag)) {
                return null;
            }
            return getSupportFragmentManager().findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            MaterialDownloadManageFragment fragment = new MaterialDownloadManageFragment();
            fragment.setDownloadType(position);
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment already held by the FragmentManager under its
            // generated tag, or adds the one from getItem; either way its tag is recorded here,
            // including after the activity is recreated.
            Object ret = super.instantiateItem(container, position);
            if (ret instanceof Fragment) {
                fragmentTags.put(position, ((Fragment) ret).getTag());
            }
            return ret;
        }

    }
}
