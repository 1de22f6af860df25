/*
 * Hosts the course-material screen for one goods id. It asks the category presenter for
 * categories, then builds one tab and one pager page per category after a leading "全部" page. The
 * status view shows loading, empty and error states and retries the category load when tapped. The
 * title bar's right action opens the download manager. Each page is a GoodsMaterialListFragment
 * keyed by goodsId and a category id, with -1 for the leading page. The presenter is attached in
 * onCreate and detached in onDestroy.
 */
package com.zaltenex.newclass.material;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.server.material.entity.MaterialCategory;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.material.presenter.MaterialCategoryContract;
import com.zaltenex.newclass.material.presenter.MaterialCategoryPresenter;
import com.zaltenex.newclass.ui.material.MaterialDownloadManagerListActivity;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

@RouterUri(
        path = "/courseMaterial",
        interceptors = {LoginInterceptor.class}
)
public class CourseMaterialActivity extends AppBaseActivity implements MaterialCategoryContract.View2 {

    private TitleBar titleBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LoadingDataStatusView statusView;

    private MaterialPagerAdapter pagerAdapter;

    private MaterialCategoryContract.Presenter presenter;

    // Read from the "goodsId" extra; 0 when started through launch or when the extra is absent.
    private int goodsId;
    // Set by showCategories and read by the pager adapter; it is non-null once showCategories has
    // run.
    private List<MaterialCategory> categories;

    public static void launch(Context context) {
        // Passes goodsId 0, the same value onCreate falls back to when no id is supplied.
        launchWithGoods(context, 0);
    }

    public static void launchWithGoods(Context context, int goodsId) {
        DefaultUriRequest request = new DefaultUriRequest(context, "/courseMaterial");
        request.putExtra("goodsId", goodsId);
        // FLAG_ACTIVITY_NEW_TASK lets the request start from a context that is not an Activity,
        // such as the application context.
        request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        request.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.material_course_material_list);

        goodsId = getIntent().getIntExtra("goodsId", 0);
        titleBar = findViewById(R.id.title_bar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        statusView = findViewById(com.zaltenex.newclass.order.R.id.status_view);
        // Tapping the status view, for example after an error, hides it and repeats the category
        // request.
        statusView.setOnClickListener(view -> {
            statusView.hide();
            presenter.loadCategories(goodsId);
        });

        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar titleBar) {
                MaterialDownloadManagerListActivity.start(CourseMaterialActivity.this);
            }
        });

        presenter = new MaterialCategoryPresenter();
        presenter.onAttach(this);

        // The first load starts here; the result arrives through showCategories, showEmpty or
        // onError.
        presenter.loadCategories(goodsId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    @Override
    public void onError(Throwable throwable) {
        statusView.showErrorView();
    }

    @Override
    public void showLoading() {
        statusView.showLoadingProgressBarView();
    }

    @Override
    public void hideLoading() {
        statusView.hide();
    }

    @Override
    public void showEmpty() {
        statusView.showEmptyView(R.mipmap.ic_empty_material, "暂无相关资料~");
    }

    @Override
    public void showCategories(List<MaterialCategory> categories) {

        if (categories != null) {
            this.categories = categories;
        } else {
            // A null list becomes an empty one, so the pager still has exactly one page, the "全部"
            // page.
            this.categories = new ArrayList<>(0);
        }

        // The adapter is created here rather than in onCreate because getCount depends on the
        // categories that only now exist.
        pagerAdapter = new MaterialPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);

        // The leading "全部" tab matches pager page 0 and must be added before the category tabs so
        // the indexes line up.
        TabLayout.Tab tab = tabLayout.newTab();
        View tabItemView = new MaterialTabItemView.Builder(this)
                .withText("全部")
                .build();
        tab.setCustomView(tabItemView);
        tab.setText("全部");
        tabLayout.addTab(tab);

        if (categories != null) {

            String categoryAlias;
            for (int i = 0; i < categories.size(); i++) {
                tab = tabLayout.newTab();
                MaterialCategory materialCategory = categories.get(i);
                tabItemView = new MaterialTabItemView.Builder(this)
                        .withText(materialCategory.getCategoryAlias())
                        .build();
                tab.setCustomView(tabItemView);

                categoryAlias = materialCategory.getCategoryAlias();
                tab.setText(categoryAlias);
                tabLayout.addTab(tab);

                // Tab index i + 1 holds category i, because index 0 is the "全部" tab. Its custom
                // view is marked selected when that index is the pager's current page.
                if (i + 1 == viewPager.getCurrentItem()) {
                    tabItemView.setSelected(true);
                }
            }
        }

        // These two listeners keep tabs and pages in step: swiping updates the selected tab, and
        // tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    public class MaterialPagerAdapter extends FragmentPagerAdapter {

        public MaterialPagerAdapter(@NonNull FragmentManager fm) {
            // With this behavior only the visible page's fragment reaches the resumed state;
            // neighbouring pages stay started.
            super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Page 0 loads all material through category id -1, and page n loads categories.get(n
            // - 1). With two categories getCount returns 3, and page 2 uses categories.get(1).
            if (position == 0) {
                return GoodsMaterialListFragment.newInstance(goodsId, -1);
            } else {
                return GoodsMaterialListFragment.newInstance(goodsId,
                        categories.get(position - 1).getCategoryId());
            }
        }

        @Override
        public int getCount() {
            return categories.size() + 1;
        }
    }

}
