/*
 * Shows the logistics detail of one delivery, which start() passes in as the Serializable extra
 * "deliveryInfo". onCreate binds the views, attaches the presenter and wires the refresh layout so
 * that its b callback asks the presenter to load logistics by delivery number. It also sets up the
 * adapter, the dial listener and the spacing decoration. The presenter answers through
 * onLogisticsLoaded, onLogisticsEmpty or onError. onLogisticsLoaded rebuilds the rows in a fixed
 * order: goods rows, then one status row, then one row per logistics node; the decoration's index
 * math relies on that order.
 */
package com.zaltenex.newclass.order.delivery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.BaseUserBuyDelivery;
import com.velrono.data.server.entity.BuyOrderDeliveryNo100;
import com.velrono.data.server.entity.UserBuyDelivery;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.zaltenex.newclass.order.delivery.adapter.LogisticsDetailAdapter;
import com.zaltenex.newclass.order.delivery.holder.LogisticsHolder;
import com.zaltenex.newclass.order.delivery.model.DetailItem;
import com.zaltenex.newclass.order.delivery.model.GoodsItem;
import com.zaltenex.newclass.order.delivery.model.StatusItem;
import com.zaltenex.newclass.order.delivery.presenter.DeliveryDetailPresenter;
import com.zaltenex.newclass.order.delivery.presenter.DeliveryDetailView;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e;

import java.util.List;

public class DeliveryDetailActivity extends OrderBaseActivity implements DeliveryDetailView, View.OnClickListener {

    private LogisticsDetailAdapter adapter;
    private DeliveryDetailPresenter presenter;
    /**
     * Read once in onCreate; the goods rows, the status row, the reload request and the spacing
     * all derive from it.
     */
    private UserBuyDelivery deliveryInfo;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LoadingDataStatusView statusView;

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        statusView.hide();
    }

    @Override
    public void onError(Throwable error) {
        refreshLayout.c();
        statusView.showErrorView();
    }

    @Override
    public void onLogisticsLoaded(List<BuyOrderDeliveryNo100> data) {
        // Clearing first makes each load replace the rows instead of appending them to the
        // previous result.
        adapter.clearData();
        // 数据清空后 再添加商品信息
        // 若有存在同一次发货的订单 显示多条物流信息
        if (deliveryInfo.getSameDeliveryNoList() != null) {
            // Every goods row gets the same flag, which is true only when the shared list holds
            // exactly one entry.
            boolean isSingle = deliveryInfo.getSameDeliveryNoList().size() == 1;
            //多条物流商品
            for (int i = 0; i < deliveryInfo.getSameDeliveryNoList().size(); i++) {
                BaseUserBuyDelivery info = deliveryInfo.getSameDeliveryNoList().get(i);
                GoodsItem goodsItem = new GoodsItem();
                goodsItem.setDelivery(info);
                goodsItem.setDeliveryInfo(deliveryInfo);
                goodsItem.setSingle(isSingle);
                // Only the first goods row is marked first.
                if (i == 0) {
                    goodsItem.setFirst(true);
                }
                adapter.addData(goodsItem);
            }
        } else { //单条物流商品
            // Without a shared list, a single row is built from the delivery itself, and no
            // separate delivery entry is set on it.
            GoodsItem goodsItem = new GoodsItem();
            goodsItem.setDeliveryInfo(deliveryInfo);
            goodsItem.setSingle(true);
            goodsItem.setFirst(true);
            adapter.addData(goodsItem);
        }
        // 添加物流状态信息
        StatusItem statusItem = new StatusItem();
        statusItem.setDeliveryInfo(deliveryInfo);
        adapter.addData(statusItem);
        // 添加物流明细信息
        for (int i = 0; i < data.size(); i++) {
            BuyOrderDeliveryNo100 item = data.get(i);
            DetailItem detailItem = new DetailItem();
            detailItem.setNode(item);
            // With three nodes, node 0 is first and node 2 is last; a single node is both, and an
            // empty list adds no node rows.
            detailItem.setFirst(i == 0);
            detailItem.setLast(i == data.size() - 1);
            // 当前节点与前节点状态是否相同
            if (i - 1 >= 0 && data.get(i - 1).getState() == item.getState()) {
                detailItem.setSameStateAsPrevious(true);
            }
            adapter.addData(detailItem);
        }
        // The list is redrawn once, after every row has been added.
        adapter.notifyDataSetChanged();
        refreshLayout.c();
        refreshLayout.o(false);
        refreshLayout.d(true);
    }

    @Override
    public void onLogisticsEmpty() {
        refreshLayout.c();
        refreshLayout.o(false);
        refreshLayout.d(true);
        statusView.showEmptyView("暂无物流信息~");
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_delivery_activity_detail);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        statusView = (LoadingDataStatusView) findViewById(R.id.status_view);

        // The key must match the one start() uses when it puts the extra.
        deliveryInfo = (UserBuyDelivery) getIntent().getSerializableExtra("deliveryInfo");

        presenter = new DeliveryDetailPresenter();
        // Attached before the refresh layout is wired, so the b callback can reach the presenter.
        presenter.onAttach(this);
        // SmartRefreshLayout 初始设置
        refreshLayout.m(true);
        refreshLayout.a(false);
        refreshLayout.a(new e() {
            @Override
            public void b(@NonNull j refreshLayout) {
                // Each b callback reloads the whole detail for the same delivery number; the a
                // callback does nothing.
                presenter.loadLogistics(deliveryInfo.getDeliveryNo());
            }

            @Override
            public void a(@NonNull j refreshLayout) {

            }
        });
        adapter = new LogisticsDetailAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.i();
        // 拨号时检查权限 callPhoneByCheckPermission
        adapter.setOnPhoneClickListener(new LogisticsHolder.OnPhoneClickListener() {
            @Override
            public void onPhoneClick(String phone) {
                DeliveryDetailActivity.this.callPhoneByCheckPermission(phone);
            }
        });
        // 设置间距
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Recomputed on each call, so it follows the current item count.
                int lastIndex = adapter.getItemCount() - 1;
                int index = parent.getChildAdapterPosition(view);
                //全部列表最后一条 底部15dp间距
                if (index == lastIndex) {
                    // 15 dp is converted to pixels for the current density.
                    outRect.bottom = DensityUtils.dip2px(DeliveryDetailActivity.this.getApplicationContext(), 15);
                }
                //全部列表第一条和第一条物流节点 顶部15dp间距
                int firstNodeIndex = deliveryInfo.getSameDeliveryNoList() != null
                        ? deliveryInfo.getSameDeliveryNoList().size() + 1 : 2;
                // Goods rows take indices 0 to n-1 and the status row takes n, so the first node
                // sits at n + 1. With 3 shared deliveries that is 4; without the list, one goods
                // row and the status row put it at 2. Any change to the row order in
                // onLogisticsLoaded must be matched here.
                if (index == 0 || index == firstNodeIndex) {
                    outRect.top = DensityUtils.dip2px(DeliveryDetailActivity.this.getApplicationContext(), 15);
                }
            }
        };
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onAttach call in onCreate.
        presenter.onDetach();
    }

    /**
     * Puts the delivery under the key that onCreate reads, then starts the screen from the given
     * context.
     */
    public static void start(Context context, UserBuyDelivery deliveryInfo) {
        Intent intent = new Intent(context, DeliveryDetailActivity.class);
        intent.putExtra("deliveryInfo", deliveryInfo);
        context.startActivity(intent);
    }
}
