/*
 * Lets the user choose an exam from a dropdown, shows that exam's question-set categories as tabs,
 * and shows two fixed pages for the selected category. Control flows like this: onCreate calls
 * loadSecondCategories, and showSecondCategories picks and persists an exam and calls
 * loadCategories. showCategories then rebuilds the tabs, and onTabSelected sets selectedCategory
 * and installs a new pager adapter whose pages read selectedCategory, goodsId and productId.
 * Choosing another exam in the dropdown repeats the flow from loadCategories. statusView covers
 * the loading, empty and error states in front of the content.
 */
package com.zaltenex.newclass.material;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.server.sc.entity.QuestionSetCategory;
import com.velrono.data.server.sc.entity.QuestionSetSecondCategory;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.material.adapter.InfoSelectTitleListAdapter;
import com.zaltenex.newclass.material.fragment.WrongQuestionFragment;
import com.zaltenex.newclass.material.presenter.QuestionSetCategoryContract;
import com.zaltenex.newclass.material.presenter.QuestionSetPresenter;
import com.zaltenex.newclass.storage.PrefStore;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.ListDividerDecoration;
import com.lorlanex.android.platform.widgets.dropdownmenu.DropdownMenuHelper;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

@RouterUri(
        interceptors = { LoginInterceptor.class },
        path = "/questionSet"
)
public class QuestionSetActivity extends AppBaseActivity implements QuestionSetCategoryContract.View2 {
    private Group titleGroup;
    private TextView titleLeftView;
    private LoadingDataStatusView statusView;

    private TabLayout tabLayout;
    private TabLayout questionTypeTabLayout;
    private ViewPager viewPager;

    // productId and goodsId are read from the launch intent and are 0 when an extra is absent.
    // Both are passed to every page fragment.
    private long productId;
    private long goodsId;
    // Set only in onTabSelected. The pager adapter reads it each time it creates a page.
    private QuestionSetCategory selectedCategory;

    // Tab i corresponds to categories.get(i), so the tab position can be used as the list index.
    private List<QuestionSetCategory> categories;
    private WrongQuestionPagerAdapter pagerAdapter;

    // filter menu
    private TextView currentCategoryView;
    private ImageView arrowView;
    private FilterView filterView;
    private RecyclerView categoryList;
    private InfoSelectTitleListAdapter secondCategoryAdapter;
    // Stays set across reloads. updateSecondCategories chooses the first entry only while this is
    // null.
    private QuestionSetSecondCategory selectedSecondCategory;
    private DropdownMenuHelper dropDownMenu;
    private QuestionSetCategoryContract.Presenter presenter;

    public static void start(Context context, long productId, long goodsId) {
        new DefaultUriRequest(context, "/questionSet")
                .putExtra("productId", productId)
                .putExtra("goodsId", goodsId)
                .start();
    }

    private View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dropDownMenu.toggle();
        }
    };

    // Sets the dropdown from the exam list. An empty list hides the title group. A single exam
    // shows its name but keeps the menu disabled. Two or more exams enable the menu, and more than
    // four also cap the list height.
    private void updateSecondCategories(List<QuestionSetSecondCategory> secondCategories) {
        if (secondCategories.size() > 0) {
            titleGroup.setVisibility(View.VISIBLE);
            if (selectedSecondCategory == null) {
                // On the first load the first exam becomes the default, and its id is persisted at
                // once.
                selectedSecondCategory = secondCategories.get(0);
                PrefStore.getInstance().setQuestionSetSelectCategory(selectedSecondCategory.getSecondCategoryId());
            }

            if (secondCategories.size() > 1) {
                if (secondCategories.size() > 4) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) categoryList.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Caps the list at four rows of 44dp. The dp value is truncated to int before
                    // multiplying: at density 2.75 one row is 121px, so the height is 484px. Lists
                    // of two to four exams keep the WRAP_CONTENT height from initCategoryList.
                    layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()) * 4;
                    categoryList.setLayoutParams(layoutParams);
                }
                // Closes any open menu before the selection is marked in the list.
                dropDownMenu.setChecked(false);
                dropDownMenu.setDropdownEnabled(true);
                secondCategoryAdapter.setSelectedCategoryId(selectedSecondCategory.getSecondCategoryId());
            } else {
                dropDownMenu.setDropdownEnabled(false);
            }

            dropDownMenu.setTitle(selectedSecondCategory.getSecondCategoryName());
            // The adapter receives data only here, after selectedSecondCategory is set, so the
            // click listener in initCategoryList can always compare against it.
            secondCategoryAdapter.setData(secondCategories);
            secondCategoryAdapter.notifyDataSetChanged();
        } else {
            titleGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSecondCategories(List<QuestionSetSecondCategory> data) {
        updateSecondCategories(data);
        statusView.showLoadingProgressBarView();

        // Null here only when the exam list was empty and no exam had been chosen before.
        if (selectedSecondCategory != null) {
            presenter.loadCategories(selectedSecondCategory.getSecondCategoryId());
        } else {
            showEmpty();
        }
    }

    // Shows the progress view and loads the categories of the given exam id. The result arrives in
    // showCategories.
    private void requestSecondCategories(int parentId) {
        statusView.showLoadingProgressBarView();
        presenter.loadCategories(parentId);
    }

    @Override
    public void showSecondEmpty() {
        ToastUtil.showSimpleMessage(this, "加载考试列表失败~");
        statusView.showEmptyView("暂无相关题集信息~");
    }

    private void initFilter() {
        // Must run first because categoryList is created there and handed to filterView below.
        initCategoryList();

        dropDownMenu = new DropdownMenuHelper(this, currentCategoryView, arrowView);
        dropDownMenu.setTitle("");
        // The dropdown starts disabled with an empty title and a hidden title group until
        // showSecondCategories delivers the exams.
        dropDownMenu.setDropdownEnabled(false);
        titleGroup.setVisibility(View.GONE);

        filterView.setContentView(categoryList, 0, 300);
        dropDownMenu.setFilterView(filterView);
        dropDownMenu.setCheckedColor(getResources().getColor(R.color.primary_black));
        dropDownMenu.setNormalColor(getResources().getColor(R.color.primary_gray));
        // Tapping the background outside the list closes the menu.
        filterView.setFilterBgClickListener(v -> dropDownMenu.setChecked(false));

        currentCategoryView.setOnClickListener(toggleClickListener);
        arrowView.setOnClickListener(toggleClickListener);
    }

    private void initCategoryList() {
        categoryList = new RecyclerView(this);
        categoryList.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        categoryList.setLayoutManager(layoutManager);
        categoryList.addItemDecoration(new ListDividerDecoration(this, 1));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        categoryList.setLayoutParams(layoutParams);
        categoryList.setBackground(getResources().getDrawable(R.drawable.shape_white_round_bottom_5dp));

        secondCategoryAdapter = new InfoSelectTitleListAdapter(this);
        categoryList.setAdapter(secondCategoryAdapter);
        secondCategoryAdapter.setListener((currentCategoryId, position) -> {
            // Tapping the exam that is already selected only closes the menu and triggers no
            // reload.
            if (selectedSecondCategory.getSecondCategoryId() == currentCategoryId) {
                dropDownMenu.setChecked(false);
            } else {
                // For a different exam, the listener updates the selection, closes the menu,
                // persists the new id, redraws the list and requests that exam's categories.
                secondCategoryAdapter.setSelectedCategoryId(currentCategoryId);
                dropDownMenu.setChecked(false);
                selectedSecondCategory = secondCategoryAdapter.getItem(position);
                if (secondCategoryAdapter != null
                        && secondCategoryAdapter.getItemCount() > position) {
                    selectedSecondCategory = secondCategoryAdapter.getItem(position);
                    dropDownMenu.setTitle(selectedSecondCategory.getSecondCategoryName());
                }
                PrefStore.getInstance().setQuestionSetSelectCategory(selectedSecondCategory.getSecondCategoryId());
                secondCategoryAdapter.notifyDataSetChanged();
                requestSecondCategories(selectedSecondCategory.getSecondCategoryId());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_activity_question_set_main);

        productId = getIntent().getLongExtra("productId", 0);
        goodsId = getIntent().getLongExtra("goodsId", 0);
        titleLeftView = findViewById(R.id.title_left_view);

        currentCategoryView = findViewById(R.id.text_current_category);
        arrowView = findViewById(R.id.iv_arrow);
        filterView = findViewById(R.id.list_filter_subject);
        titleGroup = findViewById(R.id.title_group);

        titleLeftView.setOnClickListener(v -> finish());

        tabLayout = findViewById(R.id.tab_layout);
        questionTypeTabLayout = findViewById(R.id.question_type_tab_layout);
        viewPager = findViewById(R.id.view_pager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // categories is assigned in showCategories before any tab is added, so looking it
                // up by position finds the list that produced the tab.
                int pos = tabLayout.getSelectedTabPosition();
                selectedCategory = categories.get(pos);
                // A new adapter for each selection makes the pager drop the previous category's
                // pages. getItemId keeps the fragments of different categories apart.
                pagerAdapter = new WrongQuestionPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                questionTypeTabLayout.setupWithViewPager(viewPager);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The status view id comes from the order module's R class.
        statusView = findViewById(com.zaltenex.newclass.order.R.id.status_view);
        // Tapping the overlay hides it, whatever state it is in.
        statusView.setOnClickListener(v -> statusView.hide());

        initFilter();

        presenter = new QuestionSetPresenter();
        presenter.onAttach(this);
        statusView.showLoadingProgressBarView();
        // The exams come first; showSecondCategories then loads the chosen exam's categories.
        presenter.loadSecondCategories();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(Throwable e) {
        statusView.showErrorView();
    }

    @Override
    public void showEmpty() {
        statusView.showEmptyView("暂无相关题集信息~");
    }

    @Override
    public void showCategories(List<QuestionSetCategory> data) {
        // An empty list leaves the old tabs in place and shows the empty view.
        if (data.size() > 0) {
            statusView.hide();
            // Clears the previous exam's tabs before the new ones are added.
            tabLayout.removeAllTabs();
            categories = data;
            for (int i = 0; i < data.size(); i++) {
                QuestionSetCategory category = data.get(i);
                TabLayout.Tab tab = tabLayout.newTab();
                MaterialTabItemView itemView = new MaterialTabItemView.Builder(this)
                        .withText(category.getCategoryAlias())
                        .build();
                tab.setCustomView(itemView);
                // The text is also set on the tab itself, alongside the custom view that shows it.
                tab.setText(category.getCategoryAlias());
                tabLayout.addTab(tab);
                // Marks the custom view of the tab that matches the pager's current page. This
                // runs before the adapter is replaced, so it uses the previous adapter's position,
                // which is 0 on the first load.
                if (i == viewPager.getCurrentItem()) {
                    itemView.setSelected(true);
                }
            }
            pagerAdapter = new WrongQuestionPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            questionTypeTabLayout.setupWithViewPager(viewPager);
        } else {
            statusView.showEmptyView("暂无相关题集信息~");
        }
    }

    // A non-static inner class, so it reads the activity's goodsId, productId and selectedCategory
    // at the moment each page is created.
    public class WrongQuestionPagerAdapter extends FragmentPagerAdapter {
        private String[] titles = {"错题", "收藏"};

        public WrongQuestionPagerAdapter(@NonNull FragmentManager fm) {
            // With this behavior only the visible page reaches RESUMED. The neighbouring pages
            // stop at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Passes position + 1, so the first page receives 1 and the second receives 2.
            return WrongQuestionFragment.newInstance(goodsId, selectedCategory.getCategoryId(), position + 1, productId);
        }

        // Keyed by the category too, so another category's tab gets its own pages.
        @Override
        public long getItemId(int position) {
            // With two pages, category 7 gives ids 14 and 15, and category 8 gives 16 and 17.
            // Because position is always less than getCount, ids never overlap between categories.
            // The cast to long happens before the multiply, so the product cannot overflow int.
            return (long) selectedCategory.getCategoryId() * getCount() + position;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the labels for questionTypeTabLayout after setupWithViewPager binds it to
            // the pager.
            return titles[position];
        }
    }
}
