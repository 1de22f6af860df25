/*
 * Hosts a tabbed pager of second-level live-lesson categories, with a popup for picking a
 * category. onCreate resolves targetId from the intent extra, or else from the category stored by
 * the app service, and asks the presenter for categories. The presenter answers through the
 * SecondCategoryView callbacks: showCategories stores the list that the pager, tab titles and
 * lookups read, and clearCategories builds the pager once. Tab 0 shows all categories and the
 * other tabs show one category each. On destroy the visible tab's category is saved and the shared
 * CompositeSubscription is unsubscribed.
 */
package com.zaltenex.newclass.mall.liveinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.server.entity.SecondCategoryWindowBean;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.MySubscribeActivity;
import com.zaltenex.newclass.mall.liveinfo.presenter.SecondCategoryPresenter;
import com.zaltenex.newclass.mall.liveinfo.presenter.SecondCategoryPresenterImpl;
import com.zaltenex.newclass.mall.liveinfo.widget.SelectSecondCategoryWindow;
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.service.ServiceLocator;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

@RouterUri(path = "/liveAuditoriumGroupListAct")
public class LiveAuditoriumGroupListActivity extends OneKeyLoginActivity
        implements View.OnClickListener, SecondCategoryPresenter.SecondCategoryView {

    /**
     * Created in onCreate before the presenter, which receives it; exposed through
     * getCompositeSubscription and unsubscribed in onDestroy.
     */
    protected CompositeSubscription compositeSubscription;
    private TitleBar titleBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView moreCategoryImg;

    private CategoryPagerAdapter pagerAdapter;
    private SelectSecondCategoryWindow categoryWindow;
    /**
     * Source for page count, tab titles and id lookups; stays null until the presenter calls
     * showCategories, and getCount treats null as zero pages.
     */
    private List<SecondCategoryWindowBean> secondCategories;

    private SecondCategoryPresenterImpl presenter;

    /**
     * Category id as a string, from the intent extra or else the stored id; passed to the
     * presenter and the first tab, and parsed as an int in clearCategories, so a non-empty value
     * must be numeric.
     */
    private String targetId;

    class CategoryPagerAdapter extends FragmentPagerAdapter {

        public CategoryPagerAdapter(@NonNull FragmentManager fm)  {
            // Only the visible page's fragment is moved to RESUMED; neighbouring pages kept alive
            // stop at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return secondCategories == null ? 0 : secondCategories.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 always shows the all-categories fragment seeded with targetId, so the
            // list entry at index 0 only supplies its tab title; other pages get a per-category
            // fragment with source 0.
            if (position == 0) {
                return LiveTotalAuditorTypeFragment.newInstance(targetId);
            }
            return LiveCommCategoryAuditorTypeFragment.newInstance(secondCategories.get(position).secondCategoryId, 0);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return secondCategories.get(position).secondCategoryName;
        }
    }

    private void loadData() {
        presenter.loadCategories(true, targetId);
    }

    private void reportCurrentCategory() {
        // Saves the category id of the visible tab through the app service; the size check skips
        // saving when the list is null or shorter than the current index, e.g. an empty list with
        // current item 0.
        int currentItem = viewPager.getCurrentItem();
        if (secondCategories != null && secondCategories.size() > currentItem) {
            SecondCategoryWindowBean secondCategoryWindowBean = secondCategories.get(currentItem);
            ServiceLocator.getAppService().saveSelectedSecondCategory(secondCategoryWindowBean.secondCategoryId);
        }
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
    }

    @Override
    public void hideCategoriesLoading() {
        hideLoadingView();
    }

    @Override
    public void showCategories(List<SecondCategoryWindowBean> categories) {
        secondCategories = categories;
    }

    @Override
    public void appendCategories(List<SecondCategoryWindowBean> categories) {
        categoryWindow.setCategories(categories);
    }

    @Override
    public void clearCategories() {
        // Setup runs once: the first call creates the adapter, links the tabs to the pager and
        // keeps up to 4 pages on each side of the current one alive; later calls change nothing.
        if (pagerAdapter == null) {
            pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setTabMode(0);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setOffscreenPageLimit(4);
            // Selects the tab whose category matches targetId, e.g. "12" selects the tab with id
            // 12; a non-numeric value throws NumberFormatException here.
            if (!TextUtils.isEmpty(targetId)) {
                selectCategoryById(Integer.parseInt(targetId));
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {
        mLoadingDataStatusView.showErrorViewByThrowable(throwable);
    }

    public CompositeSubscription getCompositeSubscription() {
        return compositeSubscription;
    }

    /**
     * Moves the pager to the first category with this id and returns true; returns false without
     * moving when the list is null or has no match.
     */
    public boolean selectCategoryById(int categoryId) {
        if (secondCategories != null) {
            for (int i = 0; i < secondCategories.size(); i++) {
                if (categoryId == secondCategories.get(i).secondCategoryId) {
                    viewPager.setCurrentItem(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike selectCategoryById, an unknown id falls back to tab 0, the all-categories page; the
     * list must be non-null here. Called from header taps in the all-categories fragment.
     */
    public void scrollToCategory(int categoryId) {
        int target = 0;
        for (int i = 0; i < secondCategories.size(); i++) {
            SecondCategoryWindowBean secondCategoryWindowBean = secondCategories.get(i);
            if (secondCategoryWindowBean.secondCategoryId == categoryId) {
                target = i;
                break;
            }
        }
        viewPager.setCurrentItem(target);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open category popup and stops there; the activity handles back only
        // when no popup is showing.
        if (categoryWindow != null && categoryWindow.isShowing()) {
            categoryWindow.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_auditorium_more_second_category_img) {
            // The popup and its listener are built on the first tap and reused afterwards.
            if (categoryWindow == null) {
                categoryWindow = new SelectSecondCategoryWindow(this);
                categoryWindow.setListener(new SelectSecondCategoryWindow.WindowListener() {
                    @Override
                    public void onCategorySelected(int position, int secondCategoryBeanId) {
                        // Acts only when the popup's position still maps to the same category id
                        // in this list, so a mismatched selection is ignored and the popup stays
                        // open; the pager moves only if the adapter already has that page.
                        if (secondCategories != null &&
                                secondCategories.size() > position &&
                                secondCategories.get(position).secondCategoryId == secondCategoryBeanId) {
                            if (pagerAdapter != null && pagerAdapter.getCount() > position) {
                                viewPager.setCurrentItem(position);
                            }
                            categoryWindow.dismiss();
                        }
                    }

                    @Override
                    public void onCloseClicked() {

                    }

                    @Override
                    public void onDismissed() {
                        // With categories known, marks the visible tab's category as selected and
                        // hands the list back to the popup; otherwise requests categories again
                        // with false as the first flag, and the result reaches the popup through
                        // appendCategories.
                        if (secondCategories != null) {
                            if (viewPager != null) {
                                final int index = viewPager.getCurrentItem();
                                if (secondCategories.size() > index) {
                                    final SecondCategoryWindowBean currentCategoryItem = secondCategories.get(index);
                                    categoryWindow.setSelectedCategoryId(currentCategoryItem.secondCategoryId);
                                }
                            }
                            categoryWindow.setCategories(secondCategories);
                        } else {
                            if (presenter != null) {
                                presenter.loadCategories(false, targetId);
                                return;
                            }
                        }
                    }
                });
            }
            // dispatchDismiss runs before every show; showAtLocation uses tabLayout only for its
            // window token and places the popup at the bottom of that window with no offset.
            categoryWindow.dispatchDismiss();
            categoryWindow.showAtLocation(tabLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_auditorium_group_list);
        targetId = getIntent().getStringExtra("targetIntentIdString");
        compositeSubscription = new CompositeSubscription();
        // An empty or missing extra falls back to the category id stored by the app service.
        if (TextUtils.isEmpty(targetId)) targetId = ServiceLocator.getAppService().getSecondCategoryId(getApplicationContext());

        mLoadingDataStatusView = findViewById(R.id.loading_status_view);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar mTitleBar) {
                MySubscribeActivity.start(LiveAuditoriumGroupListActivity.this);
            }
        });
        tabLayout = findViewById(R.id.live_auditorium_tab_layout);
        viewPager = findViewById(R.id.live_auditorium_view_pager);
        moreCategoryImg = findViewById(R.id.live_auditorium_more_second_category_img);
        moreCategoryImg.setOnClickListener(this);
        presenter = new SecondCategoryPresenterImpl(compositeSubscription, this);
        // Tapping the loading or error status view retries the category load.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        loadData();
    }

    @Override
    protected void onDestroy() {
        reportCurrentCategory();
        super.onDestroy();
        // Unsubscribing after super cancels pending work held by the subscription shared with the
        // presenter.
        compositeSubscription.unsubscribe();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveAuditoriumGroupListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithTarget(Context context, String targetId) {
        Intent intent = new Intent(context, LiveAuditoriumGroupListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This key must match the one read in onCreate.
        intent.putExtra("targetIntentIdString", targetId);
        context.startActivity(intent);
    }
}
