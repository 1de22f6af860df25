/*
 * Hosts a screen whose tab bar lists the categories passed in the launch intent. Under it, a
 * three-page pager shows a knowledge-record page and two topic-set pages, of types 1 and 2, for
 * the selected category. The radio group and the pager mirror each other: checking a button moves
 * the pager and sets the title, and swiping checks the matching button. Selecting a category tab
 * reloads the category fields and clears the cached fragments, so the pages are rebuilt with the
 * new ids. The activity is the view of an AutoRemovePresenter, whose loaded setting is stored
 * through setLoadingVisible. An EventBus event shows a one-time guide overlay.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.fragment.CSProTopicSetFragment;
import com.zaltenex.newclass.cspro.fragment.CSProUserKnowledgeFragment;
import com.zaltenex.newclass.cspro.presenter.AutoRemovePresenter;
import com.zaltenex.newclass.cspro.presenter.CSProChapterKnowledgeContract;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionErrorSettingWindow;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.StatusBarHelper;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.TagView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.widget.GuideHelper;

import java.util.ArrayList;
import java.util.List;


import rx.subscriptions.CompositeSubscription;

/**
 * 错题集
 */
public class CSProTopicSetActivity extends AppBaseActivity implements CSProChapterKnowledgeContract.View2 {
    private static final String TAG = "CSProTopicSetActivity";
    private LinearLayout rootView;
    private TabLayout tabLayout;
    private RadioGroup radioGroup;
    private TagFlowLayout tagFlowLayout;
    private TextView titleView;
    private HackyViewPager viewPager;

    private ImageView backView;
    private AutoRemovePresenter presenter;
    private TextView settingView;
    /**
     * Created on the first settings click and reused after that.
     */
    private QuestionErrorSettingWindow settingWindow;

    private TopicSetPagerAdapter pagerAdapter;
    /**
     * Loaded from a string array resource in onCreate; its length is the number of pager pages.
     */
    private String[] tabTitles;

    /**
     * These ids and names are overwritten by selectCategory from the chosen category. productId
     * and secondCategoryId read from the intent are replaced as soon as a category is selected.
     */
    private int categoryId = 0;
    private int goodsId = 0;
    private long productId = 0;
    private int secondCategoryId = 0;
    private String goodsName;
    private String secondCategoryName;
    private String categoryName;

    /**
     * Replaced in onCreate by the list from the launch intent.
     */
    private ArrayList<CSProCategoryRes.CSProCategory> categories = new ArrayList<CSProCategoryRes.CSProCategory>();
    /**
     * Starts at -1 so the first selectCategory call always applies, even for index 0.
     */
    private int currentCategoryIndex = -1;
    /**
     * Pager page index, from 0 to 2, kept in step with the checked radio button.
     */
    private int currentTabIndex = 0;

    private void initViews() {
        titleView = findViewById(R.id.title_tv);
        viewPager = findViewById(R.id.viewpager);
        backView = findViewById(R.id.fl_back);
        rootView = findViewById(R.id.root_view);
        radioGroup = findViewById(R.id.radio_group);
        settingView = findViewById(R.id.setting_tv);
        tabLayout = findViewById(R.id.tab_layout);

        backView.setOnClickListener(v -> onBackClick());
        // This listener is replaced later in onCreate by one that opens the settings window.
        settingView.setOnClickListener(v -> onSettingClick());
    }

    private void onBackClick() {
        finish();
    }

    private void onSettingClick() {

    }

    /**
     * Left empty: the presenter's load calls show no loading state on this screen.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void setLoadingVisible(boolean autoRemove) {
        PrefStore.getInstance().setCsproTopicSetAutoSettings(autoRemove);
        if (settingWindow != null) {
            settingWindow.autoCheckoutChange();
        }
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Hands the presenter the subscription container inherited from AppBaseActivity.
        return mCompositeSubscription;
    }

    @Override
    public void setPresenter(CSProChapterKnowledgeContract.Presenter presenter) {

    }

    @Override
    public void showChapterKnowledge(List<CSProChapterKnowledge> knowledges) {

    }



    @Override
    public void showKnowledgeError(Throwable throwable) {

    }

    /**
     * Position 0 gives the knowledge-record page, 1 gives topic-set type 1, and any other position
     * gives type 2. The fragment captures the category fields at creation time, which is why a
     * category change must clear the fragments.
     */
    protected Fragment createFragment(int position) {
        if (position == 0) {
            return CSProUserKnowledgeFragment.newInstance(categoryId, goodsId, productId, secondCategoryId, goodsName, secondCategoryName, categoryName);
        } else if (position == 1) {
            return CSProTopicSetFragment.newInstance(categoryId, goodsId, productId, 1, secondCategoryId, goodsName, secondCategoryName, categoryName);
        }
        return CSProTopicSetFragment.newInstance(categoryId, goodsId, productId, 2, secondCategoryId, goodsName, secondCategoryName, categoryName);
    }

    /**
     * Records the fragment tag of each position, so that the fragments the manager caches can be
     * found and removed when the category changes.
     */
    public class TopicSetPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;
        // 存放所有 fragment 的 tag
        private SparseArray<String> fragmentTags;

        public TopicSetPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            fragmentTags = new SparseArray<>();
        }

        /**
         * 清除缓存的Fragments
         */
        public void clearFragments() {
            // All fragments are removed in one transaction, committed immediately, so they are
            // gone before notifyDataSetChanged makes the pager ask getItem for fresh ones.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (int i = 0; i < tabTitles.length; ++i) {
                Fragment fragment = getFragment(i);
                fragmentTags.remove(i);
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commitNow();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 until tabTitles is loaded.
            return tabTitles != null ? tabTitles.length : 0;
        }

        @Nullable
        public Fragment getFragment(int position) {
            // The tag is recorded in instantiateItem. A position that was never instantiated
            // returns null.
            String tag = fragmentTags.get(position);
            if (TextUtils.isEmpty(tag)) {
                return null;
            }
            return CSProTopicSetActivity.this.getSupportFragmentManager()
                    .findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either reuses the fragment the manager holds under its generated tag
            // or creates one through getItem. Recording the tag lets clearFragments find it later.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                fragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marks every page as changed, so notifyDataSetChanged destroys and re-creates all
            // pages.
            return POSITION_NONE;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cspro_topic_set);
        de.greenrobot.event.EventBus.getDefault().register(this);
        // Views must be bound first, because the intent handling below fills tabLayout.
        initViews();
        Intent intent = getIntent();
        if (intent != null) {
            int index = intent.getIntExtra("intent_tab_index", 0);
            goodsId = intent.getIntExtra("intent_goods_id", 0);
            productId = intent.getLongExtra("intent_product_id", 0);
            secondCategoryId = intent.getIntExtra("intent_second_category_id", 0);
            goodsName = intent.getStringExtra("intent_goods_name");
            secondCategoryName = intent.getStringExtra("intent_second_category_name");
            // Reads the list through getIntent() again; the categories must be present, since
            // size() is called below.
            categories = getIntent().getParcelableArrayListExtra("intent_categorys");
            // Sets the category fields before any tab or fragment exists, so the first pages use
            // the requested category.
            selectCategory(index);
            int i = 0;
            int size = categories.size();
            while (i < size) {
                TabLayout.Tab tab = tabLayout.newTab().setText(categories.get(i).getCategoryAliasOrName());
                tabLayout.addTab(tab);
                if (i == index) {
                    // Selects the requested tab before the listener is attached, so the initial
                    // selection does not call clearFragments while pagerAdapter is still null.
                    tab.select();
                }
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.view.getLayoutParams();
                // Gives each tab an 8dp right margin, converted to pixels.
                params.setMargins(0, 0, DensityUtils.dip2px(this, 8f), 0);
                i++;
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Updates the fields first, so the fragments re-created after clearFragments
                    // read the new category.
                    selectCategory(tab.getPosition());
                    pagerAdapter.clearFragments();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });
        }
        tabTitles = getResources().getStringArray(R.array.cspro_item_topicsset_type);
        pagerAdapter = new TopicSetPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 covers all three pages, so none is destroyed while swiping between them.
        viewPager.setOffscreenPageLimit(3);
        // currentTabIndex is still 0 here. The intent's tab index picks the category tab, not the
        // pager page.
        viewPager.setCurrentItem(currentTabIndex);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Radio buttons are found by their tag string. Swiping to page 2, for example,
                // checks the button tagged "2". Its listener then sets currentTabIndex to 2, and
                // setCurrentItem(2) has no further effect, so the two listeners do not loop.
                if (currentTabIndex != position) {
                    RadioButton rb = radioGroup.findViewWithTag(position + "");
                    radioGroup.check(rb.getId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRb = findViewById(group.getCheckedRadioButtonId());
                // The checked button's tag must parse as an integer page index.
                currentTabIndex = Integer.valueOf(checkedRb.getTag().toString());
                viewPager.setCurrentItem(currentTabIndex);
                // The settings entry is hidden by default and shown again only on page 1.
                settingView.setVisibility(View.GONE);
                if (currentTabIndex == 0) {
                    titleView.setText("做题记录");
                } else if (currentTabIndex == 1) {
                    titleView.setText("错题集");
                    settingView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setText("收藏本");
                }
            }
        });

        // Built with this activity as its view and the product API for its requests.
        presenter = new AutoRemovePresenter(this, DataApiFactory.getInstance().getProductApi());
        settingView.setOnClickListener(v -> showSettingWindow());

        StatusBarHelper.setStatusBarColor(this, Color.parseColor("#5A82FF"));
        int statusHeight = DensityUtils.getStatusBarHeight(this);
        ((FrameLayout.LayoutParams) rootView.getLayoutParams()).topMargin = statusHeight;
    }
    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each EventData post; only the topic-set data
     * success key leads to the guide.
     */
    public void onEventMainThread(EventData msgEvent) {
        if (msgEvent.key == EventType.CSPRO_TOPIC_SET_DATA_SUCCESS) {
            showGuide();
        }
    }

    protected void showGuide() {
        if (PrefStore.getInstance().isShowCsproTopicSetGuide()) { //展示过一遍引导图了
            return;
        }
        if (isFinishing()) {  //当前Activity无效
            return;
        }
        if (rootView != null) {
            // The guide is marked as shown before it appears, so it is shown at most once, even if
            // it is dismissed early.
            PrefStore.getInstance().markShowCsproTopicSetGuide();
            // Posting defers the guide until rootView has been laid out.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    GuideHelper.showGuide(CSProTopicSetActivity.this, rootView, new GuideHelper.GuideViewProvider() {

                        @Override
                        public View getGuideView(final com.yy.android.educommon.widget.GuideController controller, int step) {
                            View guideView = null;
                            // Step 0 advances to step 1 on click, and step 1 completes the guide.
                            // Any other step returns null.
                            switch (step) {
                                case 0: {
                                    guideView = getLayoutInflater().inflate(R.layout.cspro_topic_set_guide_1, null);
                                    ImageView iv = guideView.findViewById(R.id.iv_guide);
                                    GuideImageUtils.setGuideImage(CSProTopicSetActivity.this, iv, BitmapFactory.decodeResource(getResources(), R.mipmap.cspro_topic_set_guide_1));
                                    guideView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            controller.next();
                                        }
                                    });
                                    break;
                                }

                                case 1: {
                                    guideView = getLayoutInflater().inflate(R.layout.cspro_topic_set_guide_1, null);
                                    ImageView iv = guideView.findViewById(R.id.iv_guide);
                                    GuideImageUtils.setGuideImage(CSProTopicSetActivity.this, iv, BitmapFactory.decodeResource(getResources(), R.mipmap.cspro_topic_set_guide_2));
                                    guideView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            controller.onComplete();
                                        }
                                    });
                                    break;
                                }
                            }
                            return guideView;
                        }
                    });
                }
            });
        }
    }

    protected void showSettingWindow() {
        // The window is created once and reused. The saved setting of the current category is
        // requested on every opening; results arrive through setLoadingVisible.
        if (settingWindow == null) {
            settingWindow = new QuestionErrorSettingWindow(this);
            // The lambda reads categoryId and productId when a setting is chosen, so the choice
            // applies to the category selected at that moment.
            settingWindow.setOnSettingSelectListener((setting) -> {
                presenter.loadChapterKnowledgeWithRefresh(categoryId, productId, setting);
                StatAgent2.trackTopicSetAutoRemove(this, goodsId, goodsName, secondCategoryId, secondCategoryName, categoryId, categoryName, setting);
            });
        }
        presenter.loadChapterKnowledge(categoryId, productId);
        settingWindow.show(Gravity.BOTTOM);
    }

    /**
     * Selecting the current index again does nothing. The index must lie within categories.
     */
    private void selectCategory(int index) {
        if (currentCategoryIndex != index) {
            currentCategoryIndex = index;
            CSProCategoryRes.CSProCategory category = categories.get(currentCategoryIndex);
            categoryId = category.getCategoryId();
            categoryName = category.getCategoryName();
            productId = category.getProductId();
            secondCategoryId = category.getSecondCategoryId();
            secondCategoryName = category.getSecondCategoryName();
        }
    }

    /**
     * Only the tab index, goods id, goods name and category list are passed. The other ids and
     * names come from the selected category.
     */
    public static void start(Context context, int goodsId, int tabIndex, String goodsName, List<CSProCategoryRes.CSProCategory> categories) {
        Intent intent = new Intent(context, CSProTopicSetActivity.class);
        intent.putExtra("intent_tab_index", tabIndex);
        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_goods_name", goodsName);
        // The cast requires the list to be an ArrayList at runtime; any other List type throws
        // ClassCastException.
        intent.putParcelableArrayListExtra("intent_categorys", (ArrayList) categories);
        context.startActivity(intent);
    }

    /**
     * Unchecks every tag and notifies the adapter. This assumes each child at index i is the
     * TagView of adapter item i.
     */
    private void resetTags(TagFlowLayout flowLayout) {
        com.lorlanex.android.platform.widgets.flowlayout.TagAdapter adapter = flowLayout.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TagView tagView = (TagView) flowLayout.getChildAt(i);
            tagView.setChecked(false);
            adapter.unSelected(i, tagView.getTagView());
        }
    }
}
