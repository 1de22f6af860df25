/*
 * Shows a user's exam-related services in one of two modes, chosen by the goods id extra. With
 * goods id 0 it shows category tabs over a paged list that groups services under header rows, and
 * it caches each category's first page. With any other goods id it shows one purchased goods'
 * services, and a bottom bar is shown or hidden once layout is done. An ExamServicePresenter loads
 * the data and calls back through the View2 methods, which turn beans into adapter items. Refund,
 * restudy and scholarship clicks first record the bean and a pending action. They then act on
 * status already on the bean, or fetch status and rerun the action in showServiceList. An EventBus
 * event after a successful request reloads status for the matching row.
 */
package com.zaltenex.newclass.studycenter.examservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.refund.ReFundStatusBean;
import com.velrono.data.server.refund.ReStudyStatusBean;
import com.velrono.data.server.refund.RefundRestudyStatusBean;
import com.velrono.data.server.sc.entity.ExamServiceBean;
import com.velrono.data.server.sc.entity.MyExamServiceItemBean;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.order.activity.ProxySignProgressActivity;
import com.zaltenex.newclass.studycenter.examservice.model.ExamServiceItem;
import com.zaltenex.newclass.studycenter.examservice.model.KefuItem;
import com.zaltenex.newclass.studycenter.examservice.model.ServiceTipItem;
import com.zaltenex.newclass.studycenter.examservice.presenter.ExamServiceContract;
import com.zaltenex.newclass.studycenter.examservice.presenter.ExamServicePresenter;
import com.zaltenex.newclass.studycenter.refund.RefundRequestActivity;
import com.zaltenex.newclass.studycenter.refund.RefundRequestReStudyStatusActivity;
import com.zaltenex.newclass.studycenter.refund.RestudyRequestActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 服务中心
 */
@RouterUri(interceptors = LoginInterceptor.class, path = "/examService")
public class NewExamServiceActivity extends AppBasePermissionActivity implements ExamServiceContract.View2 {

    private TitleBar titleBar;
    private HqwxRefreshLayout refreshLayout;
    private TabLayout tabLayout;
    /**
     * Not looked up by id: onCreate takes the list view from refreshLayout, so it exists only
     * after bindViews has run.
     */
    RecyclerView recyclerView;
    private TextView phoneNumberView;
    private TextView tipsView;
    /**
     * Hidden on the main tab; in goods mode it starts INVISIBLE and showMyServices later makes it
     * VISIBLE or GONE depending on whether the rows fill the list.
     */
    private View bottomLayout;

    /**
     * List adapter for both modes; categoryDataMap keeps the item lists it was given, keyed by
     * category, so tab switches can reuse them.
     */
    ExamServiceAdapter adapter;
    /**
     * Last bean handed to a refund, restudy or scholarship click handler.
     */
    private ExamServiceBean selectedBean;
    private ExamServiceRecommendCourseDialog recommendDialog;
    /**
     * Holds ACTION_RESTUDY, ACTION_REFUND or ACTION_SCHOLARSHIP; each click handler sets it before
     * it may ask the presenter for fresh status, and showServiceList reads it to rerun the same
     * handler once that status arrives.
     */
    private int pendingAction;
    /**
     * True when the screen opened with goods id 0; showData enables load more only in this mode.
     */
    private boolean isMainTab;

    /**
     * Goods context from the intent extras; in goods mode showMyServices copies these five values
     * onto every service bean, so the click handlers and request screens read them from the bean.
     */
    private int goodsId;
    private long orderId;
    private int buyType;
    private int secondCategoryId;
    /**
     * The action handlers get past their first checks only when a bean's isGoodsOutOfDate returns
     * true; otherwise they show the cannot-apply dialog.
     */
    private boolean goodsOutOfDate;

    private ExamServicePresenter presenter;

    /**
     * Key is presenter.categoryId at the time a first page arrives (0 for the 全部 tab); value is
     * the item list updateAdapterData built. Cleared in onDestroy.
     */
    private Map<Integer, ArrayList<ListItem>> categoryDataMap = new HashMap<>();

    /**
     * One listener serves both gestures; when o.v.a.a.b.c.e returns false each branch ends the
     * layout's animation itself, since no request will follow to end it.
     */
    private CombinedRefreshListener refreshListener = new CombinedRefreshListener() {
        @Override
        public void onRefresh(HqwxRefreshLayout refreshLayout) {
            if (o.v.a.a.b.c.e(NewExamServiceActivity.this)) {
                // Pull to refresh reloads without the loading dialog.
                loadData(false);
            } else {
                ToastUtil.showSimpleMessage(NewExamServiceActivity.this, getString(R.string.network_not_available));
                refreshLayout.finishRefresh();
            }
        }

        @Override
        public void onLoadMore(HqwxRefreshLayout refreshLayout) {
            if (o.v.a.a.b.c.e(NewExamServiceActivity.this)) {
                // Next-page results arrive in showMoreData, which switches load more on or off
                // from hasNextPage.
                presenter.getNextPageList(true);
            } else {
                ToastUtil.showSimpleMessage(NewExamServiceActivity.this, getString(R.string.network_not_available));
                refreshLayout.completeLoadMore();
            }
        }
    };


    /**
     * Order matters here: views are bound and the list view taken before the mode is chosen, and
     * the presenter is attached before the first request. The mode depends only on goodsId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_activity_exam_service);
        bindViews();
        recyclerView = refreshLayout.getRecyclerView();
        // Keys match those put by the six-argument start; start(Context) puts none, so goodsId
        // defaults to 0 and the main service-center mode is chosen.
        goodsId = getIntent().getIntExtra("extra_goods_id", 0);
        orderId = getIntent().getLongExtra("extra_goods_order_id", 0);
        buyType = getIntent().getIntExtra("extra_goods_buyType", 0);
        secondCategoryId = getIntent().getIntExtra("extra_second_category_id", 0);
        goodsOutOfDate = getIntent().getBooleanExtra("extra_goods_out_of_day", false);
        // After recreation the saved goods id from onSaveInstanceState replaces the intent value;
        // the other four extras still come from the intent.
        if (savedInstanceState != null) {
            goodsId = savedInstanceState.getInt("save_user_goods_id", 0);
        }
        // Registered here and unregistered in onDestroy so onEventMainThread receives EventData
        // while the screen lives.
        EventBus.getDefault().register(this);
        if (goodsId == 0) {
            isMainTab = true;
            titleBar.setTitle("服务中心");
            setTitle("服务中心");
            bottomLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (presenter != null) {
                        // Tab tags are the second category ids set in showCategories, with 0 for
                        // 全部; the value built from the tag becomes presenter.categoryId, which is
                        // also the key later used for categoryDataMap.
                        presenter.categoryId = v.a.a.c.t1.c.b(String.valueOf(tab.getTag()), 0);
                        // A category already loaded is shown from the cache with no request;
                        // otherwise the old rows are cleared first so the previous tab's rows
                        // don't remain while loading, then loadData(true) fetches it. Example:
                        // moving from 全部 to a category the first time makes a request; going back
                        // to 全部 reuses the cached list.
                        if (categoryDataMap.get(presenter.categoryId) != null) {
                            adapter.setData(categoryDataMap.get(presenter.categoryId));
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.clearData();
                            adapter.notifyDataSetChanged();
                            loadData(true);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            tabLayout.setVisibility(View.GONE);
            isMainTab = false;
            titleBar.setTitle("课程服务");
            setTitle("课程服务页");
            // Goods mode has no tab bar, so the list is stretched to the parent's full height.
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(layoutParams);
            // INVISIBLE rather than GONE keeps the bar's space in the layout until showMyServices
            // decides whether to show it.
            bottomLayout.setVisibility(View.INVISIBLE);
        }
        // Pull to refresh and load more stay off until the first list arrives in showData.
        // That method enables refresh, and enables load more only on the main tab.
        refreshLayout.setPushEnabled(false);
        refreshLayout.setRefreshEnabled(false);
        // Presenter初始化加载数据
        presenter = new ExamServicePresenter();
        // Attached before any load so the presenter has a view to call back.
        presenter.onAttach(this);
        // Pages hold 10 entries.
        presenter.setCustomOnePageCount(10);
        loadData(true);
        // Categories are requested in both modes; in goods mode the tabs they fill stay hidden.
        presenter.loadCategories();
        adapter = new ExamServiceAdapter(this);
        // Adapter buttons map to flows as follows: onDetailClick to refund, onEnterClick to
        // restudy, onUnsubscribeClick to scholarship, onEmptyAction to the after-sales phone
        // number.
        adapter.setListener(new ExamServiceAdapter.ItemActionListener() {
            @Override
            public void onCourseClick(ExamServiceBean data, int position) {
                if (data == null) return;
                ProxySignProgressActivity.start(NewExamServiceActivity.this, data.getGoodsId(), data.getBuyOrderId(), true);
            }

            @Override
            public void onDetailClick(ExamServiceBean data, int position) {
                handleRefundClick(data);
            }

            @Override
            public void onEnterClick(ExamServiceBean data, int position) {
                handleRestudyClick(data);
            }

            @Override
            public void onBuyClick(ExamServiceBean data, int position) {
                if (data == null) return;
                // Only 助学 and 答疑 services react; an enabled one just gets a toast, any other
                // starts a goods-group request whose result opens the recommend dialog through
                // showGoodsGroups or showGoodsGroupError.
                if (data.isZhuxueService()) {
                    if (data.isServiceEnable()) {
                        // 已开启，提示添加老师微信
                        ToastUtil.showSimpleMessage(NewExamServiceActivity.this, "您已开启助学服务，请尽快添加班主任老师微信");
                    } else {
                        requestGoodsGroups(data);
                    }
                } else if (data.isDayiService()) {
                    if (data.isServiceEnable()) {
                        ToastUtil.showSimpleMessage(NewExamServiceActivity.this, "您已开启答疑服务");
                    } else {
                        requestGoodsGroups(data);
                    }
                }
            }

            @Override
            public void onSubscribeClick(ExamServiceBean data, int position) {
                if (data == null) return;
                StatAgent2.onEvent(getApplicationContext(), "CommodityService_Agreement");
                // With both a goods id and an order id the unsigned-protocol screen opens for that
                // order; otherwise, as on the main tab where goodsId is 0, the goods protocol
                // opens with zero order id, buy type and category.
                if (goodsId > 0 && orderId > 0) {
                    RouteNavigator.startUnSignProtocol(NewExamServiceActivity.this, goodsId, orderId, buyType, secondCategoryId, 0);
                } else {
                    RouteNavigator.startGoodsProtocol(NewExamServiceActivity.this, goodsId, 0L, 0, 0);
                }
            }

            @Override
            public void onUnsubscribeClick(ExamServiceBean data, int position) {
                handleScholarshipClick(data);
            }

            @Override
            public void onEmptyAction() {
                callCustomerService();
            }
        });
        refreshLayout.setRefreshListeners(refreshListener);
        // The adapter's error state offers this retry, which reloads with the loading dialog.
        adapter.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "NewExamServiceActivity onClick:");
                loadData(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Releases what onCreate set up: the presenter is detached, cached category lists are dropped
     * and the EventBus registration is removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDetach();
        }
        if (categoryDataMap != null) {
            categoryDataMap.clear();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 绑定视图实例
     */
    private void bindViews() {
        // Every lookup expects the id in sc_activity_exam_service; the phone number view dials the
        // after-sales line.
        titleBar = findViewById(R.id.title_bar);
        refreshLayout = findViewById(R.id.service_refresh_layout);
        tabLayout = findViewById(R.id.tab_layout);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        tipsView = findViewById(R.id.tv_tips_bottom);
        bottomLayout = findViewById(R.id.bottom_layout);
        phoneNumberView.setOnClickListener(v -> onServiceNumberClick());
    }

    // goodsId 为 0 时加载全部服务列表，否则加载该商品的服务
    private void loadData(boolean showLoading) {
        // goodsId 0 asks for the paged list; any other goods id asks for that goods' services with
        // the account token and order details. showLoading is true for first load, tab switch and
        // retry, and false for pull to refresh.
        if (presenter != null) {
            if (goodsId == 0) {
                presenter.getRefreshList(showLoading);
            } else {
                presenter.loadExamServices(AccountHelper.getToken(), goodsId, orderId, buyType, showLoading);
            }
        }
    }

    // 电话客服
    private void callCustomerService() {
        // Passes the after-sales number string to the base class's callPhoneByCheckPermission.
        callPhoneByCheckPermission(getResources().getString(R.string.service_number_shouhou));
    }

    // 客服电话
    private void onServiceNumberClick() {
        callCustomerService();
    }

    /**
     * Used by onNoData: rows are removed and the adapter's empty state shown.
     */
    private void resetAdapter() {
        adapter.clearData();
        adapter.showEmptyState();
    }

    /**
     * Example: dialogType 退费 gives the message 暂无法申请退费服务 followed by a line asking the user to
     * wait for exam results. One button with no callback, not cancelable.
     */
    private void showCannotApplyDialog(String dialogType) {
        new CommonDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage("暂无法申请" + dialogType + "服务\n请等待考试成绩公布")
                .setRightButton("确定", null)
                .setCancelable(false)
                .build().show();
    }


    /**
     * Shows the error inside the list through the adapter's error state.
     */
    @Override
    public void showError(Throwable error) {
        handleError(error);
    }


    private void handleError(Throwable error) {
        adapter.showErrorState(error);
    }

    /**
     * Returns whether the shared loading dialog is active, not whether the list has rows.
     */
    @Override
    public boolean hasData() {
        return LoadingDialogUtils.isActive();
    }

    /**
     * Goods-mode result: each bean becomes one ExamServiceItem, and the bottom bar is decided
     * after layout.
     */
    @Override
    public void showMyServices(List<ExamServiceBean> data) {
        ArrayList<ListItem> itemList = new ArrayList<>();
        boolean hasServiceList = false;
        if (data != null && data.size() > 0) {
            for (ExamServiceBean serviceBean : data) {
                if (serviceBean.isZhuxueService()) {
                    hasServiceList = true;
                }
                // Beans are stamped with this screen's goods context, which the click handlers and
                // request screens read later.
                serviceBean.setBuyOrderId(orderId);
                serviceBean.setGoodsId(goodsId);
                serviceBean.setBuyType(buyType);
                serviceBean.setSecondCategoryId(secondCategoryId);
                serviceBean.setGoodsOutOfDate(goodsOutOfDate);
                ExamServiceItem examServiceItem = new ExamServiceItem(serviceBean);
                itemList.add(examServiceItem);
            }
        }
        // hasServiceList is true only if some bean is a 助学 service; without one a locked
        // placeholder row named 助学服务 with type 9 is appended. Example: two 答疑 beans give three
        // rows, the last one locked; null or empty data gives only the placeholder.
        if (!hasServiceList) {
            // 没有助学服务，需要显示
            ExamServiceBean tempServiceBean = new ExamServiceBean();
            // The placeholder gets only lock, type, name and category; its goods and order ids
            // stay at the bean's defaults.
            tempServiceBean.setLock(true);
            tempServiceBean.setType(9);
            tempServiceBean.setName("助学服务");
            tempServiceBean.setSecondCategoryId(secondCategoryId);
            itemList.add(new ExamServiceItem(tempServiceBean));
        }
        adapter.setData(itemList);
        adapter.notifyDataSetChanged();

        // Posted so it runs after the new rows are laid out and positions and heights are known.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                boolean isShowKefu = false;
                try {
                    if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // NO_POSITION means no row is fully visible, which leaves lastViewItem
                        // null and the bar shown.
                        int lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                        View lastViewItem = null;
                        if (lastCompletelyVisibleItem != RecyclerView.NO_POSITION) {
                            lastViewItem = layoutManager.findViewByPosition(lastCompletelyVisibleItem);
                        }
                        Rect rect = new Rect();
                        if (lastViewItem != null) {
                            lastViewItem.getGlobalVisibleRect(rect);
                            // The last fully visible row's global visible bottom is compared with
                            // the list's height; reaching it counts as the rows filling the list,
                            // so a KefuItem row is appended and the bottom bar hidden. Example:
                            // height 1500 and bottom 1520 adds the row; bottom 900 keeps the bar.
                            // A height of 0 keeps the bar.
                            if (recyclerView.getHeight() > 0 && rect.bottom >= recyclerView.getHeight()) {
                                isShowKefu = true;
                                KefuItem kefuItem = new KefuItem();
                                adapter.addData(kefuItem);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception leaves isShowKefu false, so the bottom bar becomes visible.
                    e.printStackTrace();
                }
                if (isShowKefu) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onNoData() {
        refreshLayout.markNoMoreData();
        resetAdapter();
    }

    @Override
    public void onNoMoreData() {
        refreshLayout.completeLoadMore();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("save_user_goods_id", goodsId);
    }

    // region 首页维护分类接口数据
    @Override
    public void showCategories(List<CSProCategoryRes.CSProCategory> data) {
        // Tabs are rebuilt from scratch: 全部 with tag 0 first, then one per category tagged with
        // its second category id and titled by its alias, or by its name when the alias is empty.
        // A null or empty list leaves only 全部.
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            TabLayout.Tab allTab = tabLayout.newTab()
                    .setText("全部").setTag(0);
            tabLayout.addTab(allTab);
            if (!CollectionUtils.isEmpty(data)) {
                for (CSProCategoryRes.CSProCategory category : data) {
                    TabLayout.Tab tab = tabLayout.newTab()
                            .setText(TextUtils.isEmpty(category.getCategoryAlias()) ? category.getSecondCategoryName() : category.getCategoryAlias())
                            .setTag(category.getSecondCategoryId());
                    tabLayout.addTab(tab);
                }
            }
        }
    }
    // endregion

    // region 退费相关
    private void handleRefundStatus(RefundRestudyStatusBean restudyStatus, ExamServiceBean serviceBean) {
        // Refund path for beans whose serviceType is not 3 and that have no refund application
        // yet: an order with other goods gets a toast, applyFlag opens the refund request with
        // type 1 and no service id, and anything else gets the cannot-apply dialog.
        ReFundStatusBean reFundBean = restudyStatus.reFund;
        if (reFundBean.otherGoodsFlag) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "订单中含有其他商品，暂不支持退费，请联系客服！");
        } else {
            if (reFundBean.applyFlag) {
                RefundRequestActivity.start(this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), 1, null);
            } else {
                showCannotApplyDialog("退费");
            }
        }
    }

    /**
     * Appends a later page below the current rows. A null or empty page adds nothing, but load
     * more is still switched on or off by hasNextPage.
     */
    @Override
    public void showMoreData(List<MyExamServiceItemBean> itemList, boolean hasNextPage) {
        if (itemList != null && itemList.size() > 0) {
            ArrayList<ListItem> items = buildItems(itemList);
            adapter.addData(items);
            adapter.notifyDataSetChanged();
        }
        refreshLayout.setLoadMoreEnabled(hasNextPage);
    }

    // 根据data转化成Item
    @NotNull
    private ArrayList<ListItem> buildItems(List<MyExamServiceItemBean> itemList) {
        // Each group with at least one service adds a ServiceTipItem header titled with the group
        // name, then one ExamServiceItem per service stamped with the group's goods id, order id,
        // buy type, category and out-of-date flag. Null groups and groups with null or empty lists
        // add nothing, not even a header. Example: groups with 2 and 0 services give 3 items.
        ArrayList<ListItem> dataList = new ArrayList<>();
        for (MyExamServiceItemBean itemBean : itemList) {
            if (itemBean != null && itemBean.getServiceList() != null && itemBean.getServiceList().size() > 0) {
                String tip = itemBean.getName();
                dataList.add(new ServiceTipItem(tip));
                for (ExamServiceBean examService : itemBean.getServiceList()) {
                    examService.setBuyOrderId(itemBean.getBuyOrderId());
                    examService.setGoodsId(itemBean.getGoodsId());
                    examService.setBuyType(itemBean.getBuyType());
                    examService.setSecondCategoryId(itemBean.getSecondCategoryId());
                    ExamServiceItem examServiceItem = new ExamServiceItem(examService);
                    examService.setGoodsOutOfDate(itemBean.isGoodsOutOfDate());
                    dataList.add(examServiceItem);
                }
            }
        }
        return dataList;
    }

    /**
     * Replaces the rows and caches the list under the presenter's current categoryId, so
     * onTabSelected can show it again without a request.
     */
    private void updateAdapterData(List<MyExamServiceItemBean> dataList) {
        ArrayList<ListItem> itemList = buildItems(dataList);
        adapter.setData(itemList);
        adapter.notifyDataSetChanged();
        // 保存到map中
        if (presenter != null) {
            categoryDataMap.put(presenter.categoryId, itemList);
        }
    }

    /**
     * Restudy path for beans whose serviceType is neither 3 nor 5 and that have no restudy
     * application: applyFlag with the limit reached gives a toast, applyFlag under the limit opens
     * the restudy request, and no applyFlag gives the cannot-apply dialog.
     */
    private void handleRestudyStatus(RefundRestudyStatusBean restudyStatus, ExamServiceBean serviceBean) {
        ReStudyStatusBean reStudyBean = restudyStatus.reStudy;
        if (reStudyBean.applyFlag) {
            if (reStudyBean.limitedFlag) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "已达到重学次数限制，不可申请重学！");
            } else {
                RestudyRequestActivity.start(this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), serviceBean.getSecondCategoryId());
            }
        } else {
            showCannotApplyDialog("重学");
        }
    }

    /**
     * Reply to loadServiceStatus. Only the first bean whose id matches the requested bean counts,
     * and no match does nothing. With needLogin true (the refresh after a successful request) the
     * fresh refund and restudy status is copied onto the displayed bean and the list redrawn. With
     * needLogin false (a click whose bean lacked status) the handler named by pendingAction runs
     * again with the fresh bean.
     */
    @Override
    public void showServiceList(List<ExamServiceBean> data, ExamServiceBean bean, boolean needLogin) {
        if (data == null || bean == null) {
            return;
        }
        for (ExamServiceBean serviceBean : data) {
            if (serviceBean.getId() == bean.getId()) {
                if (needLogin) {
                    // 更新对应的UI
                    bean.setReFund(serviceBean.getReFund());
                    bean.setReStudy(serviceBean.getReStudy());
                    adapter.notifyDataSetChanged();
                } else {
                    if (pendingAction == ACTION_RESTUDY) {
                        handleRestudyClick(serviceBean);
                    } else if (pendingAction == ACTION_REFUND) {
                        handleRefundClick(serviceBean);
                    } else if (pendingAction == ACTION_SCHOLARSHIP) {
                        handleScholarshipClick(serviceBean);
                    }
                }
                break;
            }
        }
    }

    /**
     * Scholarship path for serviceType 4 with no application yet: the same checks as
     * handleRefundStatus, but the request screen gets type 3 and the service id as a Long.
     */
    private void handleScholarshipStatus(RefundRestudyStatusBean restudyStatus, ExamServiceBean serviceBean) {
        ReFundStatusBean reFundBean = restudyStatus.reFund;
        if (reFundBean.otherGoodsFlag) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "订单中含有其他商品，暂不支持退费，请联系客服！");
        } else {
            if (reFundBean.applyFlag) {
                RefundRequestActivity.start(this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), 3, Long.valueOf(serviceBean.getId()));
            } else {
                showCannotApplyDialog("奖学金");
            }
        }
    }

    /**
     * 显示请求服务列表
     */
    @Override
    public void showData(List<MyExamServiceItemBean> data, boolean hasNextPage) {
        // First-page callback: refresh is enabled from now on and load more only on the main tab;
        // the refresh animation is ended and the rows replaced and cached.
        refreshLayout.setPushEnabled(isMainTab);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.finishRefresh();
        updateAdapterData(data);
    }

    /**
     * needLogin true marks the status refresh started by onEventMainThread, which fails silently;
     * click-started loads show the ApiException message or a generic retry toast, and each such
     * failure is logged.
     */
    @Override
    public void showServiceError(Throwable error, boolean needLogin) {
        if (needLogin) {
            return;
        }
        if (error instanceof ApiException) {
            ToastUtil.showSimpleMessage(NewExamServiceActivity.this, error.getMessage());
        } else {
            ToastUtil.showSimpleMessage(NewExamServiceActivity.this, "获取数据失败，请重试");
        }
        Logger.error(NewExamServiceActivity.this, "onGetGoodsRefundRestudyStatusFailed", error);
    }

    /**
     * A null bean drops the result; otherwise the recommend dialog opens with the groups.
     */
    @Override
    public void showGoodsGroups(List<GoodsGroupListBean> data, ExamServiceBean bean) {
        if (bean == null) {
            return;
        }
        showRecommendDialog(data, bean);
    }

    /**
     * On failure the dialog still opens, with a null group list.
     */
    @Override
    public void showGoodsGroupError(Throwable error, ExamServiceBean bean) {
        if (bean == null) {
            return;
        }
        showRecommendDialog((List<GoodsGroupListBean>) null, bean);
    }

    /**
     * With no rows the error state replaces the list so the retry action is reachable; with rows
     * already shown only a toast appears and they stay. Either way the refresh or load-more
     * animation is ended according to firstPage.
     */
    @Override
    public void onError(boolean firstPage, Throwable error) {
        if (adapter == null || adapter.getItemCount() == 0) {
            handleError(error);
        } else {
            ToastUtil.showSimpleMessage(NewExamServiceActivity.this, "获取数据失败，请重试");
        }
        refreshLayout.finishRefreshing(firstPage);
        Logger.error(this, "获取我的服务失败", error);
    }

    // endregion

    // region 点击事件响应
    private static final int ACTION_RESTUDY = 1; // 重学
    /**
     * Values stored in pendingAction and compared only in showServiceList.
     */
    private static final int ACTION_REFUND = 2; // 退费
    private static final int ACTION_SCHOLARSHIP = 4; // 奖学金

    // 点击【奖学金】
    private void handleScholarshipClick(ExamServiceBean serviceBean) {
        // Records the bean and pending action first, so a status reply can rerun this method. With
        // refund status on the bean a status bundle is built here: serviceType 5 when the bean is
        // a scholarship-or-restudy service, otherwise 4. Without it the status is fetched and
        // showServiceList calls back.
        if (serviceBean == null) {
            return;
        }
        this.selectedBean = serviceBean;
        this.pendingAction = ACTION_SCHOLARSHIP;
        ReFundStatusBean reFundBean = serviceBean.getReFund();
        if (reFundBean != null) {
            RefundRestudyStatusBean refundRestudyStatusBean = new RefundRestudyStatusBean();
            if (serviceBean.isScholarshipOrChongXueService()) {
                refundRestudyStatusBean.serviceType = 5;
            } else {
                refundRestudyStatusBean.serviceType = 4;
            }
            refundRestudyStatusBean.reFund = reFundBean;
            refundRestudyStatusBean.reStudy = serviceBean.getReStudy();
            handleScholarshipAction(refundRestudyStatusBean, serviceBean);
        } else {
            loadServiceStatus(serviceBean, false);
        }
    }

    // 点击【重学】
    private void handleRestudyClick(ExamServiceBean serviceBean) {
        // Needs restudy status on the bean, else fetches it. serviceType is 3 for
        // refund-or-restudy, else 5 for scholarship-or-restudy, else 1; refund-or-restudy is
        // tested first, so a bean matching both gets 3.
        if (serviceBean == null) {
            return;
        }
        this.selectedBean = serviceBean;
        this.pendingAction = ACTION_RESTUDY;
        ReStudyStatusBean reStudyBean = serviceBean.getReStudy();
        if (reStudyBean != null) {
            RefundRestudyStatusBean refundRestudyStatusBean = new RefundRestudyStatusBean();
            if (serviceBean.isTuiFeiOrChongXueService()) {
                refundRestudyStatusBean.serviceType = 3;
            } else if (serviceBean.isScholarshipOrChongXueService()) {
                refundRestudyStatusBean.serviceType = 5;
            } else {
                refundRestudyStatusBean.serviceType = 1;
            }
            refundRestudyStatusBean.reStudy = reStudyBean;
            refundRestudyStatusBean.reFund = serviceBean.getReFund();
            handleRestudyAction(refundRestudyStatusBean, serviceBean);
        } else {
            loadServiceStatus(serviceBean, false);
        }
    }

    // 点击【退费】
    private void handleRefundClick(ExamServiceBean serviceBean) {
        // Needs refund status on the bean, else fetches it. serviceType is 3 for
        // refund-or-restudy, otherwise 2, so a scholarship-or-restudy bean takes the plain refund
        // path.
        if (serviceBean == null) {
            return;
        }
        this.selectedBean = serviceBean;
        this.pendingAction = ACTION_REFUND;
        ReFundStatusBean reFundBean = serviceBean.getReFund();
        if (reFundBean != null) {
            RefundRestudyStatusBean refundRestudyStatusBean = new RefundRestudyStatusBean();
            if (serviceBean.isTuiFeiOrChongXueService()) {
                refundRestudyStatusBean.serviceType = 3;
            } else {
                refundRestudyStatusBean.serviceType = 2;
            }
            refundRestudyStatusBean.reFund = reFundBean;
            refundRestudyStatusBean.reStudy = serviceBean.getReStudy();
            handleRefundAction(refundRestudyStatusBean, serviceBean);
        } else {
            loadServiceStatus(serviceBean, false);
        }
    }

    // 获取服务商品组合
    private void requestGoodsGroups(ExamServiceBean bean) {
        // The same bean comes back with the result in showGoodsGroups or showGoodsGroupError.
        if (presenter != null) {
            presenter.loadGoodsGroups(AccountHelper.getToken(), bean);
        }
    }

    /**
     * needLogin is passed through to showServiceList and showServiceError: false from the click
     * handlers, true from onEventMainThread. A null bean sends nothing.
     */
    private void loadServiceStatus(ExamServiceBean serviceBean, boolean needLogin) {
        if (presenter != null && serviceBean != null) {
            presenter.loadServiceList(serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(),
                    serviceBean.getSecondCategoryId(), AccountHelper.getToken(), serviceBean, needLogin);
        }
    }

    // 点击【重学】，2/2
    private void handleRestudyAction(RefundRestudyStatusBean restudyStatus, ExamServiceBean serviceBean) {
        // The click is counted before any check, and nothing proceeds unless isGoodsOutOfDate is
        // true. Types 3 and 5 are combined services where one application excludes the other:
        // refundApplyFlag on the restudy status means the other kind was applied for. Then only an
        // existing restudy application with status 2 opens the status screen; otherwise a toast
        // names scholarship for type 5 or refund for type 3.
        StatAgent2.onEvent(getApplicationContext(), "MyLearning_CourseDetail_CourseService_clickRelearn");
        if (!serviceBean.isGoodsOutOfDate()) {
            showCannotApplyDialog("重学");
            return;
        }
        int serviceType = restudyStatus.serviceType;
        if (serviceType == 3 || serviceType == 5) {
            ReStudyStatusBean reStudyBean = restudyStatus.reStudy;
            if (reStudyBean.refundApplyFlag) {
                // 存在申请
                if (reStudyBean.restudyApply != null) {
                    if (reStudyBean.restudyApply.status == 2) {
                        RefundRequestReStudyStatusActivity.launchWithBean(
                                this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), serviceBean.getSecondCategoryId(), restudyStatus, 2);
                    } else {
                        if (restudyStatus.serviceType == 5) {
                            ToastUtil.showSimpleMessage(getApplicationContext(), "已申请奖学金，无法申请重学哦！");
                        } else {
                            ToastUtil.showSimpleMessage(getApplicationContext(), "已申请退费，无法申请重学哦！");
                        }
                    }
                } else {
                    if (restudyStatus.serviceType == 5) {
                        ToastUtil.showSimpleMessage(getApplicationContext(), "已申请奖学金，无法申请重学哦！");
                    } else {
                        ToastUtil.showSimpleMessage(getApplicationContext(), "已申请退费，无法申请重学哦！");
                    }
                }
            } else {
                // No conflicting application: without a restudy application, applyFlag and
                // limitedFlag choose between the limit toast, a confirm dialog leading to the
                // restudy request and the cannot-apply dialog; an existing application opens its
                // status screen.
                if (reStudyBean.restudyApply == null) {
                    // 申请重学为空
                    if (reStudyBean.applyFlag) {
                        // 是否次数限制超限不可申请
                        if (reStudyBean.limitedFlag) {
                            ToastUtil.showSimpleMessage(getApplicationContext(), "已达到重学次数限制，不可申请重学！");
                        } else {
                            // Type 5 uses the scholarship-specific notice text.
                            int content = R.string.only_choose_restudy_notice;
                            if (restudyStatus.serviceType == 5) {
                                content = R.string.only_choose_restudy_notice_1;
                            }
                            new CommonDialog.Builder(this)
                                    .setTitle(R.string.tips)
                                    .setMessage(getString(content))
                                    .setLeftButton(R.string.cancel, null)
                                    .setRightButton("确定", new CommonDialog.OnDialogButtonClickListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog, int which) {
                                            RestudyRequestActivity.start(
                                                    NewExamServiceActivity.this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), serviceBean.getSecondCategoryId());
                                        }
                                    })
                                    .setCancelable(false)
                                    .build().show();
                        }
                    } else {
                        showCannotApplyDialog("重学");
                    }
                } else {
                    // 进去查看申请重学详情
                    RefundRequestReStudyStatusActivity.launchWithBean(
                            this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), serviceBean.getSecondCategoryId(), restudyStatus, 2);
                }
            }
        } else {
            // Other types: an existing application opens the status screen, else
            // handleRestudyStatus decides. The last launchWithBean argument is 2 on every restudy
            // path, 1 on refund paths and 3 on scholarship paths.
            ReStudyStatusBean reStudyBean = restudyStatus.reStudy;
            if (reStudyBean.restudyApply == null) {
                handleRestudyStatus(restudyStatus, serviceBean);
            } else {
                // 进去查看申请重学详情
                RefundRequestReStudyStatusActivity.launchWithBean(
                        this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), serviceBean.getSecondCategoryId(), restudyStatus, 2);
            }
        }
    }

    // 点击【退费】，2/2
    private void handleRefundAction(RefundRestudyStatusBean restudyStatus, ExamServiceBean serviceBean) {
        // Counted before any check and blocked unless isGoodsOutOfDate is true. Type 3 is the
        // combined refund-or-restudy service: restudyApplyFlag means a restudy application exists,
        // and then only a refund application with status -1 opens the status screen; anything else
        // gets the toast.
        StatAgent2.onEvent(getApplicationContext(), "MyLearning_CourseDetail_CourseService_clickRefund");
        if (!serviceBean.isGoodsOutOfDate()) {
            // 不可以退费
            showCannotApplyDialog("退费");
            return;
        }
        if (restudyStatus.serviceType == 3) {
            ReFundStatusBean reFundBean = restudyStatus.reFund;
            if (reFundBean.restudyApplyFlag) {
                // 存在重学申请
                ReFundStatusBean.ReFundApplyBean reFundApply = restudyStatus.reFund.reFundApply;
                if (reFundApply != null && reFundApply.status == -1) {
                    RefundRequestReStudyStatusActivity.launchWithBean(
                            this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), serviceBean.getSecondCategoryId(), restudyStatus, 1);
                } else {
                    ToastUtil.showSimpleMessage(getApplicationContext(), "已申请重学，无法申请退费哦");
                }
            } else {
                // No restudy application: without a refund application, the other-goods flag and
                // then applyFlag choose between a toast, a confirm dialog opening the refund
                // request with type 1, and the cannot-apply dialog; an existing refund application
                // opens its status screen.
                if (reFundBean.reFundApply == null) {
                    // 申请退费为空
                    if (reFundBean.otherGoodsFlag) {
                        // 订单含有其他商品，暂不支持退费
                        ToastUtil.showSimpleMessage(getApplicationContext(), "订单中含有其他商品，暂不支持退费，请联系客服！");
                    } else {
                        if (reFundBean.applyFlag) {
                            // 确认后跳转到申请退费
                            new CommonDialog.Builder(this)
                                    .setTitle(R.string.tips)
                                    .setMessage(getString(R.string.only_choose_refund_notice))
                                    .setLeftButton(R.string.cancel, null)
                                    .setRightButton("确定", new CommonDialog.OnDialogButtonClickListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog, int which) {
                                            RefundRequestActivity.start(
                                                    NewExamServiceActivity.this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), 1, null);
                                        }
                                    })
                                    .setCancelable(false)
                                    .build().show();
                        } else {
                            showCannotApplyDialog("退费");
                        }
                    }
                } else {
                    // 进去查看申请退费详情
                    RefundRequestReStudyStatusActivity.launchWithBean(
                            this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), serviceBean.getSecondCategoryId(), restudyStatus, 1);
                }
            }
        } else {
            // 非重学+退费状态
            ReFundStatusBean reFundBean = restudyStatus.reFund;
            // Other types take the simpler path in handleRefundStatus unless an application
            // already exists.
            if (reFundBean.reFundApply == null) {
                handleRefundStatus(restudyStatus, serviceBean);
            } else {
                // 进去查看申请退费详情
                RefundRequestReStudyStatusActivity.launchWithBean(
                        this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), serviceBean.getSecondCategoryId(), restudyStatus, 1);
            }
        }
    }

    // 点击【奖学金】，2/2
    private void handleScholarshipAction(RefundRestudyStatusBean restudyStatus, ExamServiceBean serviceBean) {
        // The one-year flag is read from the bean's own refund status, which the click handler
        // passes on only when it is non-null. It is checked before the out-of-date flag, so an
        // expired scholarship gets its toast even when applying is not yet possible. Unlike the
        // other two actions, no stat event is sent.
        if (!serviceBean.getReFund().scholarshipOneYearFlag) {
            // 已过期，无法申请
            ToastUtil.showSimpleMessage(this, "已过期，无法申请");
            return;
        }
        if (!serviceBean.isGoodsOutOfDate()) {
            showCannotApplyDialog("奖学金");
            return;
        }
        // Type 4: no application goes to handleScholarshipStatus; an existing one opens the status
        // screen in mode 3.
        if (restudyStatus.serviceType != 5) {
            ReFundStatusBean reFundBean = restudyStatus.reFund;
            if (reFundBean.reFundApply == null) {
                handleScholarshipStatus(restudyStatus, serviceBean);
                return;
            }
            // 进去查看申请详情
            RefundRequestReStudyStatusActivity.launchWithBean(
                    this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), serviceBean.getSecondCategoryId(), restudyStatus, 3);
        } else {
            // 在重学+奖学金状态
            ReFundStatusBean reFundBean = restudyStatus.reFund;
            // Type 5 combines restudy and scholarship; restudyApplyFlag is read from the refund
            // status, and a restudy application status of -1 decides between the status screen and
            // a toast.
            if (reFundBean.restudyApplyFlag) {
                // 存在重学申请
                ReStudyStatusBean reStudy = restudyStatus.reStudy;
                if (reStudy != null && reStudy.restudyApply != null && reStudy.restudyApply.status == -1) {
                    RefundRequestReStudyStatusActivity.launchWithBean(
                            this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), serviceBean.getSecondCategoryId(), restudyStatus, 3);
                } else {
                    ToastUtil.showSimpleMessage(getApplicationContext(), "已申请重学，无法申请奖学金哦");
                }
            } else {
                // Without a restudy application the flow mirrors the combined refund path, but
                // confirming calls startWithUpdate with type 3, the service id and true.
                if (reFundBean.reFundApply == null) {
                    if (reFundBean.otherGoodsFlag) {
                        // 订单含有其他商品，暂不支持奖学金
                        ToastUtil.showSimpleMessage(getApplicationContext(), "订单中含有其他商品，暂不支持奖学金，请联系客服！");
                    } else {
                        if (reFundBean.applyFlag) {
                            // 显示对话框
                            new CommonDialog.Builder(this)
                                    .setTitle(R.string.tips)
                                    .setMessage(getString(R.string.only_choose_scholarship_notice))
                                    .setLeftButton(R.string.cancel, null)
                                    .setRightButton("确定", new CommonDialog.OnDialogButtonClickListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog, int which) {
                                            RefundRequestActivity.startWithUpdate(
                                                    NewExamServiceActivity.this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), 3, Long.valueOf(serviceBean.getId()), true);
                                        }
                                    })
                                    .setCancelable(false)
                                    .build().show();
                        } else {
                            showCannotApplyDialog("奖学金");
                        }
                    }
                } else {
                    // 进去查看申请详情
                    RefundRequestReStudyStatusActivity.launchWithBean(
                            this, serviceBean.getGoodsId(), serviceBean.getBuyOrderId(), serviceBean.getBuyType(), serviceBean.getSecondCategoryId(), restudyStatus, 3);
                }
            }
        }
    }

    /**
     * The dialog is built on first use and reused after that; from the bean, only whether it is a
     * 答疑 service is passed along.
     */
    private void showRecommendDialog(List<GoodsGroupListBean> goodsGroups, ExamServiceBean serviceBean) {
        if (recommendDialog == null) {
            recommendDialog = new ExamServiceRecommendCourseDialog(NewExamServiceActivity.this);
        }
        recommendDialog.showCourses(goodsGroups, serviceBean.isDayiService());
    }
    // endregion

    public static void start(Context context, int goodsId, long orderId, int buyType, int secondCategoryId,
                             boolean goodsOutOfDate) {
        // Extra keys must match those read in onCreate. FLAG_ACTIVITY_NEW_TASK allows starting
        // from a context that is not an activity.
        new DefaultUriRequest(context, "/examService")
                .putExtra("extra_goods_id", goodsId)
                .putExtra("extra_goods_order_id", orderId)
                .putExtra("extra_goods_buyType", buyType)
                .putExtra("extra_second_category_id", secondCategoryId)
                .putExtra("extra_goods_out_of_day", goodsOutOfDate)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * No extras, so goodsId reads as 0 and the screen opens in main-tab mode.
     */
    public static void start(Context context) {
        new DefaultUriRequest(context, "/examService")
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * 处理退费/重学申请成功的事件，刷新对应服务的状态
     * @param event
     */
    public void onEventMainThread(EventData event) {
        // Only refund or restudy success events are handled. The first ExamServiceItem whose bean
        // has the event's order id and goods id gets its status reloaded with needLogin true, so
        // showServiceList updates that bean in place and errors stay silent. Header and kefu rows
        // are skipped.
        if (event.key == EventType.ON_REQUEST_REFUND_RESTUDY_SUCCESS) {
            int goodsId = (int) event.get("intent_goods_id");
            long buyOrderId = (long) event.get("intent_buy_order_id");
            List<ListItem> allData = adapter.getDatas();
            if (allData != null && allData.size() > 0) {
                for (ListItem item : allData) {
                    if (item != null && item instanceof ExamServiceItem) {
                        ExamServiceItem examServiceItem = (ExamServiceItem) item;
                        ExamServiceBean data = examServiceItem.getData();
                        if (data != null && data.getBuyOrderId() == buyOrderId
                                && data.getGoodsId() == goodsId) {
                            loadServiceStatus(data, true);
                            break;
                        }
                    }
                }
            }
        }
    }
}
