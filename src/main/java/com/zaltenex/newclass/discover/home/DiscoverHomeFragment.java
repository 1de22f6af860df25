/*
 * Hosts the discover screen as a two-page ViewPager, recommend at index 0 and follow at index 1.
 * The inner HomePagerAdapter creates each page the first time it is asked for and keeps it in a
 * field, so the outer fragment can call the page directly. Page selection updates currentFragment,
 * which refresh() forwards to. The follow page reports new items back through onHasNewAttention to
 * show a badge. A published-article event from EventBus is handed to one of the two pages and that
 * tab is selected.
 */
package com.zaltenex.newclass.discover.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.base.BaseDiscoverArticleListFragment;
import com.zaltenex.newclass.discover.base.DiscoverBaseFragment;
import com.zaltenex.newclass.discover.home.follow.DiscoverFollowFragment;
import com.zaltenex.newclass.discover.home.recommend.DiscoverRecommendFragment;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.PackageChecker;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.service.RouterNavigator;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;

public class DiscoverHomeFragment extends DiscoverBaseFragment implements DiscoverFollowFragment.NewAttentionListener {
    /**
     * Tab indices, used as ViewPager positions in the adapter, the page listener and
     * setUserVisibleHint.
     */
    public static final int TAB_RECOMMEND = 0;
    public static final int TAB_FOLLOW = 1;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private DiscoverRecommendFragment recommendFragment;
    private DiscoverFollowFragment followFragment;
    private String category;
    private View tabCountView;
    /**
     * Page that refresh() forwards to. It is set when the recommend page is built in getItem and
     * on each page selection, so it stays null until the adapter has built a page.
     */
    private com.zaltenex.newclass.discover.home.Refreshable currentFragment;

    /**
     * Called by the follow page through the listener the adapter hands it. It shows the badge
     * beside the tabs and posts ON_DISCOVER_HAS_NEW for other EventBus subscribers. Selecting the
     * follow tab hides the badge again.
     */
    @Override
    public void onHasNewAttention() {
        tabCountView.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new EventData(EventType.ON_DISCOVER_HAS_NEW));
    }

    /**
     * 关注和推荐列表都需要刷新
     */
    public void refreshTabs() {
        // The pages exist only after the adapter has created them, hence the null checks, and
        // isAdded skips the work while detached. Unlike refreshContent, the follow page gets
        // reloadOnLogin here.
        if (isAdded()) {
            if (followFragment != null){
                followFragment.reloadOnLogin();
            }
            if (recommendFragment != null){
                recommendFragment.notifyAdapterIfNotEmpty();
            }
        }
    }

    @Override
    protected String getExaminationId() {
        return this.category;
    }

    @Override
    protected String title() {
        return "发现";
    }

    /**
     * Same guards as refreshTabs, but the follow page gets showLoginEmpty while the recommend page
     * again gets notifyAdapterIfNotEmpty.
     */
    public void refreshContent() {
        if (isAdded()) {
            if (followFragment != null){
                followFragment.showLoginEmpty();
            }
            if (recommendFragment != null){
                recommendFragment.notifyAdapterIfNotEmpty();
            }
        }
    }

    /**
     * Ignored until onCreateView has set viewPager. Position should be TAB_RECOMMEND or
     * TAB_FOLLOW, since the adapter has two pages.
     */
    public void selectTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Returned by getExaminationId and pushed to a page as its exam id only when getItem hands
     * that page out, so a later call does not reach pages already created.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the container are applied to the
        // root.
        View view = inflater.inflate(R.layout.discove_frg_consult, null);
        tabLayout = view.findViewById(R.id.discover_frg_tab_layout);
        viewPager = view.findViewById(R.id.discover_frg_view_pager);
        tabCountView = view.findViewById(R.id.discover_frg_tab_count);
        // On API 21 and above the top tab bar is adjusted to the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View topTab = view.findViewById(R.id.top_tab);
            StatusBarUtils.fitStatusBar(getActivity(), topTab);
        }
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager(), this);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both alive once created, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(2); // 预加载
        // setup with viewpager
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the tab click statistic and points currentFragment at the page now
                // shown. The follow tab also hides the badge and calls refreshIfHasNew on the
                // follow page when it exists.
                switch (position){
                    case TAB_RECOMMEND:
                        StatAgent2.onEvent(getContext(), "Discovery_clickClassifyArticle", "type", "推荐");
                        currentFragment = recommendFragment;
                        break;
                    case TAB_FOLLOW:
                        StatAgent2.onEvent(getContext(), "Discovery_clickClassifyArticle", "type", "关注");
                        tabCountView.setVisibility(View.GONE);
                        if (followFragment != null){
                            followFragment.refreshIfHasNew();
                        }
                        currentFragment = followFragment;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        view.findViewById(R.id.image_publish).setOnClickListener(r -> RouterNavigator.openDefaultStudyModule(getActivity()));

        view.findViewById(R.id.iv_search).setOnClickListener((v) -> RouterNavigator.openSearch(getActivity(), 2));
        StatAgent2.onPageShow(getActivity(), "发现");
        // Paired with unregister in onDestroyView, so each view instance registers once.
        // greenrobot EventBus rejects registering a subscriber that is already registered.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so onEvent is not called while no view exists.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    // receive the published article and jump to the matching tab
    public void onEvent(NamedValueHolder holder) {
        // EventBus calls this by its onEvent name for NamedValueHolder posts. Only the publish key
        // with a HomeDiscoverArticleItemBean value is handled, and only while an activity is
        // attached.
        if ("discover_on_publish_article".equals(holder.getKey())) {
            Object values = holder.getValue();
            if (values instanceof HomeDiscoverArticleItemBean && getActivity() != null) {
                HomeDiscoverArticleItemBean bean = (HomeDiscoverArticleItemBean) values;
                Logger.log(this, "keepon onEvent " + bean);
                // The package check picks the page. If isOneGlobalPackage accepts the package, the
                // article goes to the recommend page, otherwise to the follow page. The tab is
                // switched only when that page exists.
                if (PackageChecker.isOneGlobalPackage(getActivity().getPackageName())){
                    if (recommendFragment != null) {
                        recommendFragment.submitArticle(UserInfoUtil.getSessionId(),
                                UserInfoUtil.getUserId(), bean.id, bean
                        );
                        selectTab(TAB_RECOMMEND);
                    }
                } else {
                    if (followFragment != null) {
                        followFragment.submitArticle(UserInfoUtil.getSessionId(),
                                UserInfoUtil.getUserId(), bean.id, bean
                        );
                        selectTab(TAB_FOLLOW);
                    }
                }
            }
        }
    }

    /**
     * Builds the two pages and stores them in the outer fields. The outer fragment is given to the
     * follow page as its new-attention listener.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {
        DiscoverFollowFragment.NewAttentionListener listener;

        @SuppressLint("WrongConstant")
        HomePagerAdapter(FragmentManager fm, DiscoverFollowFragment.NewAttentionListener listener) {
            // Only the visible page is resumed and the other is held at STARTED, so a page's
            // onResume tells that its tab is shown.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.listener = listener;
        }

        @Override
        public Fragment getItem(int position) {
            // The null checks return the cached page if getItem runs again for the same position.
            // The exam id is reapplied either way.
            if (position == TAB_RECOMMEND) {
                if (recommendFragment == null) {
                    recommendFragment = createRecommendFragment();
                }
                recommendFragment.setExamId(category);
                // Makes the recommend page the refresh target before any page-selection callback
                // has fired.
                currentFragment = recommendFragment;
                return recommendFragment;
            } else if (position == TAB_FOLLOW){ // follow
                if (followFragment == null) {
                    followFragment = new DiscoverFollowFragment();
                    followFragment.setStatSource(listener);
                }
                followFragment.setExamId(category);
                return followFragment;
            }
            // Not reached for positions 0 and 1, the only ones getCount allows.
            return null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == TAB_RECOMMEND) {
                return "推荐";
            } else if (position == TAB_FOLLOW) {
                return "关注";
            }
            return super.getPageTitle(position);
        }

        @Override
        public int getCount() {
            // Must match the two TAB_ constants and the titles above.
            return 2;
        }
    }
    /**
     * Factory used by getItem for the first tab. Overriding it changes which fragment that tab
     * shows.
     */
    public DiscoverRecommendFragment createRecommendFragment(){
        return new DiscoverRecommendFragment();
    }
    /**
     * 隐藏时停止当前tab的滚动统计
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Picks the page from the pager's current position rather than from currentFragment.
        if (!isVisibleToUser) {
            if (viewPager != null) {
                BaseDiscoverArticleListFragment fragment = null;
                int current = viewPager.getCurrentItem();
                if (current == TAB_RECOMMEND){
                    fragment = recommendFragment;
                } else if (current == TAB_FOLLOW){
                    fragment = followFragment;
                }
                if (fragment != null) {
                    fragment.stopScrollCalculator();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        if (context != null){
            // Posted so it runs after layout, when tabLayout has a measured width. The badge's
            // left margin is that width minus 12dp, for example 300px at density 3 gives 300 - 36
            // = 264px. The cast requires the badge's parent to be a FrameLayout.
            tabCountView.post(() -> {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tabCountView.getLayoutParams();
                lp.leftMargin = tabLayout.getMeasuredWidth() - DensityUtils.dp2px(context, 12.0F);
                tabCountView.setLayoutParams(lp);
            });
        }
    }

    public void refresh() {
        // isActive comes from the base class. Nothing happens until some page has been set as
        // currentFragment.
        if (isActive()){
            if (currentFragment != null){
                currentFragment.refresh();
            }
        }
    }
}
