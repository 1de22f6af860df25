/*
 * Shows a pull-to-refresh list of coupon goods fetched through CouponPresenter. Every loadCoupons
 * call passes the session token and the fixed argument 2. onCreateView runs initView, which wires
 * the refresh layout, adapter, status view and presenter, and only after that starts the first
 * load. Results come back through couponPresenterView: a non-empty list replaces the adapter data,
 * while an empty list or a NoSuchElementException shows the empty view, and other errors show the
 * error view. The fragment stays registered with EventBus from onCreate to onDestroy and reloads
 * on ON_REFRESH_INTEGRATION_GOODS events.
 */
package com.zaltenex.newclass.integration.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.integration.adapter.IntegrationCouponListAdapter;
import com.zaltenex.newclass.integration.presenter.CouponPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;

import java.util.List;
import java.util.NoSuchElementException;

public class IntegrationCouponFragment extends AppBaseFragment {

    private HqwxRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private IntegrationCouponListAdapter couponAdapter;
    private CouponPresenter couponPresenter;

    /**
     * Pull-down reloads only when o.v.a.a.b.c.e(getActivity()) returns true. Otherwise it toasts
     * network_not_available and must call finishRefresh itself, because no presenter callback will
     * arrive to stop the indicator.
     */
    private CombinedRefreshListener refreshListener = new CombinedRefreshListener() {
        @Override
        public void onRefresh(HqwxRefreshLayout layout) {
            if (o.v.a.a.b.c.e(getActivity())) {
                couponPresenter.loadCoupons(SessionHelper.getToken(), 2);
            } else {
                ToastUtil.showSimpleMessage(getActivity(), getString(R.string.network_not_available));
                layout.finishRefresh();
            }
        }

        @Override
        public void onLoadMore(HqwxRefreshLayout layout) {

        }
    };

    /**
     * onCouponsLoaded and onError both end the pull-down indicator, so a finished request never
     * leaves it spinning.
     */
    private CouponPresenter.View couponPresenterView = new CouponPresenter.View() {
        @Override
        public void onCouponsLoaded(List<IntegrationGoods> data) {
            // An empty result leaves the adapter's previous rows in place and covers them with the
            // empty view.
            if (data.size() > 0) {
                couponAdapter.setData(data);
                couponAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishRefresh();
                showEmptyView();
            }
        }

        @Override
        public void dismissLoadingDialog() {
            hideLoadingView();
        }

        @Override
        public void onError(Throwable e) {
            refreshLayout.finishRefresh();
            handleError(e);
        }

        @Override
        public void showLoadingDialog() {
            // The full-screen loading view appears only when nothing is listed yet; once rows
            // exist, the pull-down indicator is the only feedback.
            if (couponAdapter == null || couponAdapter.isEmpty()) {
                showLoadingView();
            }
        }

        @Override
        public void onLoadFailed(String msg) {
            // msg is ignored; the generic error view is shown.
            mLoadingStatusView.showErrorView();
        }

    };

    /**
     * Must run before any load, because every load path dereferences couponPresenter, which is
     * created here. mLoadingStatusView is an inherited field assigned here, and tapping it retries
     * the load.
     */
    private void initView(View view) {
        refreshLayout = (HqwxRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = refreshLayout.getRecyclerView();
        mLoadingStatusView = (LoadingDataStatusView) view.findViewById(R.id.status_view);
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponPresenter.loadCoupons(SessionHelper.getToken(), 2);
            }
        });
        refreshLayout.setRefreshListeners(refreshListener);
        couponAdapter = new IntegrationCouponListAdapter(getActivity());
        refreshLayout.setPushEnabled(false);
        recyclerView.setAdapter(couponAdapter);

        // The presenter receives the inherited mCompositeSubscription and this View, and reports
        // every result through couponPresenterView.
        couponPresenter = new CouponPresenter(mCompositeSubscription);
        couponPresenter.setView(couponPresenterView);
    }

    @Override
    protected String title() {
        return "积分兑换优惠券";
    }

    public static IntegrationCouponFragment newInstance() {
        return new IntegrationCouponFragment();
    }

    /**
     * A NoSuchElementException counts as "no coupons" and shows the empty view; any other failure
     * shows the error view.
     */
    protected void handleError(Throwable e) {
        if (e instanceof NoSuchElementException) {
            showEmptyView();
        } else {
            mLoadingStatusView.showErrorView();
        }
    }


    protected void showEmptyView() {
        mLoadingStatusView.showEmptyView(R.mipmap.icon_faq_list_empty, "暂无相关优惠券~");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; while registered, onEventMainThread receives posted
        // EventData.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integration_coupon_list, null);
        initView(view);
        // First load, run only after initView has created the presenter.
        couponPresenter.loadCoupons(SessionHelper.getToken(), 2);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls this on the main thread by its method-name convention. Only
     * ON_REFRESH_INTEGRATION_GOODS reloads; every other key is ignored.
     */
    public void onEventMainThread(EventData eventData) {
        switch (eventData.key) {
            case ON_REFRESH_INTEGRATION_GOODS:
                couponPresenter.loadCoupons(SessionHelper.getToken(), 2);
                break;
            default:
                break;
        }
    }
}
