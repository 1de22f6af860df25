/*
 * Shows the recommended goods of one group in a pull-to-refresh list, opened through the
 * /recommendCourse route with a group id and a title. loadGoods fetches getGoodsGroupList on an io
 * thread and delivers on the main thread. The result switches the page between content, empty and
 * error states and fills GoodsListAdapter. While any loaded item is discounted-limit, TimerHandler
 * redraws every row once a second with a "time" payload. The timer stops while dragging and in
 * onStop, and restarts on scroll idle, on resume and after each successful load. Tapping an item
 * opens GoodsDetailActivity.
 */
package com.zaltenex.newclass.mall.goodslist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.NetworkUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.response.GoodsGroupRes;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.WeakHandler;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.sankuai.waimai.router.annotation.RouterUri;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 推荐课列表页面
 *
 */
@RouterUri(path ="/recommendCourse")
public class RecommendCourseListActivity extends ModuleBaseActivity {

    /**
     * These keys are shared by start(), which builds the route, and initExtraData, which reads the
     * values back.
     */
    private final static String EXTRA_GROUP_ID = "extra_group_id";
    private final static String EXTRA_TITLE = "extra_title";

    private HqwxRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TitleBar titleBar;
    private GoodsListAdapter adapter;

    /**
     * Created in initView; it drives the one-second countdown refresh through startTimer and
     * stopTimer.
     */
    private TimerHandler timerHandler;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_goods_list);
        // The order matters: initExtraData sets the title on titleBar, which initView looks up,
        // and loadGoods needs the groupId that initExtraData reads.
        initView();
        initExtraData();
        loadGoods(true);

    }

    private void initExtraData() {
        // If the intent has no group id this is null, and it is then passed unchanged to
        // getGoodsGroupList.
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        titleBar.setTitle(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning to the page, the countdown restarts only when some loaded item is
        // discounted-limit; onStop had stopped it.
        if (hasDiscountedLimit()) {
            startTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTimer();
    }

    private void stopTimer() {
        timerHandler.stop();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refresh_layout);
        // The list used throughout is the RecyclerView inside the refresh layout, not a separate
        // view from the layout file.
        recyclerView = refreshLayout.getRecyclerView();
        mLoadingDataStatusView = findViewById(R.id.loading_status_view);
        titleBar = findViewById(R.id.title_bar);
        refreshLayout.setRefreshEnabled(true);
        // refreshListener is a field initializer, so it already exists here; instance field
        // initializers run before onCreate.
        refreshLayout.setRefreshListeners(refreshListener);
        adapter = new GoodsListAdapter(this);
        adapter.setOnGoodsClickListener(new GoodsListAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(GoodsGroupListBean goods) {
                int goodsId = goods.id;
                GoodsDetailActivity.start(RecommendCourseListActivity.this, goodsId, "推荐课程列表页", "推荐课程列表");
            }
        });
        // This must be set before loadGoods runs or any scroll callback fires, because both reach
        // startTimer or stopTimer.
        timerHandler = new TimerHandler(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // No tick fires while the user drags. Once scrolling comes to rest, ticks resume
                // if a discounted-limit item exists. The settling state is ignored.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖拽中
                        stopTimer();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE://停止
                        if (hasDiscountedLimit()) {
                            startTimer();
                        }
                        break;
                    default:
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                //列表项间距，最后一项额外留出底部间距
                outRect.left = DensityUtils.dp2px(16);
                outRect.right = DensityUtils.dp2px(16);
                outRect.top = DensityUtils.dp2px(10);
                // Worked example with 5 items: positions 0 to 3 get 16dp on each side and 10dp on
                // top, and position 4 also gets 10dp below.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dp2px(10);
                }
            }
        });

        //页面错误状态布局的点击处理
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载数据
                mLoadingDataStatusView.setVisibility(View.GONE);
                // Passes true, like onCreate. The full-page loading view appears only if the
                // adapter is still empty.
                loadGoods(true);
            }
        });
    }

    private CombinedRefreshListener refreshListener = new CombinedRefreshListener() {

        @Override
        public void onRefresh(HqwxRefreshLayout refreshLayout) {
            // Without a network no request is made, and finishRefresh is called at once so the
            // pull indicator does not stay open.
            if (NetworkUtils.isNetworkConnected(RecommendCourseListActivity.this)) {
                loadGoods(false);
            } else {
                ToastUtil.showSimpleMessage(RecommendCourseListActivity.this, getString(R.string.network_not_available_new));
                refreshLayout.finishRefresh();
            }
        }

        @Override
        public void onLoadMore(HqwxRefreshLayout refreshLayout) {
        }
    };


    @Override
    public void showLoadingView() {
        // A pull-to-refresh over existing items does not cover the list with the full-page loading
        // view; only a missing or empty adapter shows it.
        if (adapter == null || adapter.isEmpty()) {
            super.showLoadingView();
        }
    }

    /**
     * 加载商品列表数据
     */
    private void loadGoods(boolean isFirstLoad) {
        mCompositeSubscription.add(DataApiFactory.getInstance().getLearningApi().getGoodsGroupList(groupId, "terminal_app_android")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsGroupRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both failure paths end the refresh indicator. showError hides the list
                        // and shows the error view, and a click on that view retries.
                        refreshLayout.finishRefresh();
                        showError(e);
                    }

                    @Override
                    public void onNext(GoodsGroupRes res) {
                        hideLoadingView();
                        refreshLayout.finishRefresh();
                        // There are three outcomes. Success with at least one item shows the list.
                        // Success with null or no items shows the empty view. A non-successful
                        // status becomes an ApiException carrying the status code and message.
                        if (res.isSuccessful()) {
                            if (res.data != null && res.data.size() > 0) {
                                showContent();
                                adapter.setData(res.data);
                                adapter.notifyDataSetChanged();
                                refreshLayout.setRefreshActive(true);
                                //刷新页面倒计时
                                startTimer();
                            } else {
                                showEmpty();
                            }
                        } else {
                            showError(new ApiException(res.getStatusCode(), res.getMessage()));
                        }
                    }
                })
        );
    }



    /**
     * Checks every item without stopping at the first match, and returns false for an empty list.
     */
    private boolean hasDiscountedLimit() {
        boolean hasDiscountedLimit = false;
        for (GoodsGroupListBean goodsGroupListBean : adapter.getDatas()) {
            if (goodsGroupListBean.isDiscountedLimit()) {
                hasDiscountedLimit = true;
            }
        }
        return hasDiscountedLimit;
    }

    private void showContent() {
        mLoadingDataStatusView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        // Only the status view changes here; the refresh layout keeps whatever visibility it had.
        mLoadingDataStatusView.showEmptyView(R.mipmap.ic_empty_course, getString(R.string.empty_category_course_list_notice));
    }

    private void showError(Throwable tr) {
        mLoadingDataStatusView.showErrorViewByThrowable(tr);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Receives the activity as ref with each message and acts on the what=0 ticks that startTimer
     * posts.
     */
    private static class TimerHandler extends WeakHandler<RecommendCourseListActivity> {

        public TimerHandler(RecommendCourseListActivity ref) {
            super(ref);
        }

        @Override
        protected void handleMessage(RecommendCourseListActivity ref, Message msg) {
            // Marks every row as changed with the "time" payload, so the adapter gets a
            // payload-carrying partial change instead of a full rebind.
            ref.adapter.notifyItemRangeChanged(0, ref.adapter.getItemCount(), "time");
            // Reschedules itself, so ticks repeat every second for as long as some item is
            // discounted-limit.
            if (ref.hasDiscountedLimit()) {
                ref.startTimer();
            }
        }
    }

    private void startTimer() {
        // Clearing any pending what=0 message first keeps at most one tick queued. For example,
        // onResume followed by a scroll idle within a second still yields one tick, not two.
        if (timerHandler.hasMessages(0)) {
            timerHandler.removeMessages(0);
        }
        // resume() pairs with the stop() call in stopTimer and runs before the next message is
        // sent.
        timerHandler.resume();
        timerHandler.sendMessageDelayed(timerHandler.obtainMessage(0), 1000);
    }

    public static void start(Context context, String groupId, String pageTitle) {
        // Routes to the same path as this class's @RouterUri annotation and uses the
        // EXTRA_GROUP_ID and EXTRA_TITLE constants that initExtraData reads.
        com.sankuai.waimai.router.common.b builder = new com.sankuai.waimai.router.common.b(
                context, "/recommendCourse");
        builder.b(EXTRA_GROUP_ID, groupId).b(EXTRA_TITLE, pageTitle)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

}
