/*
 * Shows goods related to one course in a RecyclerView and keeps the visible rows ticking.
 * onCreateView reads ids from the arguments, builds the adapter and list, then attaches the
 * presenter and loads. With an orderId above 0 it asks for upgrade and recommend lists together;
 * otherwise it asks for recommendations by goods id. The presenter answers through
 * onUpgradeListLoaded, onMoreFineCourseLoaded or a failure callback, which fill the adapter or
 * switch it to its empty or error state. While the adapter holds data, a handler message rebinds
 * the visible rows each second. Dragging and onStop halt this; scroll idle and onResume restart
 * it.
 */
package com.zaltenex.newclass.studycenter.goods;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.sc.entity.MoreFineCourseModel;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.studycenter.categorylist.StudyGoodsDetailActivity;
import com.zaltenex.newclass.studycenter.goods.adapter.CommonGoodsCardAdapter;
import com.zaltenex.newclass.studycenter.goods.model.GoodsCardItem;
import com.zaltenex.newclass.studycenter.goods.model.TypeNameItem;
import com.zaltenex.newclass.studycenter.goods.model.UpgradeItem;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.WeakHandler;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class GoodsCardRelatedFragment extends AppBaseFragment implements GoodsCardRelatedContract.GoodsCardRelatedView {
    CommonGoodsCardAdapter adapter;
    private RecyclerView recyclerView;
    GoodsCardRelatedPresenter presenter;
    /**
     * Its message 0 drives the once-a-second rebind of visible rows; the fragment itself arrives
     * in handleMessage as the reference.
     */
    private VisibleItemRefreshHandler refreshHandler;

    /**
     * Only newInstanceWithoutOrder puts this flag in the arguments, so fragments made by
     * newInstance read it as false.
     */
    private boolean notUseLoadingDialog; // 当前页面是否不使用 Loading Dialog 样式显示的 Loading
    private int goodsId;
    private long orderId;
    private boolean isUpgrade;

    private static final String KEY_GOODS_ID = "extra_goods_id";
    private static final String KEY_ORDER_ID = "extra_order_id";
    private static final String KEY_IS_UPGRADE = "extra_is_upgrade";//是否升级课程
    private static final String KEY_NOT_USER_LOADING_DIALOG = "extra_not_use_loading_dialog";//是否不使用 Loading dialog 样式的 loading

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_goods_related, null);
        initViews(root);
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance or newInstanceWithoutOrder.
        goodsId = getArguments().getInt(KEY_GOODS_ID);
        orderId = getArguments().getLong(KEY_ORDER_ID);
        isUpgrade = getArguments().getBoolean(KEY_IS_UPGRADE, false);
        notUseLoadingDialog = getArguments().getBoolean(KEY_NOT_USER_LOADING_DIALOG, false);
        adapter = new CommonGoodsCardAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshHandler = new VisibleItemRefreshHandler(this);
        // In order mode the list gets no top padding. In goods-only mode it gets 15dp, converted
        // to pixels.
        if (orderId > 0) {
            recyclerView.setPadding(0, 0, 0, 0);
        } else {
            recyclerView.setPadding(0, DensityUtils.dp2px(15.0F), 0, 0);
        }
        // 设置重试事件
        adapter.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same request path as the first load, with the same loading
                // style, because orderId and the flag are unchanged.
                loadGoods(notUseLoadingDialog);
            }
        });
        adapter.setListener(new CommonGoodsCardAdapter.CardClickListener() {
            @Override
            public void onCardClicked(View v, GoodsGroupListBean item, int viewType) {
                // A card of view type 1 opens the detail page with the current goods id, the order
                // id and the item's goods id (narrowed from long to int) as upgrade context. Every
                // other card passes zeros for all three.
                if (viewType == 1) {
                    GoodsDetailActivity.startUpgrade(v.getContext(), item.id, goodsId, orderId, (int) item.getGoodsId());
                } else {
                    GoodsDetailActivity.startUpgrade(v.getContext(), item.id, 0, 0, 0);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Rows are not rebound while the user drags. The timer restarts on idle, but only
                // when the adapter has data.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        stopRefreshTimer();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        refreshTimerIfHasData();
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The presenter must be attached before loadGoods runs, since loadGoods does nothing while
        // presenter is null.
        presenter = new GoodsCardRelatedPresenter();
        presenter.onAttach(this);
        loadGoods(notUseLoadingDialog);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onStop, so the per-second rebind runs only while the fragment is visible and
        // holds data.
        refreshTimerIfHasData();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshTimer();
    }

    /**
     * orderId decides the path: above 0 gives the combined request, where isUpgrade is passed and
     * the flag is not. Otherwise the request by goods id runs with the given loading flag.
     */
    public void loadGoods(boolean notUseLoadingDialog) {
        if (presenter != null) {
            if (orderId > 0) {
                presenter.requestUpgradeAndRecommendGoods(AccountHelper.getToken(), orderId, goodsId, isUpgrade);
            } else {
                presenter.requestUpgradeGoods(AccountHelper.getToken(), goodsId, notUseLoadingDialog);
            }
        }
    }

    @Override
    protected String title() {
        return "课程中心课程推荐";
    }

    private void showErrorView(Throwable e) {
        if (adapter == null) return;
        adapter.showErrorState(e);
    }

    private void showEmptyView() {
        if (adapter == null) return;
        adapter.showEmptyState();
    }

    /**
     * Guards the timer: false when there is no adapter or it reports itself empty.
     */
    private boolean adapterHasData() {
        return adapter != null && !adapter.isEmpty();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // 隐藏加载框
        super.hideLoading();
    }

    /**--------------------- MVP View --------------------------*/

    @Override
    public void onUpgradeListLoaded(List<GoodsGroupListBean> RES) {
        // A null or empty list leads to the empty state. Otherwise each bean has its special-price
        // label display turned on and is wrapped in a GoodsCardItem, keeping server order.
        if (RES != null && RES.size() > 0) {
            boolean hasSetShowTeJiaLabel = false;
            List<ListItem> items = new ArrayList<>();
            for (GoodsGroupListBean bean : RES) {
                GoodsCardItem item = new GoodsCardItem(bean);
                bean.setShowTeJiaLabel(true);
                if (!hasSetShowTeJiaLabel && bean.isHasTeJiaLabel()) {
                    hasSetShowTeJiaLabel = true;
                }
                items.add(item);
            }
            // The data is replaced wholesale. The timer then starts, because adapterHasData is now
            // true.
            adapter.setData(items);
            adapter.notifyDataSetChanged();
            refreshTimerIfHasData();
            if (getActivity() != null) {
                if (getActivity() instanceof StudyGoodsDetailActivity) {
                }
            }
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onUpgradeListFailed(Throwable e) {
        showErrorView(e);
        Logger.e(this, "onGetUserUpgradeAndRecommendListFailure", e);
    }

    @Override
    public void onRecommendListFailed(Throwable e) {
        showErrorView(e);
        Logger.e(this, "onGetRecommendListByGoodsIdFailure", e);
    }

    @Override
    public void onMoreFineCourseLoaded(MoreFineCourseModel RES) {
        // 显示精品课程推荐
        if (RES != null && RES.isNotEmpty()) {
            // Item order is: an upgrade title, every upgrade item, a recommend title, then at most
            // three recommend cards. Example: 2 upgrades and 5 recommends give 1 + 2 + 1 + 3 = 7
            // items. A section with a null or empty list adds no title.
            List<ListItem> items = new ArrayList<>();
            List<GoodsGroupListBean> recommendList = RES.getRecommendList();
            List<GoodsGroupListBean> upgradeList = RES.getUpgradeList();
            // 升级专享
            if (upgradeList != null && upgradeList.size() > 0) {
                // 标题：升级专享
                TypeNameItem upgradeTitleItem = new TypeNameItem("升级专享");
                items.add(upgradeTitleItem);
                // 升级列表
                for (GoodsGroupListBean upgradeGoods : upgradeList) {
                    UpgradeItem item = new UpgradeItem(upgradeGoods);
                    items.add(item);
                }
            }
            // 精品推荐，只取前3项
            if (recommendList != null && recommendList.size() > 0) {
                // 标题：精品推荐
                TypeNameItem recommendTitleItem = new TypeNameItem("精品推荐");
                items.add(recommendTitleItem);
                // 推荐列表
                int count = Math.min(recommendList.size(), 3);
                for (int i = 0; i < count; i++) {
                    GoodsGroupListBean recommend = recommendList.get(i);
                    GoodsCardItem item = new GoodsCardItem(recommend);
                    items.add(item);
                }
            }
            adapter.setData(items);
            adapter.notifyDataSetChanged();
            refreshTimerIfHasData();
        } else {
            // Reached when the model is null or isNotEmpty reports false.
            showEmptyView();
        }
    }

    /**
     * True when there is no adapter or its data list is null or has no entries. It reads getDatas,
     * while adapterHasData uses isEmpty.
     */
    public boolean isAdapterEmpty() {
        return adapter == null || adapter.getDatas() == null || adapter.getDatas().size() <= 0;
    }

    /**
     * Used for order mode. The loading-dialog flag is left out, so the fragment reads it as false.
     */
    public static GoodsCardRelatedFragment newInstance(int goodsId, long orderId, boolean isUpgrade) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_GOODS_ID, goodsId);
        bundle.putLong(KEY_ORDER_ID, orderId);
        bundle.putBoolean(KEY_IS_UPGRADE, isUpgrade);
        GoodsCardRelatedFragment fragment = new GoodsCardRelatedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param goodsId 所需要的课程ID
     * @param notUseLoadingDialog 是否不使用 Loading Dialog 样式显示 Loading
     */
    public static GoodsCardRelatedFragment newInstanceWithoutOrder(int goodsId, boolean notUseLoadingDialog) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_GOODS_ID, goodsId);
        bundle.putBoolean(KEY_NOT_USER_LOADING_DIALOG, notUseLoadingDialog);
        GoodsCardRelatedFragment fragment = new GoodsCardRelatedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews(View root) {
        recyclerView = root.findViewById(R.id.goods_recycler_view);
    }

    private static class VisibleItemRefreshHandler extends WeakHandler<GoodsCardRelatedFragment> {
        public VisibleItemRefreshHandler(GoodsCardRelatedFragment reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(GoodsCardRelatedFragment reference, Message msg) {
            // Returns early when the fragment, adapter or list is gone; the chain then stops,
            // because it is re-armed only at the end.
            if (reference == null || reference.adapter == null || reference.recyclerView == null) return;
            final RecyclerView recyclerView = reference.recyclerView;
            // 找到屏幕内所有的ItemView
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // 只用同一个约定的"time用于刷新",触发后只需要刷新
            reference.adapter.notifyItemRangeChanged(firstVisibleItemPosition, lastVisibleItemPosition - firstVisibleItemPosition + 1, "time");
            // Re-arming here keeps the one-second loop running while the adapter has data.
            reference.refreshTimerIfHasData();
        }
    }

    private void refreshTimerIfHasData() {
        if (adapterHasData()) startRefreshTimer();
    }

    /**
     * Any pending message 0 is removed first, so at most one tick is queued. resume is called
     * before sending, which lets a tick follow an earlier stop.
     */
    private void startRefreshTimer() {
        if (refreshHandler.hasMessages(0)) {
            refreshHandler.removeMessages(0);
        }
        refreshHandler.resume();
        refreshHandler.sendMessageDelayed(refreshHandler.obtainMessage(0), 1000);
    }

    /**
     * Delegates to the handler's stop; startRefreshTimer calls resume again before the next send.
     */
    private void stopRefreshTimer() {
        refreshHandler.stop();
    }
}
