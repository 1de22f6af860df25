/*
 * Hosts the points mall: a header with the user's remaining credit over two fragment tabs in a
 * ViewPager. IntegrationInfoPresenter loads the credit and hands it to the anonymous listener,
 * which writes the header text. The activity registers with EventBus in onCreate and unregisters
 * in onDestroy, and while registered it reloads the credit whenever an ON_REFRESH_USER_CREDIT
 * event arrives. The pager adapter keeps references to both fragments so that the back key can be
 * swallowed while the second tab's fragment reports canRefresh.
 */
package com.zaltenex.newclass.integration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.server.integration.entity.UserIntegration;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.integration.presenter.IntegrationInfoPresenter;
import com.zaltenex.newclass.integration.fragment.IntegrationCouponFragment;
import com.zaltenex.newclass.integration.fragment.IntegrationCourseFragment;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

import de.greenrobot.event.EventBus;

public class IntegrationMallActivity extends ModuleBaseActivity {

    TabLayout tabLayout;
    private ViewPager viewPager;
    private IntegrationPagerAdapter pagerAdapter;

    /**
     * Holds the last result delivered to the listener; it is written only by the listener.
     */
    UserIntegration userIntegration;
    TextView remainScoreView;
    private IntegrationInfoPresenter presenter;

    private IntegrationCouponFragment couponFragment;
    private IntegrationCourseFragment courseFragment;

    /**
     * Only onUserIntegrationLoaded acts; the toast, error and loading callbacks are empty, so a
     * failed load leaves the header text as it was.
     */
    private IntegrationInfoPresenter.IntegrationInfoView listener = new IntegrationInfoPresenter.IntegrationInfoView() {
        @Override
        public void showToast(String msg) {

        }

        @Override
        public void onError(Throwable error) {

        }

        @Override
        public void showLoadingView() {

        }

        @Override
        public void hideLoadingView() {

        }

        @Override
        public void onUserIntegrationLoaded(UserIntegration userIntegration) {
            IntegrationMallActivity.this.userIntegration = userIntegration;
            // The empty-string concatenation turns the numeric credit into text.
            remainScoreView.setText("" + userIntegration.credit);
        }

    };

    /**
     * Must run after setContentView so that the ids resolve; setupWithViewPager takes the tab
     * labels from the adapter's getPageTitle.
     */
    private void initView() {
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new IntegrationPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        remainScoreView = findViewById(R.id.my_remain_score_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration_mall);
        initView();
        presenter = new IntegrationInfoPresenter();
        presenter.setView(listener);
        // The first load passes true as the last argument, while refreshes triggered by events
        // pass false.
        presenter.getUserIntegration(mCompositeSubscription, SessionHelper.getToken(), true);

        // Registered only after the presenter exists, so the event handler always has a presenter
        // to call.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * By greenrobot EventBus naming, a method called onEventMainThread receives posted EventData
     * on the main thread, which makes the view update here allowed.
     */
    public void onEventMainThread(EventData eventData) {
        switch (eventData.key) {
            case ON_REFRESH_USER_CREDIT:
                presenter.getUserIntegration(mCompositeSubscription, SessionHelper.getToken(), false);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true, so the activity does not go back, only when the back key is pressed down
        // on tab index 1, the course fragment is already bound and it reports canRefresh;
        // otherwise the normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN &&
                viewPager != null && courseFragment != null &&
                viewPager.getCurrentItem() == 1 &&
                courseFragment.canRefresh()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, IntegrationMallActivity.class);
        context.startActivity(starter);
    }

    /**
     * Has two pages because the titles array has two entries; position 0 is the coupon fragment
     * and any other position is the course fragment.
     */
    public class IntegrationPagerAdapter extends FragmentPagerAdapter {
        private String[] titles = new String[]{"\u4f18\u60e0\u5238/\u7801", "\u8bfe\u7a0b"};

        public IntegrationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // The fields are also set in instantiateItem, so fragments restored by the
                // fragment manager are picked up; courseFragment stays null until tab 1 exists.
                couponFragment = IntegrationCouponFragment.newInstance();
                return couponFragment;
            } else {
                courseFragment = IntegrationCourseFragment.newInstance();
                return courseFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment the manager already holds for this position, or
            // one from getItem, so the cast matches the position rule used in getItem.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                couponFragment = (IntegrationCouponFragment) item;
            } else {
                courseFragment = (IntegrationCourseFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
