/*
 * Hosts the coupon screen: a title bar, a tab layout and a ViewPager with three CouponTypeFragment
 * pages for unused, used and expired coupons. Each page position maps to a fragment coupon type by
 * adding one. The title bar's right button opens an ExchangeCouponCodeDialog, whose submitted code
 * goes to the presenter. The presenter reports back through showMessage or exchangeSuccess. The
 * unused page reports its total through setUnusedCount, and that count feeds the first tab's
 * title.
 */
package com.zaltenex.newclass.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltenex.newclass.coupon.presenter.CouponTypeListContract;
import com.zaltenex.newclass.coupon.presenter.CouponTypeListPresenterImpl;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * Registers the activity for the /couponList route with LoginInterceptor attached; start below
 * requests the same path.
 */
@RouterUri(path = "/couponList", interceptors = LoginInterceptor.class)
public class CouponTypeListActivity extends OrderBaseActivity implements CouponTypeListContract.CouponTypeListView {

    /**
     * Zero-based tab positions; typeForPosition turns them into the fragment's one-based coupon
     * types.
     */
    public static final int TAB_NOT_USED = 0;
    public static final int TAB_USED = 1;
    public static final int TAB_EXPIRED = 2;

    private TabLayout tabLayout;

    private ViewPager viewPager;
    /**
     * Zero until the unused page reports its total. While it is zero, the first tab shows no
     * count.
     */
    private int unusedCount;

    private CouponPagerAdapter pagerAdapter;

    private CouponTypeListContract.CouponTypeListPresenter presenter;

    private TitleBar titleBar;

    /**
     * Replaced on each showExchangeDialog call, so exchangeSuccess dismisses the dialog created
     * last.
     */
    private ExchangeCouponCodeDialog exchangeDialog;

    private ExchangeCouponCodeDialog.CodeSubmitListener exchangeListener = new ExchangeCouponCodeDialog.CodeSubmitListener() {
        @Override
        public void onCodeSubmit(String code) {
            presenter.exchangeCouponCode(code);
        }
    };

    private void showExchangeDialog() {
        exchangeDialog = new ExchangeCouponCodeDialog(this);
        exchangeDialog.setListener(exchangeListener);
        exchangeDialog.showCentered();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showMessage(this, message);
    }

    /**
     * Called by the unused-coupon fragment; notifying the pager adapter lets getPageTitle build
     * the first tab's label from the new count.
     */
    public void setUnusedCount(int unusedCount) {
        this.unusedCount = unusedCount;

        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_coupon_type_list);

        tabLayout = findViewById(R.id.coupon_group_frg_tab_layout);
        viewPager = findViewById(R.id.coupon_group_view_pager);

        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnRightClickListener((view, titleBar) -> showExchangeDialog());

        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 covers both other pages, so all three fragments stay alive and none is
        // rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setupWithViewPager(viewPager);

        // Attached here and detached in onDestroy, after the activity's own teardown.
        presenter = new CouponTypeListPresenterImpl();
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    @Override
    public void exchangeSuccess() {
        exchangeDialog.dismiss();
        ToastUtil.showMessage(this, "\u5151\u6362\u6210\u529f");
    }

    private class CouponPagerAdapter extends FragmentPagerAdapter {
        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built for each position, and its type is set before the pager adds
            // it. Its onCreateView therefore sees the right category.
            CouponTypeFragment fragment = new CouponTypeFragment();
            fragment.setCouponType(typeForPosition(position));
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case TAB_NOT_USED:
                    // Example: with unusedCount 4 the label is the unused title followed by (4);
                    // with 0 it is the bare title.
                    if (unusedCount > 0) {
                        return getString(R.string.order_coupon_not_use_title) + "(" + unusedCount + ")";
                    } else {
                        return getString(R.string.order_coupon_not_use_title);
                    }
                case TAB_USED:
                    return getString(R.string.order_coupon_already_use_title);
                case TAB_EXPIRED:
                    return getString(R.string.order_coupon_out_date_title);
                default:
                    return super.getPageTitle(position);
            }
        }

        // Coupon types are numbered from 1 while tabs start at 0
        private int typeForPosition(int position) {
            return position + 1;
        }
    }

    /**
     * Starts the screen through the router path rather than an explicit intent, so the route's
     * login interceptor applies. FLAG_ACTIVITY_NEW_TASK is passed to the request's d call.
     */
    public static void start(Context context) {
        new DefaultUriRequest(context, "/couponList")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

}
