/*
 * Lists coupons for a second category id taken from the intent, in a pull-to-refresh list with
 * paging, and lets the user take a coupon or open its details. CouponListPresenter loads pages in
 * groups of 10 and reports back through the ListView2 callbacks. Each page of CouponDetail is
 * converted to UserCouponBean rows for CouponAdapter. Taking a coupon calls the takeCoupon server
 * API on an io thread; TakeCouponSubscriber handles the result on the main thread and marks the
 * row in place. The activity stays on EventBus between onCreate and onDestroy so it can reload
 * after a login event, and it switches visibility between the refresh layout and the status view.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.coupon.entity.CouponDetail;
import com.velrono.data.server.coupon.entity.CouponRuleCondition;
import com.velrono.data.server.entity.UserCouponBean;
import com.zaltenex.newclass.coupon.CouponAdapter;
import com.zaltenex.newclass.coupon.ThirdCouponDetailActivity;
import com.zaltenex.newclass.coupon.detail.CouponDetailActivity;
import com.zaltenex.newclass.coupon.widget.ItemSpaceDecoration;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.base.MallBaseActivity;
import com.zaltenex.newclass.mall.goodsdetail.presenter.CouponListPresenter;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Also reachable through the router path "/couponspeciallist" as well as through start().
 */
@RouterUri(path = {"/couponspeciallist"})
public class CouponSpecailListActivity extends MallBaseActivity implements ListView2<CouponDetail> {
    protected CouponAdapter adapter;
    // Created in onCreate after initView; the refresh and retry listeners set up earlier only
    // reach it when they fire.
    CouponListPresenter presenter;
    protected RecyclerView recyclerView;
    protected HqwxRefreshLayout refreshLayout;
    // Read from "extra_second_category_id", 0 when absent, and passed to the presenter's
    // constructor.
    private int secondCategoryId;

    // Carries the requested coupon id so a successful response can find that coupon's row in the
    // adapter.
    private class TakeCouponSubscriber extends Subscriber<BaseRes> {
        private final int couponId;

        TakeCouponSubscriber(int couponId) {
            this.couponId = couponId;
        }

        @Override
        public void onCompleted() {
            // The dialog opened in doOnSubscribe is closed on both completion and error, so it
            // does not stay on screen after a failure.
            LoadingDialogUtils.dismiss();
        }

        @Override
        public void onError(Throwable th) {
            Logger.error(this, th);
            LoadingDialogUtils.dismiss();
        }

        @Override
        public void onNext(BaseRes baseRes) {
            // Any response that is not both successful and received while the activity is active
            // falls through to the status-message toast below.
            if (CouponSpecailListActivity.this.isActive() && baseRes.isSuccessful()) {
                int takenPosition;
                AbstractBaseRecycleViewAdapter currentAdapter = CouponSpecailListActivity.this.adapter;
                // With no adapter or no rows, nothing is updated.
                if (!(currentAdapter == null || currentAdapter.getDatas() == null || CouponSpecailListActivity.this.adapter.getDatas().size() <= 0)) {
                    // Mark the taken coupon and refresh only its row
                    takenPosition = -1;
                    for (int position = 0; position < CouponSpecailListActivity.this.adapter.getDatas().size(); position++) {
                        UserCouponBean userCouponBean = CouponSpecailListActivity.this.adapter.getDatas().get(position);
                        // Null entries are skipped and only the first row with a matching id is
                        // changed.
                        if (userCouponBean != null && userCouponBean.couponId == this.couponId) {
                            userCouponBean.state = 1;
                            takenPosition = position;
                            break;
                        }
                    }
                    // When no row matches, nothing is redrawn.
                    if (takenPosition != -1) {
                        CouponSpecailListActivity.this.adapter.notifyItemChanged(takenPosition);
                        return;
                    }
                    return;
                }
                return;
            }
            if (baseRes.mStatus != null) {
                ToastUtil.showSimpleMessage(CouponSpecailListActivity.this.getApplicationContext(), baseRes.mStatus.msg);
            }
        }
    }

    // Both gestures check connectivity first; without a network they show a toast and finish the
    // gesture so its indicator stops.
    private CombinedRefreshListener refreshListener = new CombinedRefreshListener() {
        @Override
        public void onLoadMore(HqwxRefreshLayout hqwxRefreshLayout) {
            if (NetworkUtils.isNetworkConnected(CouponSpecailListActivity.this)) {
                CouponSpecailListActivity.this.presenter.getNextPageList(false);
            } else {
                ToastUtil.showSimpleMessage(CouponSpecailListActivity.this, CouponSpecailListActivity.this.getString(R.string.network_not_available_new));
                hqwxRefreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onRefresh(HqwxRefreshLayout hqwxRefreshLayout) {
            if (NetworkUtils.isNetworkConnected(CouponSpecailListActivity.this)) {
                CouponSpecailListActivity.this.loadData(false);
            } else {
                ToastUtil.showSimpleMessage(CouponSpecailListActivity.this, CouponSpecailListActivity.this.getString(R.string.network_not_available_new));
                hqwxRefreshLayout.finishRefresh();
            }
        }
    };
    // Must run before the presenter exists. It wires the status view retry, the refresh listeners,
    // the optional item decoration and the adapter with its two click handlers.
    private void initView() {
        this.mLoadingDataStatusView = (LoadingDataStatusView) findViewById(R.id.status_view);
        this.mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the error or empty view shows progress and reloads the first page.
                CouponSpecailListActivity.this.mLoadingDataStatusView.showLoadingProgressBarView();
                CouponSpecailListActivity.this.loadData(false);

            }
        });
        this.refreshLayout = (HqwxRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshListeners(this.refreshListener);
        recyclerView = this.refreshLayout.getRecyclerView();
        // Subclasses can override createItemDecoration; returning null adds no decoration.
        RecyclerView.ItemDecoration createItemDecoration = createItemDecoration();
        if (createItemDecoration != null) {
            recyclerView.addItemDecoration(createItemDecoration);
        }

        // Both handlers rely on the clicked view's tag holding its UserCouponBean. The first
        // handler takes an untaken coupon when the user is logged in, or opens the phone login
        // screen otherwise; for a taken coupon it opens the third-party or regular detail page.
        // The second handler ignores untaken coupons.
        adapter = new CouponAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCouponBean userCouponBean = (UserCouponBean) v.getTag();
                if (!userCouponBean.isTake()) {
                    if (ServiceLocator.getAccountService().isLogin()) {
                        CouponSpecailListActivity.this.receiveCoupon(userCouponBean.couponId);
                    } else {
                        RouterNavigator.openPhoneLoginClear(CouponSpecailListActivity.this);
                    }
                } else if (userCouponBean.isThirdCoupon()) {
                    ThirdCouponDetailActivity.start(CouponSpecailListActivity.this, userCouponBean.couponId);
                } else {
                    CouponDetailActivity.startByCouponId(CouponSpecailListActivity.this, userCouponBean.couponId);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCouponBean userCouponBean = (UserCouponBean) v.getTag();
                if (!userCouponBean.isTake()) {
                    return;
                }
                if (userCouponBean.isThirdCoupon()) {
                    ThirdCouponDetailActivity.start(CouponSpecailListActivity.this, userCouponBean.couponId);
                } else {
                    CouponDetailActivity.startByCouponId(CouponSpecailListActivity.this, userCouponBean.couponId);
                }
            }
        });
        adapter.setDisplayMode(2);
        recyclerView.setAdapter(adapter);
    }

    private void receiveCoupon(int couponId) {
        // doOnSubscribe shows the loading dialog when the request is subscribed. The subscription
        // is added to the base class's compositeSubscription.
        this.compositeSubscription.add(DataApiFactory.getInstance().getServerApi().takeCoupon(couponId, ServiceLocator.getAccountService().getToken()).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                LoadingDialogUtils.show(CouponSpecailListActivity.this);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new TakeCouponSubscriber(couponId)));
    }

    // Hides the list entirely so the status view shows the error derived from the throwable.
    protected void showErrorView(Throwable th) {
        this.refreshLayout.setVisibility(View.GONE);
        this.mLoadingDataStatusView.showErrorViewByThrowable(th);
    }

    // Returns null, not an empty list, for a null or empty page. Otherwise each CouponDetail maps
    // one-to-one to a new UserCouponBean, with the condition value and amount wrapped in a new
    // CouponRuleCondition.
    protected List<UserCouponBean> convertToUserCoupons(List<CouponDetail> list) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        ArrayList<UserCouponBean> arrayList = new ArrayList<>();
        for (CouponDetail couponDetail : list) {
            UserCouponBean userCouponBean = new UserCouponBean();
            userCouponBean.beginTime = couponDetail.getBeginTime();
            userCouponBean.endTime = couponDetail.getEndTime();
            userCouponBean.couponId = couponDetail.getCouponId();
            userCouponBean.setCouponName(couponDetail.getName());
            userCouponBean.state = couponDetail.getStatus();
            userCouponBean.couponType = couponDetail.getType();
            userCouponBean.code = couponDetail.getCode();
            userCouponBean.setThirdPartyCode(couponDetail.getThirdPartyCode());
            userCouponBean.setThirdPartyType(couponDetail.getThirdPartyType());
            CouponRuleCondition couponRuleCondition = new CouponRuleCondition();
            couponRuleCondition.setCond_value1(couponDetail.getConditionValue());
            couponRuleCondition.setValue(couponDetail.getValue());
            userCouponBean.setCouponRuleCondition(couponRuleCondition);
            userCouponBean.setBackgroundPic(couponDetail.getBackgroundPic());
            userCouponBean.useRemark = couponDetail.getDescription();
            arrayList.add(userCouponBean);
        }
        return arrayList;
    }

    // Always fetches the first page again; only the login event passes true, every other reload
    // passes false.
    public void loadData(boolean useTabLoading) {
        this.presenter.getRefreshList(useTabLoading);
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemSpaceDecoration();
    }
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_coupon_list);
        // Defaults to 0 when the extra is absent, then feeds the presenter constructed below.
        secondCategoryId = getIntent().getIntExtra("extra_second_category_id", 0);
        initView();
        // initData is an empty hook here and runs before the presenter exists.
        initData();
        this.presenter = new CouponListPresenter(secondCategoryId);
        // The presenter is attached and given a page size of 10 before the first load is
        // requested.
        this.presenter.onAttach(this);
        presenter.setCustomOnePageCount(10);
        loadData(false);
        // Registered after the first load; unregistered in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void showData(List<CouponDetail> list, boolean z) {
        // Replaces all rows with the converted page; z is passed through to setRefreshActive.
        this.mLoadingDataStatusView.setVisibility(View.GONE);
        this.refreshLayout.setVisibility(View.VISIBLE);
        this.refreshLayout.setRefreshActive(z);
        this.adapter.setData(convertToUserCoupons(list));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreData(List<CouponDetail> list, boolean z) {
        // Appends the converted page to the existing rows; z decides whether further load-more
        // stays enabled.
        this.adapter.addData(convertToUserCoupons(list));
        this.adapter.notifyDataSetChanged();
        this.refreshLayout.setLoadMoreEnabled(z);
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
    }

    protected void initData() {
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the event bus unregistration and the base teardown.
        if (this.presenter != null) {
            this.presenter.onDetach();
        }
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Reload the list after the user logs in
    public void onEvent(NamedValueHolder namedValueHolder) {
        // Other keys are ignored.
        if ("account_login_success".equals(namedValueHolder.getKey())) {
            loadData(true);
        }
    }

    @Override
    public void onError(boolean isRefresh, Throwable th) {
        // isRefresh is true for a failed refresh and false for a failed load-more. With no rows shown,
        // either failure switches to the error view. Otherwise a toast keeps the existing rows
        // visible.
        this.refreshLayout.finishRefreshing(isRefresh);
        if (isRefresh) {
            if (this.adapter.getDatas() == null || this.adapter.getDatas().size() <= 0) {
                showErrorView(th);
            } else {
                ToastUtil.showSimpleMessage(this, "刷新失败，请重试");
            }
        } else if (this.adapter.getDatas() == null || this.adapter.getDatas().size() <= 0) {
            showErrorView(th);
        } else {
            ToastUtil.showSimpleMessage(this, "加载更多失败，请重试");
        }
    }

    @Override
    public void onNoData() {
        // Marks paging finished and hides the list in favour of the empty view.
        this.refreshLayout.markNoMoreData();
        showEmptyView();
    }

    @Override
    public void onNoMoreData() {
        // Ends the load-more state without touching the rows already shown.
        this.refreshLayout.completeLoadMore();
    }

    protected void showEmptyView() {
        this.refreshLayout.setVisibility(View.GONE);
        this.mLoadingDataStatusView.showEmptyView(R.mipmap.ic_empty_content, "暂无内容");
    }

    @Override
    public void showLoadingView() {
        AbstractBaseRecycleViewAdapter currentAdapter = this.adapter;
        // The full-screen loading view appears only when no rows are present, so a refresh over
        // existing rows leaves them visible.
        if (currentAdapter == null || currentAdapter.getItemCount() == 0) {
            super.showLoadingView();
        }
    }

    // Launches the screen with the category id under the key onCreate reads back.
    public static void start(Context context, int secondCategoryId) {
        Intent intent = new Intent(context, CouponSpecailListActivity.class);
        intent.putExtra("extra_second_category_id", secondCategoryId);
        context.startActivity(intent);
    }
}
