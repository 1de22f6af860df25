/*
 * Shows one category of the user's coupons as a pull-to-refresh list inside the three-tab coupon
 * screen. The host sets the category before the view is built. onCreateView then wires the
 * adapter, creates the presenter with that category and starts the first full-screen load. The
 * presenter calls back through the CouponView methods here, which replace the list, append a page,
 * end paging, or show the empty, loading and error states. For the unused category, the total
 * received in showCoupons is passed up to the host so its tab label can show the count.
 */
package com.zaltenex.newclass.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.TypeUserCouponBeanList;
import com.velrono.data.server.entity.UserCouponBean;
import com.zaltenex.newclass.coupon.presenter.CouponPresenter;
import com.zaltenex.newclass.coupon.presenter.CouponPresenterImpl;
import com.zaltenex.newclass.coupon.detail.CouponDetailActivity;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.base.OrderBaseFragment;
import com.zaltenex.newclass.coupon.widget.ItemSpaceDecoration;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;

public class CouponTypeFragment extends OrderBaseFragment implements CouponPresenter.CouponView {

    /**
     * 未使用优惠券
     */
    public final static int TYPE_NOT_USED = 1;
    /**
     * 已使用优惠券
     */
    public final static int TYPE_USED = 2;
    /**
     * 已过期优惠券
     */
    public final static int TYPE_EXPIRED = 3;

    private HqwxRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private CouponAdapter adapter;
    private CouponPresenter presenter;

    /**
     * One of the TYPE_ constants. It must be set through setCouponType before onCreateView,
     * because it is copied into the adapter and presenter there and read again by title and
     * showCoupons.
     */
    private int couponType;
    /**
     * The host captured in onAttach; it is used only to report the unused-coupon total.
     */
    private CouponTypeListActivity listActivity;

    /**
     * Pull-to-refresh goes through here: the presenter is reset first, then the list for this
     * category is requested with the full-screen loading flag set.
     */
    private void reloadCoupons() {
        presenter.reset();

        loadCoupons(true);
    }

    private void loadCoupons(boolean fullScreenLoading) {
        presenter.getCouponList(couponType, fullScreenLoading);
    }

    /**
     * Both callbacks check connectivity first. When offline they show a toast and stop the
     * layout's indicator themselves, because no request is made and so no presenter callback will
     * arrive to do it.
     */
    private CombinedRefreshListener refreshListener = new CombinedRefreshListener() {
        @Override
        public void onRefresh(HqwxRefreshLayout hqwxRefreshLayout) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                reloadCoupons();
            } else {
                ToastUtil.showMessage(getActivity(), getString(R.string.network_not_available_new));
                hqwxRefreshLayout.finishRefresh();
            }
        }

        @Override
        public void onLoadMore(HqwxRefreshLayout hqwxRefreshLayout) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                presenter.loadMoreCoupons();
            } else {
                ToastUtil.showMessage(getActivity(), getString(R.string.network_not_available_new));
                hqwxRefreshLayout.completeRefresh();
            }
        }
    };

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (enabled) {
            refreshLayout.startRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showEmptyCoupons() {
        mLoadingStatusView.showEmptyView(R.mipmap.order_ic_empty_coupon, "\u60a8\u8fd8\u6ca1\u6709\u4f18\u60e0\u5238");
    }

    /**
     * Used for later pages: addData keeps the items already shown, unlike setData in showCoupons,
     * which replaces them.
     */
    @Override
    public void appendCoupons(TypeUserCouponBeanList couponBeans) {
        refreshLayout.completeRefresh();
        adapter.addData(couponBeans.couponInsts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    /**
     * Takes effect only if called before onCreateView. A later call changes title and showCoupons
     * but not the adapter or presenter, which already hold the old value.
     */
    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    @Override
    public void showNoMoreCoupons() {
        refreshLayout.finishLoadMore();
        // The adapter is null if this arrives before onCreateView has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        ToastUtil.showMessage(getContext(), "\u6ca1\u6709\u66f4\u591a\u4f18\u60e0\u5238");
    }

    @Override
    public void showLoadMoreError() {
        refreshLayout.completeRefresh();

        ToastUtil.showMessage(getContext(), "\u66f4\u591a\u4f18\u60e0\u5238\u4fe1\u606f\u52a0\u8f7d\u5f02\u5e38\uff01");
    }

    /**
     * The cast requires the host to be CouponTypeListActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listActivity = (CouponTypeListActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.order_coupon_type_frg_layout, null);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        mLoadingStatusView = root.findViewById(R.id.coupon_type_frg_loading_status_view);

        recyclerView = refreshLayout.getRecyclerView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setAutoMeasureEnabled(true);

        // Each item view carries its UserCouponBean as its tag. Third-party coupons open their
        // detail screen by the bean's id, and all others open by couponId.
        adapter = new CouponAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCouponBean couponBean = (UserCouponBean) v.getTag();
                if (couponBean.isThirdCoupon()) {
                    ThirdCouponDetailActivity.start(getActivity(), couponBean.id);
                } else {
                    CouponDetailActivity.startByCouponId(getActivity(), couponBean.couponId);
                }
            }
        }, null);
        // The adapter and presenter both receive the category here, which is why setCouponType has
        // to come first.
        adapter.setCouponType(couponType);
        adapter.setDisplayMode(0);
        recyclerView.addItemDecoration(new ItemSpaceDecoration());
        recyclerView.setAdapter(adapter);

        presenter = new CouponPresenterImpl(mCompositeSubscription, this);
        presenter.setCouponType(couponType);

        refreshLayout.setRefreshListeners(refreshListener);

        loadCoupons(true);

        // Tapping the status view retries the full-screen load.
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCoupons(true);
            }
        });

        return root;
    }

    /**
     * The full-screen loader is shown only while nothing is listed, so a reload over existing
     * coupons leaves the list visible.
     */
    @Override
    public void showLoadingView() {
        if (adapter == null || adapter.isEmpty()) {
            super.showLoadingView();
        }
    }

    /**
     * Any value other than TYPE_USED or TYPE_NOT_USED, including an unset 0, falls through to the
     * last title.
     */
    @Override
    protected String title() {
        if (couponType == TYPE_USED) {
            return "\u5df2\u4f7f\u7528\u4f18\u60e0\u5238";
        } else if (couponType == TYPE_NOT_USED) {
            return "\u672a\u4f7f\u7528\u4f18\u60e0\u5238";
        } else {
            return "\u5df2\u8fc7\u671f\u4f18\u60e0\u5238";
        }
    }

    /**
     * An ApiException's own message is shown as is; any other error gets a fixed text. The error
     * view replaces the list only when nothing is listed, so a failed refresh keeps the old
     * coupons on screen.
     */
    @Override
    public void showLoadError(Throwable error) {
        if (error instanceof ApiException) {
            ToastUtil.showMessage(getContext(), ((ApiException) error).getMessage());
        } else {
            ToastUtil.showMessage(getContext(), "\u7f51\u7edc\u52a0\u8f7d\u5f02\u5e38");
        }

        if (adapter == null || adapter.isEmpty()) {
            mLoadingStatusView.showErrorViewByThrowable(error);
        }
    }

    @Override
    public void showCoupons(TypeUserCouponBeanList couponBeans) {
        refreshLayout.finishRefresh();

        // A null bean, a null list and a zero-size list are all treated as empty. Example: on the
        // unused tab, a total of 5 sets the host's count to 5, and the first tab title then ends
        // in (5).
        if (couponBeans != null && couponBeans.couponInsts != null && couponBeans.couponInsts.size() > 0) {
            adapter.setData(couponBeans.couponInsts);
            adapter.notifyDataSetChanged();


            if (listActivity != null && couponType == CouponTypeFragment.TYPE_NOT_USED) {
                listActivity.setUnusedCount(couponBeans.total);
            }
        } else {
            mLoadingStatusView.showEmptyView(R.mipmap.order_ic_empty_coupon, "\u60a8\u8fd8\u6ca1\u6709\u4f18\u60e0\u5238");
            mLoadingStatusView.setVisibility(View.VISIBLE);
        }
    }
}
