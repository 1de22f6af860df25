/*
 * Shows a tabbed screen of self-study tasks for one product. start packs the product and category
 * identifiers into an Intent, onCreate reads them back and asks CSProSelfTabsPresenter for the tab
 * list, and the presenter answers through showTabs or showTabsError. Each returned tab's task type
 * picks a fragment, which gets the same identifiers in its arguments, and the fragments are paged
 * in a ViewPager linked to a TabLayout. A loading-status view covers the screen after an empty or
 * failed load and reloads the tabs when tapped.
 */
package com.zaltenex.newclass.cspro.selftask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.server.cspro.entity.CSProSelfTabsBean;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.base.FragmentPageAdapter;
import com.zaltenex.newclass.base.FragmentTab;
import com.zaltenex.newclass.cspro.presenter.CSProSelfTabsContract;
import com.zaltenex.newclass.cspro.presenter.CSProSelfTabsPresenter;
import com.zaltenex.newclass.cspro.selftask.fragment.CSProSelfMasterTrainingFragment;
import com.zaltenex.newclass.cspro.selftask.fragment.CSProSelfSimulationTestFragment;
import com.zaltenex.newclass.cspro.selftask.fragment.CSProSelfSummaryAndReviewFragment;
import com.zaltenex.newclass.cspro.selftask.fragment.CSProSelfTaskLiveFragment;
import com.zaltenex.newclass.cspro.selftask.fragment.CSProSelfTaskPilotCourseFragment;
import com.zaltenex.newclass.cspro.selftask.fragment.CSProSelfTaskSpecialCourseFragment;
import com.zaltenex.newclass.cspro.selftask.intensiveteach.CSProIntensiveTeachingFragment;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.CsproActivitySelfpathBinding;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CSProSelfPathActivity extends AppBaseActivity implements CSProSelfTabsContract.View2 {

    /**
     * These key names are used both for the Intent extras written by start and for the fragment
     * argument Bundles built in buildArgs, so fragments read the values under the same keys.
     */
    private static final String INTENT_GOODS_ID = "intent_goods_id";
    private static final String INTENT_GOODS_NAME = "intent_goods_name";
    private static final String INTENT_CATEGORY_ID = "intent_category_id";
    private static final String INTENT_CATEGORY_NAME = "intent_category_name";
    private static final String INTENT_SECOND_CATEGORY_ID = "intent_second_category_id";
    private static final String INTENT_SECOND_CATEGORY_NAME = "intent_second_category_name";
    private static final String INTENT_PRODUCT_ID = "intent_product_id";
    private static final String INTENT_BUY_ORDER_ID = "intent_buy_order_id";

    public static void start(Context activity, int goodsId, String goodsName, int categoryId, String categoryName,
                             int secondCategoryId, String secondCategoryName, long productId, long buyOrderId) {
        Intent intent = new Intent(activity, CSProSelfPathActivity.class);
        intent.putExtra(INTENT_GOODS_ID, goodsId);
        intent.putExtra(INTENT_GOODS_NAME, goodsName);
        intent.putExtra(INTENT_CATEGORY_ID, categoryId);
        intent.putExtra(INTENT_CATEGORY_NAME, categoryName);
        intent.putExtra(INTENT_SECOND_CATEGORY_ID, secondCategoryId);
        intent.putExtra(INTENT_SECOND_CATEGORY_NAME, secondCategoryName);
        intent.putExtra(INTENT_PRODUCT_ID, productId);
        intent.putExtra(INTENT_BUY_ORDER_ID, buyOrderId);
        activity.startActivity(intent);
    }

    /**
     * Filled from the Intent in onCreate. A missing extra leaves the int and long fields at 0 and
     * the name strings at null, and each value is copied into every fragment's arguments.
     */
    private int goodsId;
    private String goodsName;
    private int categoryId;
    private String categoryName;
    private int secondCategoryId;
    private String secondCategoryName;
    private long productId;
    private long buyOrderId;

    private CsproActivitySelfpathBinding binding;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private FragmentPageAdapter pagerAdapter;

    CSProSelfTabsPresenter presenter;

    @Override
    protected boolean isUIFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CsproActivitySelfpathBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without an Intent, all identifiers keep their defaults of 0 or null, and the tab request
        // is still sent with those values.
        Intent intent = getIntent();
        if (intent != null) {
            goodsId = intent.getIntExtra(INTENT_GOODS_ID, 0);
            goodsName = intent.getStringExtra(INTENT_GOODS_NAME);
            categoryId = intent.getIntExtra(INTENT_CATEGORY_ID, 0);
            categoryName = intent.getStringExtra(INTENT_CATEGORY_NAME);
            secondCategoryId = intent.getIntExtra(INTENT_SECOND_CATEGORY_ID, 0);
            secondCategoryName = intent.getStringExtra(INTENT_SECOND_CATEGORY_NAME);
            productId = intent.getLongExtra(INTENT_PRODUCT_ID, 0);
            buyOrderId = intent.getLongExtra(INTENT_BUY_ORDER_ID, 0);
        }

        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
        // Linking before any adapter exists lets the TabLayout build its tabs later from the
        // adapter set in setupTabs.
        tabLayout.setupWithViewPager(viewPager);

        bindRetryClick();

        // The presenter must be attached before loadTabs, because loadTabs does nothing while
        // presenter is null.
        presenter = new CSProSelfTabsPresenter();
        presenter.onAttach(this);
        loadTabs();

        // The title bar extends under the status bar in full-screen mode
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.titleBar.getLayoutParams();
        // For example, a 132 px title bar dimension and a 72 px status bar give a 204 px bar whose
        // 72 px top padding leaves 132 px for its content.
        params.height = getResources().getDimensionPixelOffset(R.dimen.title_bar_height) + statusBarHeight;
        binding.titleBar.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    private void loadTabs() {
        if (presenter != null) {
            // Sends the current account token with categoryId and productId, and the answer comes
            // back through showTabs or showTabsError.
            presenter.loadSelfTabs(AccountHelper.getToken(), categoryId, productId);
        }
    }

    private void bindRetryClick() {
        // Any tap on the status view, in either the empty or the error state, hides it and
        // requests the tabs again.
        binding.loadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.loadingStatusView.hide();
                loadTabs();
            }
        });
    }

    /**
     * Builds fragments only for recognised task types and keeps shownTabsList in step with
     * fragmentTabList, so index i refers to the same tab in both lists. For example, types 1, 9
     * and 3 give two pages, with index 0 for type 1 and index 1 for type 3, because createFragment
     * returns null for 9. A null list leaves the screen unchanged.
     */
    protected void setupTabs(List<CSProSelfTabsBean> tabsBeanList) {
        if (tabsBeanList == null) return;
        List<FragmentTab> fragmentTabList = new ArrayList<>();
        List<CSProSelfTabsBean> shownTabsList = new ArrayList<>();
        for (int i = 0; i < tabsBeanList.size(); i++) {
            CSProSelfTabsBean tabsBean = tabsBeanList.get(i);
            Fragment fragment = createFragment(tabsBean.getSelfTaskType());
            if (fragment != null) {
                tabsBean.getSelfTaskType();
                shownTabsList.add(tabsBean);
                FragmentTab fragmentTab = new FragmentTab(fragment, tabsBean.getTabName());
                fragmentTabList.add(fragmentTab);
            }
        }
        // Setting the adapter makes the linked TabLayout create one tab per page, in the same
        // order as shownTabsList, so getTabAt below finds the matching tab.
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentTabList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);

        for (int i = 0; i < shownTabsList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            CSProSelfTabsBean tabsBean = shownTabsList.get(i);
            if (tab != null) {
                // Only the intensive-teaching tab (type 1) shows the tab image
                View customView = createTabView(tabsBean.getTabName(), tabsBean.getSelfTaskType() == 1);

                tab.setCustomView(customView);
            }
        }
    }

    private View createTabView(String tabName, boolean isShowImg) {
        View view = LayoutInflater.from(this).inflate(R.layout.cspro_selfpath_tab_item, null, false);
        TextView textView = view.findViewById(R.id.tv_cspro_tab_name);
        textView.setText(tabName);
        ImageView imageView = view.findViewById(R.id.iv_cspro_tab_image);
        // Only the hidden case is set here. The shown case keeps whatever visibility the layout
        // gives the image.
        if (!isShowImg) {
            imageView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Maps task types 1 to 7 to their fragment classes. Any other type returns null, and setupTabs
     * drops that tab.
     */
    private Fragment createFragment(int selfTaskType) {
        Fragment fragment = null;
        switch (selfTaskType) {
            case 1:
                fragment = CSProIntensiveTeachingFragment.newInstance(buildArgs(selfTaskType));
                break;
            case 2:
                fragment = CSProSelfTaskSpecialCourseFragment.newInstance(buildArgs(selfTaskType));
                break;
            case 3:
                fragment = CSProSelfTaskLiveFragment.newInstance(buildArgs(selfTaskType));
                break;
            case 4:
                fragment = CSProSelfSimulationTestFragment.newInstance(buildArgs(selfTaskType));
                break;
            case 5:
                fragment = CSProSelfSummaryAndReviewFragment.newInstance(buildArgs(selfTaskType));
                break;
            case 6:
                fragment = CSProSelfTaskPilotCourseFragment.newInstance(buildArgs(selfTaskType));
                break;
            case 7:
                fragment = CSProSelfMasterTrainingFragment.newInstance(buildArgs(selfTaskType));
                break;
        }
        return fragment;
    }

    /**
     * Creates a new Bundle for each fragment. It holds every identifier read from the Intent plus
     * the task type under "intent_self_task_type", so each page knows which list it shows.
     */
    private Bundle buildArgs(int selfTaskType) {
        Bundle args = new Bundle();
        args.putInt(INTENT_GOODS_ID, goodsId);
        args.putString(INTENT_GOODS_NAME, goodsName);
        args.putInt(INTENT_CATEGORY_ID, categoryId);
        args.putString(INTENT_CATEGORY_NAME, categoryName);
        args.putInt(INTENT_SECOND_CATEGORY_ID, secondCategoryId);
        args.putString(INTENT_SECOND_CATEGORY_NAME, secondCategoryName);

        args.putLong(INTENT_PRODUCT_ID, productId);
        args.putLong(INTENT_BUY_ORDER_ID, buyOrderId);

        args.putInt("intent_self_task_type", selfTaskType);

        return args;
    }

    @Override
    public void showTabsError(Throwable throwable) {
        showErrorState();
        Logger.e(this, "onGetSlefPathTabsFailed: ", throwable);
    }

    @Override
    public void showTabs(List<CSProSelfTabsBean> tabList) {
        // A null or empty list shows the empty state. A non-empty list can still produce no pages
        // if none of its types is between 1 and 7.
        if (tabList != null && tabList.size() > 0) {
            showContent();
            setupTabs(tabList);
        } else {
            showEmptyState();
        }
    }

    public void showEmptyState() {
        // The empty and error states both hide the tabs and pager. They differ only in which view
        // the status widget shows.
        binding.tabLayout.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        binding.loadingStatusView.showEmptyView("暂无内容~");
    }

    public void showErrorState() {
        binding.tabLayout.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        binding.loadingStatusView.showErrorView();
    }

    public void showContent() {
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);

        binding.loadingStatusView.hide();
    }
}
