/*
 * Serves as the base screen for a personal homepage in the discover module. onCreate sets the
 * layout, looks up views, wires listeners, shows a loading spinner, makes the status bar
 * transparent, logs a visit and registers on the EventBus, then calls the subclass's initData and
 * loadData. Subclasses supply the header layout, the tab fragments and the data loading, and call
 * initPageAdapter once they have pages. As the app bar scrolls, a CollapseStateListener drives
 * setToolbarVisible and setTabPadding. These switch between a hidden toolbar over a transparent
 * status bar and a visible toolbar over a white bar with dark icons, and the statusBarTinted flag
 * makes each switch a no-op when it is already in place.
 */
package com.zaltenex.newclass.discover;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zaltenex.newclass.base.FragmentPageAdapter;
import com.zaltenex.newclass.base.FragmentTab;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.StatusBarHelper.StatusBarUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 发现模块个人主页基类
 */
public abstract class BaseDiscoverHomepageActivity extends DiscoverBaseActivity implements View.OnClickListener {

    LinearLayout collapsingHeader;
    Toolbar toolbar;
    View publishView;
    TabLayout tabLayout;
    ViewPager viewPager;
    LoadingDataStatusView statusView;
    ImageView backIcon;
    AppBarLayout appBarLayout;
    TextView titleAuthorName;
    TextView followView;

    LinearLayout categoryRootView;

    /**
     * True while the transparent status bar is applied; setStatusBarTransparent and
     * restoreStatusBar check and flip it, so repeated calls do nothing.
     */
    protected boolean statusBarTinted;

    private FragmentPageAdapter pageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findViews must run after setContentView and before initListener and the statusView call,
        // since those read the fields it fills.
        setContentView(getLayoutId());
        findViews();
        initListener();
        // Starts in the loading state; tapping statusView later shows it again and calls loadData
        // again.
        statusView.showLoadingProgressBarView();
        setStatusBarTransparent();

        StatAgent2.logEvent(this, "UserHomepage_visit");

        // Paired with EventBus.getDefault().unregister(this) in onDestroy; keep both calls together.
        EventBus.getDefault().register(this);

        // initData runs before loadData, and both run after the views exist and the EventBus is
        // registered, so subclasses can use any view field here.
        initData();
        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Overridable colour for the tinted state; it defaults to the transparent colour resource.
     */
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    protected void setStatusBarTransparent() {
        if (statusBarTinted) {
            return;
        }
        StatusBarUtil.setStatusBarColor(BaseDiscoverHomepageActivity.this, getStatusBarColor());
        StatusBarUtil.setStatusBarDarkFont(BaseDiscoverHomepageActivity.this, false);

        statusBarTinted = true;
    }

    /**
     * Reverses setStatusBarTransparent with a white bar, dark font and a cleared flag; it does
     * nothing when the bar is not tinted.
     */
    protected void restoreStatusBar() {
        if (!statusBarTinted) {
            return;
        }

        StatusBarUtil.setStatusBarColor(BaseDiscoverHomepageActivity.this, Color.WHITE);
        StatusBarUtil.setStatusBarDarkFont(BaseDiscoverHomepageActivity.this, true);

        statusBarTinted = false;
    }

    /**
     * Gives the EventBus registration in onCreate a subscriber method; subclasses override it to
     * react to NamedValueHolder events.
     */
    public void onEvent(NamedValueHolder holder) {
    }

    protected int getLayoutId() {
        return R.layout.discover_ativity_author_detail;
    }

    protected abstract void initData();

    protected abstract void loadData();

    protected abstract int getHeaderLayoutRes();

    /**
     * When fully expanded, the toolbar is hidden and the tabs get 10dp top padding with no bottom
     * padding; the 35dp right padding is the same in every state.
     */
    protected void onAppBarExpanded() {
        setToolbarVisible(false);
        setTabPadding(0, DensityUtils.dpToPx(10f), DensityUtils.dpToPx(35f), DensityUtils.dpToPx(0f));
    }

    /**
     * When fully collapsed, the toolbar is shown and the 10dp padding moves from the top to the
     * bottom.
     */
    protected void onAppBarCollapsed() {
        setToolbarVisible(true);
        setTabPadding(0, 0, DensityUtils.dpToPx(35f), DensityUtils.dpToPx(10f));
    }

    protected abstract List<FragmentTab> getFragmentPageList();

    /**
     * Subclasses call this once their tab list is ready; a null or empty list closes the activity
     * instead of showing an empty pager.
     */
    protected void initPageAdapter() {
        List<FragmentTab> fragmentTabs = getFragmentPageList();

        if (fragmentTabs == null || fragmentTabs.size() == 0) {
            Log.e("TAG", "BaseDiscoverHomepageActivity initPageAdapter getFragmentPageList 不能为空");
            finish();
            return;
        }

        tabLayout.setupWithViewPager(viewPager);
        // The tab layout is shown only once there are pages, and setTabPadding ignores it until
        // then.
        tabLayout.setVisibility(View.VISIBLE);

        pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentTabs);
        viewPager.setAdapter(pageAdapter);
        // Keeps up to two pages on each side of the current one attached.
        viewPager.setOffscreenPageLimit(2);

        // Hook for subclasses, called only after the adapter is set, for example to pick a
        // starting page.
        onPagerInitialized();
    }

    protected void onPagerInitialized() {
    }

    /**
     * Maps the five app bar callbacks to toolbar and padding changes; the two threshold callbacks
     * use an in-between padding of 10dp top and 10dp bottom.
     */
    protected void initAppBarListener() {
        CollapseStateListener collapseStateListener = new CollapseStateListener();
        collapseStateListener.setListener(new CollapseStateListener.StateListener() {
            @Override
            public void onExpanded() {
                onAppBarExpanded();
            }

            @Override
            public void onIntermediate() {
                // The intermediate state only calls onBackHook, which is empty here, so the
                // toolbar and padding keep whatever the last state set.
                onBackHook();
            }

            @Override
            public void onCollapsed() {
                onAppBarCollapsed();
            }

            @Override
            public void onPastThreshold() {
                setToolbarVisible(true);
                setTabPadding(0, DensityUtils.dpToPx(10f), DensityUtils.dpToPx(35f), DensityUtils.dpToPx(10f));
            }

            @Override
            public void onBeforeThreshold() {
                setToolbarVisible(false);
                setTabPadding(0, DensityUtils.dpToPx(10f), DensityUtils.dpToPx(35f), DensityUtils.dpToPx(0f));
            }
        });
        appBarLayout.addOnOffsetChangedListener(collapseStateListener);
    }

    protected void onBackHook() {
    }

    protected void setTitle(String title) {
        titleAuthorName.setText(title);
    }

    /**
     * Acts only when visibility really changes, judged by the toolbar's current state, so repeated
     * scroll callbacks don't reset the icon or status bar each time. Showing the toolbar restores
     * the white status bar; hiding it applies the transparent one again.
     */
    public void setToolbarVisible(boolean visible) {
        if (toolbar == null) {
            return;
        }

        if (visible) {
            // status bar appearance and drawable
            if (toolbar.getVisibility() == View.GONE) {
                restoreStatusBar();

                backIcon.setImageResource(R.mipmap.common_back);

                toolbar.setVisibility(View.VISIBLE);
            }
        } else {
            if (toolbar.getVisibility() == View.VISIBLE) {
                setStatusBarTransparent();

                backIcon.setImageResource(R.mipmap.discover_common_white_common_back);

                toolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both states use the same rounded background. Followed drops the left icon and shows "已关注"
     * (Followed) in the fixed grey 0xFF9499A7; not followed shows the add icon and "关注" (Follow)
     * in the primary colour.
     */
    protected void setFollowStyle(TextView textView, boolean isFollow) {
        if (isFollow) {
            textView.setBackgroundResource(R.drawable.discover_common_shape_white_round_16dp);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            textView.setText("已关注");
            textView.setTextColor(0xFF9499A7);

        } else {
            textView.setBackgroundResource(R.drawable.discover_common_shape_white_round_16dp);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.discover_icon_sing_add_bold, 0, 0, 0);

            textView.setText("关注");
            textView.setTextColor(getResources().getColor(R.color.primary_color));
        }
    }


    /**
     * Same as setFollowStyle, except that the followed text colour comes from the primary_gray_new
     * resource rather than a literal.
     */
    protected void setFollowStyleGray(TextView textView, boolean isFollow) {
        if (isFollow) {
            textView.setBackgroundResource(R.drawable.discover_common_shape_white_round_16dp);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            textView.setText("已关注");
            textView.setTextColor(getResources().getColor(R.color.primary_gray_new));

        } else {
            textView.setBackgroundResource(R.drawable.discover_common_shape_white_round_16dp);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.discover_icon_sing_add_bold, 0, 0, 0);

            textView.setText("关注");
            textView.setTextColor(getResources().getColor(R.color.primary_color));
        }
    }

    /**
     * Fills the shared view fields by id, so a subclass that overrides getLayoutId must keep these
     * ids. The subclass header is inflated and attached as a child of collapsingHeader.
     */
    protected void findViews() {
        collapsingHeader = findViewById(R.id.main_collapsing_header);
        toolbar = findViewById(R.id.toolbar);
        publishView = findViewById(R.id.iv_discover_publish);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        statusView = findViewById(R.id.status_view);

        backIcon = findViewById(R.id.icon_back);
        appBarLayout = findViewById(R.id.appbar_layout);

        titleAuthorName = findViewById(R.id.tv_title_author_name);
        followView = findViewById(R.id.tv_title_follow);

        categoryRootView = findViewById(R.id.category_frg_root_view);

        LayoutInflater.from(this).inflate(getHeaderLayoutRes(), collapsingHeader);
    }

    protected void initListener() {
        initAppBarListener();

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoadingProgressBarView();
                loadData();
            }
        });

    }

    /**
     * Padding changes are skipped while the tab layout is missing or not visible, which holds
     * until initPageAdapter shows it.
     */
    public void setTabPadding(int left, int top, int right, int bottom) {
        if (tabLayout == null) {
            return;
        }

        if (tabLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        tabLayout.setPadding(left, top, right, bottom);
    }

}
