/*
 * Shows one tab of the user's orders as a pull-to-refresh list with load more, filtered by
 * orderType. onCreateView builds the binding, adapter and OrderListPresenterImpl, then starts the
 * first load. The presenter answers through the OrderListView callbacks to fill the list, append
 * to it, end it or show an error. Pulling, load more and tapping the status view all go back into
 * the presenter. Rows with a running countdown put their order id in refreshIds, and a handler
 * that reschedules itself redraws those rows once a second until the last countdown finishes, when
 * the finished order is dropped from the list. EventBus events patch one row's address or reload
 * the list, and taps on items open the detail, receipt, pintuan or payment screens.
 */
package com.zaltenex.newclass.order.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.OrderDetail;
import com.velrono.data.server.entity.UserOrderBean;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.activity.OrderDetailActivity;
import com.zaltenex.newclass.order.base.OrderBaseFragment;
import com.zaltenex.newclass.order.databinding.OrderFragmentGroupTypeBinding;
import com.zaltenex.newclass.order.makereceipt.MakeReceiptActivity;
import com.zaltenex.newclass.order.receiptdetail.ReceiptDetailActivity;
import com.zaltenex.newclass.pay.activity.PayActivity;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.service.RouterNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.subscriptions.CompositeSubscription;

public class OrderGroupTypeFragment extends OrderBaseFragment implements
        OrderListPresenter.OrderListView {

    // 订单类型：0（全部），1（待付款），2（已付款）
    private int orderType;

    public static final int TYPE_PENDING = 1;

    /**
     * The message code of the once-a-second redraw; the same value is used to schedule it, to test
     * whether it is queued and to cancel it.
     */
    private static final int MSG_REFRESH = 1;

    private OrderFragmentGroupTypeBinding binding;

    private OrderListPresenter presenter;
    private OrderGroupListAdapter adapter;

    private HqwxRefreshLayout refreshLayout;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * it keeps only a weak reference to the fragment.
     */
    private RefreshHandler refreshHandler = new RefreshHandler(this);
    /**
     * Ids of orders whose countdown is running. onCountdownStart adds them and onCountdownFinish
     * removes them; because onCountdownStart checks contains first, no id is stored twice.
     */
    private List<Long> refreshIds = Collections.synchronizedList(new ArrayList<Long>());

    /**
     * For each pending id, scans every adapter row and notifies each matching position with the
     * "refresh" payload, so the adapter gets a partial-change notice instead of a full rebind; the
     * cost is ids times rows per tick.
     */
    private void refreshPendingItems() {
        if (refreshIds.size() > 0) {
            for (int i = 0; i < refreshIds.size(); i++) {
                long refreshId = refreshIds.get(i);
                List<UserOrderBean> datas = adapter.getDatas();
                for (int j = 0; j < datas.size(); j++) {
                    if (refreshId == datas.get(j).id) {
                        adapter.notifyItemChanged(j, "refresh");
                    }
                }
            }
        }
        // Reschedules itself on every tick, even when refreshIds is empty; the loop stops only
        // when onCountdownFinish removes the queued message after the last id is gone.
        refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, 1000);
    }

    /**
     * Drives the redraw loop: each MSG_REFRESH message calls refreshPendingItems, which queues the
     * next message 1000 ms later.
     */
    protected static class RefreshHandler extends Handler {

        private WeakReference<OrderGroupTypeFragment> fragmentRef;

        public RefreshHandler(OrderGroupTypeFragment fragment) {
            fragmentRef = new WeakReference<OrderGroupTypeFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // This is null once the fragment has been garbage-collected; the tick is then dropped
            // and no further message is queued.
            OrderGroupTypeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.refreshPendingItems();
            }
        }
    }

    @Override
    public void appendOrders(List<UserOrderBean> orders) {
        mLoadingStatusView.setVisibility(View.INVISIBLE);
        // Ends the load only: the layout's finishLoadMore would mark the list's end.
        refreshLayout.completeRefresh();
        // Adds the next page after the rows already shown, then redraws the whole list.
        adapter.addData(orders);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles the first page after a reset by replacing the adapter data instead of appending to
     * it. A null or empty list shows the empty view and leaves any earlier adapter rows in place.
     */
    @Override
    public void showOrders(List<UserOrderBean> orders) {
        refreshLayout.finishRefresh();
        // Load more is turned back on, as an earlier last page turned it off with "no more data".
        refreshLayout.setNoMoreData(false);
        refreshLayout.setPushEnabled(true);

        // A list of any length from 1 upwards counts as content here.
        if (orders != null && orders.size() > 0) {
            mLoadingStatusView.setVisibility(View.INVISIBLE);
            adapter.setData(orders);
            adapter.notifyDataSetChanged();
        } else {
            mLoadingStatusView.showEmptyView(R.mipmap.order_ic_empty_order, "您还没有订单");
        }
    }

    private void loadOrders(boolean refresh) {
        presenter.loadOrders(orderType, refresh);
    }

    /**
     * reset has to come first: it sets the presenter's offset and page number to zero, so
     * loadOrders(true) requests offset 0 and showOrders then replaces the list.
     */
    private void reloadOrders() {
        presenter.reset();
        loadOrders(true);
    }

    /**
     * Lets code outside the fragment restart the list from the first page.
     */
    public void reload(){
        reloadOrders();
    }

    /**
     * The presenter calls this when a load-more response is successful but has null data. It marks
     * the layout as having no further pages, so load more stops, and then shows a toast.
     */
    @Override
    public void onNoMoreData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.markNoMoreData();
        ToastUtil.showSimpleMessage(getContext(), "没有更多订单信息！");
    }

    @Override
    public void showLoading() {
        if (adapter == null || adapter.isEmpty()) {
            showLoadingView();
        }
    }

    /**
     * Used when a first-page load fails. It ends the refresh animation and shows the error view.
     * The toast shows the message of an ApiException, which the presenter builds from unsuccessful
     * responses; any other throwable gets a fixed network-error text.
     */
    @Override
    public void showError(Throwable t) {
        refreshLayout.finishRefresh();
        mLoadingStatusView.showErrorViewByThrowable(t);
        if (t instanceof ApiException) {
            ToastUtil.showSimpleMessage(getContext(), ((ApiException) t).getMessage());
        } else {
            ToastUtil.showSimpleMessage(getContext(), "网络加载异常");
        }
    }

    /**
     * The presenter adds each request's subscription to this composite from the base class.
     */
    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    /**
     * Maps orderType to a title: 0 and 1 have their own texts, and any other value, including 2,
     * gets the paid-orders title.
     */
    @Override
    protected String title() {
        switch (orderType) {
            case 0:
                return "我的全部订单";
            case 1:
                return "我的待付款订单";
            default:
                return "我的已付款订单";
        }
    }

    /**
     * Call this before onCreateView, because the value is copied into the presenter there. A later
     * call changes the type used by refreshes, by title() and by the event checks, but not the one
     * the presenter uses for load more.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Ends the load-more indicator without marking the end, so the user can try again. The
     * presenter has already moved its page number back, so the retry asks for the same page.
     */
    @Override
    public void onLoadMoreError() {
        refreshLayout.finishLoadMore();
        ToastUtil.showSimpleMessage(getContext(), "更多数据加载异常！");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OrderFragmentGroupTypeBinding.inflate(inflater);
        // This must be set before reloadOrders runs below, because the view callbacks and the
        // status-view click use it.
        mLoadingStatusView = binding.statusView;
        //注册事件到EventBus
        EventBus.getDefault().register(this);
        adapter = new OrderGroupListAdapter(getActivity());
        adapter.setOrderItemListener(itemListener);
        refreshLayout = binding.refreshLayout;
        RecyclerView recyclerView = refreshLayout.getRecyclerView();
        binding.refreshLayout.getRecyclerView().setAdapter(adapter);
        // setOrderType copies orderType into the presenter now, and loadNextPage will use that
        // copy.
        presenter = new OrderListPresenterImpl(this);
        presenter.setOrderType(orderType);
        // A pull resets to the first page, while load more moves forward one page.
        refreshLayout.setRefreshListener(layout -> reloadOrders());

        refreshLayout.setLoadMoreListener(layout -> presenter.loadNextPage());
        // Tapping the status view, for example on the error or empty state, retries from the first
        // page.
        mLoadingStatusView.setOnClickListener(v -> reloadOrders());
        // The first load runs each time the view is created.
        reloadOrders();
        return binding.getRoot();
    }

    /**
     * Unregisters in the same view lifecycle step that pairs with the register call in
     * onCreateView, so each view registers with EventBus once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //反注册事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls this on the main thread for each posted EventData, by its
     * onEventMainThread naming rule. Only the paid tab (orderType 2) patches an address in place;
     * every other tab reloads on the unpaid-count event.
     */
    public void onEventMainThread(EventData event) {
        if (event == null) {
            return;
        }
        // A missing or wrongly typed value below throws; the catch logs it and leaves the list
        // unchanged.
        try {

            if (event.key == EventType.ON_CHANGE_ORDER_DEATIL_ADDRESS_SUCCESS && orderType == 2) {
                //更新其中一项的地址名称
                long orderId = (Long) event.get("orderId");
                String addressName = (String) event.get("address_name");
                if (adapter != null
                        && adapter.getDatas() != null
                        && adapter.getDatas().size() > 0) {
                    //找到是第几项
                    int position = -1;//找不到的时候务必要在能确保不越界的情况下为-1
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        UserOrderBean userOrderBean = adapter.getDatas().get(i);
                        if (userOrderBean != null && userOrderBean.id == orderId) {
                            position = i;
                            // Creates the address object when there is none, so the name can be
                            // set before the row is redrawn.
                            if (userOrderBean.address == null) {
                                userOrderBean.address = new OrderDetail.AddressBean();
                            }
                            userOrderBean.address.name = addressName;
                            // Only the first row with this id is patched and redrawn.
                            break;
                        }
                    }
                    if (position != -1) {
                        adapter.notifyItemChanged(position);
                    }
                }
            } else if (event.key == EventType.ON_REFRESH_UNPAY_ORDER_COUNT && orderType != 2) {
                // Any tab except the paid one reloads from the first page.
                reloadOrders();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches mark the layout as having no more data, and the toast appears only for false.
     * The presenter calls this with true after a short first page and with false after a short
     * later page.
     */
    @Override
    public void setHasMore(boolean hasMore) {
        if (hasMore) {
            refreshLayout.markNoMoreData();
        } else {
            refreshLayout.markNoMoreData();
        }
        if (!hasMore) {
            ToastUtil.showSimpleMessage(getContext(), "没有更多订单信息！");
        }
    }

    @Override
    public void showEmpty() {
        // Shown for a successful refresh response whose data is null.
        mLoadingStatusView.showEmptyView(R.mipmap.order_ic_empty_order, "您还没有订单");
    }

    /**
     * Left empty: showOrders, showEmpty or showError replace the loading view instead.
     */
    @Override
    public void hideLoading() {
    }

    /**
     * 点击事件
     */
    private OrderGroupListAdapter.OrderItemListener itemListener = new OrderGroupListAdapter.OrderItemListener() {
        // Acts only on ids that onCountdownStart registered, so a repeated finish for the same
        // order does nothing. It removes the order from a copy of the adapter data, shows a
        // cancellation toast with the order's name, and posts setData to the root view's message
        // queue, so the list is replaced after the current callback returns.
        @Override
        public void onCountdownFinish(long orderId) {
            if (refreshIds != null && refreshIds.contains(orderId)) {
                refreshIds.remove(orderId);
                List<UserOrderBean> datas = adapter.getDatas();
                final List<UserOrderBean> datasFinal = new ArrayList<>();
                datasFinal.addAll(datas);
                String orderName = "";
                if (datasFinal != null && datasFinal.size() > 0) {
                    UserOrderBean order;
                    for (Iterator<UserOrderBean> it = datasFinal.iterator(); it.hasNext(); ) {
                        order = it.next();
                        if (order.id == orderId) {
                            orderName = order.name;
                            it.remove();
                            break;
                        }
                    }
                    // If the order is not found or its name is empty, neither the toast nor the
                    // list change happens.
                    if (!TextUtils.isEmpty(orderName)) {
                        ToastUtil.showSimpleMessage(getContext(), "订单" + orderName + "已取消");
                        binding
                                .getRoot()
                                .post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.setData(datasFinal);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    }
                }
            }

            // Stops the once-a-second redraw once no countdown remains.
            if (refreshIds != null && refreshIds.size() <= 0) {
                refreshHandler.removeMessages(MSG_REFRESH);
            }
        }

        @Override
        public void onCountdownStart(long orderId) {
            if (refreshIds != null && !refreshIds.contains(orderId)) {
                refreshIds.add(orderId);
                if (!refreshHandler.hasMessages(MSG_REFRESH)) {
                    refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, 1000);
                }
            }
        }

        @Override
        public void onReceiptClick(UserOrderBean orderEntity) {
            UserOrderBean.OrderInvoiceInfo invoiceInfo = orderEntity.invoiceInfo;
            // For example, money 100.0 and studyCardPayed 30.0 give 70.0, which is passed as both
            // maximum arguments below.
            double maxMakeReceiptValue = orderEntity.money - orderEntity.studyCardPayed;

            // No invoice, or states 0, 150, 300, 400 and 500, open MakeReceiptActivity. States 50
            // and 100 open ReceiptDetailActivity with false, and state 200 opens it with true. Any
            // other state does nothing.
            if (invoiceInfo == null) {
                MakeReceiptActivity.start(getActivity(), orderEntity.id, orderEntity.money, maxMakeReceiptValue, orderEntity.studyCardPayed, maxMakeReceiptValue, 1);
            } else {
                switch (invoiceInfo.invoiceState) {
                    case 0:
                    case 150:
                    case 300:
                    case 400:
                    case 500:
                        MakeReceiptActivity.start(getActivity(), orderEntity.id, orderEntity.money, maxMakeReceiptValue, orderEntity.studyCardPayed, maxMakeReceiptValue, 1);
                        break;
                    case 50:
                    case 100:
                        ReceiptDetailActivity.start(getActivity(), orderEntity.id, false);
                        break;
                    case 200:
                        ReceiptDetailActivity.start(getActivity(), orderEntity.id, true);
                        break;
                }
            }
        }

        @Override
        public void onViewDetailClick(UserOrderBean orderEntity) {
            OrderDetailActivity.start(getActivity(), orderEntity.id);
        }

        @Override
        public void onItemClick(UserOrderBean orderEntity) {
            // Records a stat event before opening the same detail screen that onViewDetailClick
            // opens.
            StatAgent2.onEvent(getContext(), "My_MyOrderList_clickOrder");

            OrderDetailActivity.start(getActivity(), orderEntity.id);
        }

        @Override
        public void onActionClick(UserOrderBean orderEntity) {
            // Order states not listed here do nothing.
            switch (orderEntity.state) {
                case 180:
                case 185:
                case 190:
                case 200:
                    // 拼团订单查看拼团详情
                    if (orderEntity.getOrderPintuanInfo() != null) {
                        StatAgent2.onEvent(getActivity(), "MyOrderList_clickCheckGroup");

                        // The pintuan id is formatted into the URL string resource and opened in
                        // the browser.
                        String url = getString(R.string.order_pintuan_url, orderEntity.getOrderPintuanInfo().getId());
                        RouterNavigator.openBrowse(getActivity(), url);
                    } else {
                        RouterNavigator.openHomeCourseTab(getActivity(), true);
                    }
                    break;
                case 0:
                case 150:
                    // 拼团活动有效时才可支付
                    if (orderEntity.getOrderPintuanInfo() != null) {
                        // A pintuan order whose activity info is missing counts as invalid and
                        // cannot be paid.
                        boolean isValid = false;
                        if (orderEntity.getOrderPintuanInfo().getActivityInfo() != null) {
                            isValid = orderEntity.getOrderPintuanInfo().getActivityInfo().isValid();
                        }
                        if (isValid) {
                            // The amount due is money minus payed; for example, 100.0 minus 40.0
                            // gives 60.0.
                            PayActivity.launch(getActivity(), orderEntity.id, orderEntity.buyOrderCode, orderEntity.money - orderEntity.payed);
                        } else {
                            ToastUtil.showSimpleMessage(getActivity(), "活动已结束");
                        }
                    } else {
                        PayActivity.launch(getActivity(), orderEntity.id, orderEntity.buyOrderCode, orderEntity.money - orderEntity.payed);
                    }
                    break;
            }
        }
    };
}
