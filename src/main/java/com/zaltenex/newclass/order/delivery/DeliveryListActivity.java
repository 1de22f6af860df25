/*
 * Lists the user's deliveries, optionally narrowed to one order, and is opened through the router
 * path "/deliveryList" behind the login interceptor. onCreate reads the order id, builds two
 * presenters on the order API, wires the refresh, retry and dial handlers plus the spacing, and
 * then makes the first load. The list presenter's confirm callback shows a yes/no dialog whose yes
 * button uses AddressConfirmListener, which reaches refreshPresenter. Results come back through
 * onDataLoaded, onLoadFailed and onDeliveryConfirmed, and both presenters are detached in
 * onDestroy.
 */
package com.zaltenex.newclass.order.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.zaltenex.newclass.order.delivery.adapter.LogisticsListAdapter;
import com.zaltenex.newclass.order.delivery.list.DeliveryListContract;
import com.zaltenex.newclass.order.delivery.list.DeliveryListPresenter;
import com.zaltenex.newclass.order.delivery.presenter.RefreshContract;
import com.zaltenex.newclass.order.delivery.presenter.RefreshPresenter;
import com.lorlanex.android.order.data.OrderRepository;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;

@RouterUri(path = "/deliveryList", interceptors = {LoginInterceptor.class})
public class DeliveryListActivity extends OrderBaseActivity implements DeliveryListContract.View, RefreshContract.View {

    private HqwxRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LogisticsListAdapter adapter;
    // Package-visible because AddressConfirmListener calls submitAddress on it.
    RefreshContract.Presenter<RefreshContract.View> refreshPresenter;

    private DeliveryListContract.Presenter<DeliveryListContract.View> listPresenter;
    // -1 means no order filter; any value of 0 or below is sent as null.
    private long orderId = -1L;

    // Used for the first load and for retries from the status view; for example, an orderId of 42
    // is sent as 42 and -1 is sent as null.
    private void loadDeliveryList() {
        listPresenter.loadDeliveryList(ServiceLocator.getAccountService().getToken(),
                orderId > 0 ? orderId : null);
    }

    // Used for pull-to-refresh, load-more, the result of request 4 and after a confirmation, with
    // the same token and order filter as loadDeliveryList.
    private void reloadDeliveryList() {
        listPresenter.refreshDeliveryList(ServiceLocator.getAccountService().getToken(),
                orderId > 0 ? orderId : null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 returning RESULT_OK triggers a reload; every other result is
        // ignored.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            reloadDeliveryList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_delivery_activity_list);

        refreshLayout = (HqwxRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setPushEnabled(false);
        recyclerView = refreshLayout.getRecyclerView();
        mLoadingDataStatusView = (LoadingDataStatusView) findViewById(R.id.status_view);

        // Falls back to -1, meaning no filter, when the extra is absent.
        orderId = getIntent().getLongExtra("orderId", -1);

        // The lambda receives the delivery record to confirm; the "否" button has no listener, so
        // only "是" submits through AddressConfirmListener.
        listPresenter = new DeliveryListPresenter<>(OrderRepository.getInstance().getOrderApi(), bean -> {
            new CommonDialog.Builder(this)
                    .setMessage((CharSequence) "是否确认地址？")
                    .setLeftButton("否", null)
                    .setRightButton("是", new AddressConfirmListener(DeliveryListActivity.this, bean))
                    .show();
            return null;
        });
        // Both presenters are attached before loadDeliveryList runs at the end of onCreate.
        listPresenter.onAttach(this);

        refreshPresenter = new RefreshPresenter<>(OrderRepository.getInstance().getOrderApi());
        refreshPresenter.onAttach(this);

        refreshLayout.setRefreshListeners(new CombinedRefreshListener() {
            @Override
            public void onRefresh(HqwxRefreshLayout refreshLayout) {
                // Offline, the refresh is completed at once; online, the list is reloaded.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtil.showSimpleMessage(getApplicationContext(), "当前网络不可用");
                    refreshLayout.completeRefresh();
                } else {
                    reloadDeliveryList();
                }
            }

            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                // Load-more does not fetch a next page. Online it refreshes the whole list;
                // offline it calls finishRefresh instead of the completeRefresh used by onRefresh.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtil.showSimpleMessage(getApplicationContext(), "当前网络不可用");
                    refreshLayout.finishRefresh();
                } else {
                    reloadDeliveryList();
                }
            }
        });
        // Tapping the status view retries the first load.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDeliveryList();
            }
        });
        adapter = new LogisticsListAdapter(this);

        // Dialling goes through the permission-checking call.
        adapter.setOnPhoneClickListener(this::callPhoneByCheckPermission);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 12 dp on top and 16 dp on the left and right. The 12 dp value is
                // kept in bottom so that only the last item also gets it below; for example, three
                // items have 12 dp gaps between them and 12 dp after the third.
                int bottom = outRect.top = DensityUtils.dip2px(parent.getContext(), 12);
                outRect.right = outRect.left = DensityUtils.dip2px(parent.getContext(), 16);
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = bottom;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The first load runs last, once the presenters, listeners and adapter are ready.
        loadDeliveryList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listPresenter != null) {
            listPresenter.onDetach();
        }
        if (refreshPresenter != null) {
            refreshPresenter.onDetach();
        }
    }

    @NonNull
    @Override
    public RecyclerView getRecyclerView() {
        return refreshLayout.getRecyclerView();
    }

    @Override
    public void showLoadingView() {
        // The full loading view appears only before the adapter exists or while it is empty, so a
        // refresh over loaded rows does not hide them.
        if (adapter == null || adapter.isEmpty()) {
            super.showLoadingView();
        }
    }

    @Nullable
    @Override
    public LoadingDataStatusView getLoadingStatusView() {
        return mLoadingDataStatusView;
    }

    @Override
    public void onDataLoaded() {
        // A finished load calls startRefresh on the layout.
        refreshLayout.startRefresh();
    }

    @Override
    public void onLoadFailed(@NonNull Throwable error) {
        // The error's message is shown as a toast, and the list is left as it was.
        ToastUtil.showSimpleMessage(this, error.getMessage());
    }

    @Override
    public void onDeliveryConfirmed() {
        ToastUtil.showSimpleMessage(this, "发货单已确认");
        // The toast is shown first, then the list is refreshed with the current order filter.
        reloadDeliveryList();
    }


    public static void start(Context context) {
        // Passing -1 opens the list without an order filter.
        startWithOrderId(context, -1);
    }

    // Both branches build the same "/deliveryList" request carrying orderId. Only a non-Activity
    // context also passes FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
    // started from outside an activity.
    public static void startWithOrderId(Context context, long orderId) {
        if (context instanceof Activity) {
            new com.sankuai.waimai.router.common.b(context, "/deliveryList")
                    .b("orderId", orderId)
                    .k();
        } else {
            new com.sankuai.waimai.router.common.b(context, "/deliveryList")
                    .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .b("orderId", orderId)
                    .k();
        }
    }
}
