/*
 * Shows a paged list of course evaluations together with the current user's own evaluation, and
 * lets the user open the commit screen when they have none. The activity builds an
 * EvaluateListPresenter with itself as the callback. reloadEvaluates resets paging and sends two
 * requests: type 1 fetches the user's own evaluation, which arrives in showEvaluateBean, and type
 * 2 fetches the first list page, which arrives in showEvaluates or onNoData. Pull-to-load-more
 * goes through loadPage and appendEvaluates, and an ON_COMMIT_EVALUATE_SUCCESS event received
 * through EventBus triggers the same reload.
 */
package com.zaltenex.newclass.studycenter.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.entity.EvaluateBean;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CourseEvaluateListAdapter;
import com.zaltenex.newclass.studycenter.coursedetail.bean.SubmitEvaluteInfo;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;
import com.lorlanex.android.studycenter.R;

import java.util.List;

import de.greenrobot.event.EventBus;

import rx.subscriptions.CompositeSubscription;

/**
 * 课程评价列表
 */
public class CourseEvaluateListActivity extends AppBaseActivity implements EvaluateListLoader.EvaluateListCallback,View.OnClickListener {
    private static final String EXTRA_HANDOUT_ID = "extra_handout_id";
    private static final String EXTRA_PRODUCT_TYPE = "extra_product_type";
    private static final String EXTRA_GOODS_ID = "extra_goods_id";
    private static final String EXTRA_PRODUCT_ID = "extra_product_id";
    private static final String EXTRA_OBEJ_NAME = "extra_obj_name";

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FOOTER = 1;

    private PullLoadMoreRecyclerView recyclerView;
    private LoadingDataStatusView loadingStatusView;
    private CourseEvaluateListAdapter adapter;
    private EvaluateListLoader presenter;
    private TextView commitButton;

    private int handoutId;
    private int productType;
    private int goodsId;
    private int productId;
    private String objName;
    private EvaluateBean evaluateBean;

    /**
     * @param context     context
     * @param handoutId   讲义id
     * @param productType 课程类型
     * @param goodsId     商品id
     * @param productId   产品id
     * @param name        名称
     */
    public static void start(Context context, int handoutId, int productType, int goodsId, int productId, String name) {
        // All five values travel as intent extras and are read back in onCreate, where a missing
        // int falls back to 0.
        Intent intent = new Intent(context, CourseEvaluateListActivity.class);
        intent.putExtra(EXTRA_HANDOUT_ID, handoutId);
        intent.putExtra(EXTRA_PRODUCT_TYPE, productType);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_OBEJ_NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_evaluate_list);
        // Registered here and unregistered in onDestroy, so greenrobot EventBus delivers posted
        // EventData to onEvent only while the activity is alive.
        EventBus.getDefault().register(this);

        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.course_evaluate_list_recycler_view);
        loadingStatusView = (LoadingDataStatusView) findViewById(R.id.course_evaluate_list_act_loading_status);
        commitButton = (TextView) findViewById(R.id.course_evaluate_list_act_ready_commit_evaluate);

        // Typed as the loader interface; the presenter keeps this activity as its callback and
        // adds its requests to getCompositeSubscription.
        presenter = new EvaluateListPresenter(this);

        adapter = new CourseEvaluateListAdapter(this);
        recyclerView.initLayoutManager();
        recyclerView.setAdapter(adapter);

        // Missing extras become 0, or null for the name; these values go unchanged into every
        // request and into buildSubmitInfo.
        handoutId = getIntent().getIntExtra(EXTRA_HANDOUT_ID, 0);
        productType = getIntent().getIntExtra(EXTRA_PRODUCT_TYPE, 0);
        goodsId = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);
        productId = getIntent().getIntExtra(EXTRA_PRODUCT_ID, 0);
        objName = getIntent().getStringExtra(EXTRA_OBEJ_NAME);

        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadListener() {
            @Override
            public void onLoadMore() {
                StatAgent2.onEvent(getApplicationContext(), "LessonsEvaluate_loading");
                // The next page is requested only when o.v.a.a.b.c.e returns true for the
                // application context; otherwise the network-unavailable toast is shown and the
                // load-more indicator is stopped so the list does not stay stuck loading.
                if (o.v.a.a.b.c.e(getApplicationContext())) {
                    // Type 2 is the list request; loadPage moves the presenter's offset forward
                    // one page before asking, e.g. from 0 to 12 on the first load-more after a
                    // reset.
                    presenter.loadPage(handoutId, productType, 2);
                } else {
                    ToastUtil.showSimpleMessage(getApplicationContext(), getString(R.string.network_not_available_new));
                    recyclerView.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onRefresh() {
                if (o.v.a.a.b.c.e(getApplicationContext())) {
                    // A pull refresh reloads both the own evaluation and the first page, without
                    // the blocking dialog.
                    reloadEvaluates(false);
                } else {
                    ToastUtil.showSimpleMessage(getApplicationContext(), getString(R.string.network_not_available_new));
                    recyclerView.setRefreshing(false);
                }
            }
        });
        commitButton.setOnClickListener(this);

        // Only this first load shows the loading dialog; later refreshes pass false.
        reloadEvaluates(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(EventData event) {
        // Any other event key is ignored.
        if (event.key == EventType.ON_COMMIT_EVALUATE_SUCCESS) {
            reloadEvaluates(false);
        }
    }

    /**
     * Packs the values read from the launch intent into the object handed to
     * CourseEvaluateCommitActivity; level always starts at 0.
     */
    protected SubmitEvaluteInfo buildSubmitInfo() {
        SubmitEvaluteInfo submitInfo = new SubmitEvaluteInfo();
        submitInfo.setId(handoutId);
        submitInfo.setContent(objName);
        submitInfo.setSubjectId(productType);
        submitInfo.setRating(goodsId);
        submitInfo.setState(productId);
        submitInfo.setLevel(0);
        return submitInfo;
    }

    private void reloadEvaluates(boolean showDialog) {
        // reset puts paging back to offset 0 so both requests start from the top; the type 1
        // request never shows the dialog, while the type 2 list request uses showDialog.
        presenter.reset();
        presenter.requestEvaluates(handoutId, productType, 1, false, true);
        presenter.requestEvaluates(handoutId, productType, 2, showDialog, true);
    }

    @Override
    public void showEvaluateBean(EvaluateBean bean) {
        // The stored bean decides in onNoData whether an empty list shows the empty-state view; a
        // non-null bean hides the empty view and the commit button, null shows the button.
        this.evaluateBean = bean;
        if (bean != null) {
            loadingStatusView.setVisibility(View.GONE);
            commitButton.setVisibility(View.GONE);
        }else {
            commitButton.setVisibility(View.VISIBLE);
        }
        adapter.setMyEvaluate(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEvaluates(List<EvaluateBean> list) {
        recyclerView.setRefreshing(false);
        // A full page means more may follow: with a page size of 12, 12 items enable load-more
        // while 7 disable it.
        if (list != null &&list.size() >= presenter.getPageSize()) {
            recyclerView.setHasMore(true);
        } else {
            recyclerView.setHasMore(false);
        }
        if (adapter != null) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendEvaluates(List<EvaluateBean> list) {
        // A null load-more page ends paging: both indicators stop and load-more is disabled.
        if (list != null) {
            adapter.addData(list);
            adapter.notifyDataSetChanged();

            recyclerView.setPullLoadMoreCompleted();
        } else {
            recyclerView.setRefreshing(false);
            recyclerView.setPullLoadMoreCompleted();
            recyclerView.setHasMore(false);
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void onNoData() {
        // With no list items, the empty-state notice appears only when the user has no own
        // evaluation either; otherwise the indicators stop and load-more is turned off, leaving
        // the own evaluation in the adapter.
        if (evaluateBean == null) {
            loadingStatusView.showEmptyView(getString(R.string.course_evaluate_list_empty_string_notice));
            loadingStatusView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setRefreshing(false);
            recyclerView.setPullLoadMoreCompleted();
            recyclerView.setHasMore(false);
        }
    }

    @Override
    public void onLoadEnd(boolean isRefresh) {
        // Called when a page comes back shorter than the page size; only an exhausted load-more,
        // not a refresh, tells the user there is no more data.
        recyclerView.setRefreshing(false);
        recyclerView.setPullLoadMoreCompleted();
        recyclerView.setHasMore(false);
        if (!isRefresh) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "没有更多数据");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.course_evaluate_list_act_ready_commit_evaluate) {
            StatAgent2.onEvent(getApplicationContext(), "LessonsEvaluate_clickEvaluate");
            CourseEvaluateCommitActivity.start(this, buildSubmitInfo());
        }
    }
}
