/*
 * Shows a user's point total and a paged list of point-spending records. The total comes from the
 * "credit" intent extra written by launch, and initView renders it once. The list is driven by an
 * IntegrationCoastPresenter, which initView creates and which reports back through dataCallback.
 * Pull-down calls refresh and pull-up calls loadNextPage, each only when c.e returns true. The
 * callbacks then fill or extend the adapter, switch statusView between loading, empty, error and
 * hidden, and end the matching refresh or load-more indicator.
 */
package com.zaltenex.newclass.integration;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.integration.entity.IntegrationCoastInfo;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.integration.adapter.IntegrationUsedDetailAdapter;
import com.zaltenex.newclass.integration.presenter.IntegrationCoastPresenter;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;

import java.util.List;

import o.v.a.a.b.c;

/**
 * @Description 积分消费记录类页面
 */
public class IntegrationUsedDetailActivity extends ModuleBaseActivity {
    private static final String EXTRA_KEY_CREDIT = "credit"; //用户总积分
    /**
     * Read from the intent in onCreate, with a default of 0, before initView formats it into
     * totalScoreView.
     */
    private int credit;//用户总积分
    private TextView totalScoreView; // 总积分
    private PullLoadMoreRecyclerView recyclerView; //上拉加载控件
    private IntegrationUsedDetailAdapter adapter; //适配器
    protected LoadingDataStatusView statusView; //加载状态View
    private IntegrationCoastPresenter presenter; //逻辑层接口
    /**
     * PullLoadMoreRecyclerView 加载更多监听
     */
    private PullLoadMoreRecyclerView.PullLoadListener loadMoreListener = new PullLoadMoreRecyclerView.PullLoadListener() {

        @Override
        public void onRefresh() {
            // When c.e returns false no request is made and no callback will follow, so the
            // refresh spinner is stopped here.
            if (c.e(IntegrationUsedDetailActivity.this)) {
                presenter.refresh();
            } else {
                ToastUtil.showSimpleMessage(IntegrationUsedDetailActivity.this,
                        getString(R.string.network_not_available));
                recyclerView.setRefreshing(false);
            }
        }

        @Override
        public void onLoadMore() {
            // As in onRefresh, the load-more footer is completed here directly because no
            // presenter callback will arrive to end it.
            if (c.e(IntegrationUsedDetailActivity.this)) {
                presenter.loadNextPage();
            } else {
                ToastUtil.showSimpleMessage(IntegrationUsedDetailActivity.this,
                        getString(R.string.network_not_available_new));
                recyclerView.setPullLoadMoreCompleted();
            }
        }
    };

    IntegrationCoastPresenter.Callback dataCallback = new IntegrationCoastPresenter.Callback() {

        @Override
        public void showLoadingDialog() {
            statusView.showLoadingProgressBarView();
        }

        @Override
        public void dismissLoadingDialog() {

        }


        @Override
        public void onGetListData(List<IntegrationCoastInfo> infoList) {
            // A null or empty page leaves statusView in its current state. The adapter is still
            // cleared, so a refresh replaces the rows rather than appending to them.
            if (infoList != null && infoList.size() > 0) {
                statusView.hide();
            }
            adapter.clearData();
            adapter.setData(infoList);
            adapter.notifyDataSetChanged();
            recyclerView.setRefreshing(false);
        }

        @Override
        public void onGetMoreListData(List<IntegrationCoastInfo> data) {
            if (data != null && data.size() > 0) {
                statusView.hide();
            }
            // Appends to the existing rows, unlike onGetListData, which clears them first.
            adapter.addData(data);
            adapter.notifyDataSetChanged();

            recyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void onNoData() {
            statusView.showEmptyView("暂无积分详细信息");
            recyclerView.setRefreshing(false);
        }

        @Override
        public void onNoMoreData() {
            // Ends both indicators because this can follow either a refresh or a load-more, and
            // stops further load-more requests.
            recyclerView.setRefreshing(false);
            recyclerView.setPullLoadMoreCompleted();
            recyclerView.setHasMore(false);
            // 没有更多信息提示
            if (presenter.getCurrentPage() > 1) {
                // Shown only when the presenter reports a current page above 1, so a list that
                // fits on its first page ends without a toast.
                ToastUtil.showSimpleMessage(IntegrationUsedDetailActivity.this, "没有更多信息 了");
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Both indicators are stopped because the failing request may have been a refresh or a
            // load-more.
            statusView.showErrorView();
            recyclerView.setRefreshing(false);
            recyclerView.setPullLoadMoreCompleted();
        }
    };

    private void initView() {
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.recycler_view);
        statusView = (LoadingDataStatusView) findViewById(R.id.status_view);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the status view in any state retries through the same path as pull-down,
                // but without the c.e check.
                presenter.refresh();
            }
        });
        recyclerView.setOnPullLoadMoreListener(loadMoreListener);
        adapter = new IntegrationUsedDetailAdapter(this);
        // The spinner is turned on before the first load so it is already visible. The callbacks
        // turn it off.
        recyclerView.setRefreshing(true);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(adapter);
        // The presenter is created only here, so onCreate must call initView before its first
        // loadNextPage.
        presenter = new IntegrationCoastPresenter(mCompositeSubscription);
        presenter.setCallback(dataCallback);

        // 总积分
        totalScoreView = (TextView) findViewById(R.id.text_total_score);
        // The prefix "总积分 " is four characters long, so the spans from index 4 to the end cover
        // only the number. For credit 120 the text is "总积分 120" (length 7), and indices 4 to 7 are
        // drawn at 24dp in #EFA430.
        SpannableString spannableString = new SpannableString(
                "总积分 " + credit);
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), 4,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EFA430")), 4,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalScoreView.setText(spannableString);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initView, which builds the total-score text from credit.
        credit = getIntent().getIntExtra(EXTRA_KEY_CREDIT, 0);

        setContentView(R.layout.activity_integration_used_detailed);
        initView();
        presenter.loadNextPage();
        // The status view shows loading until rows arrive; onGetListData hides it only for a
        // non-empty list.
        statusView.showLoadingProgressBarView();
    }

    /**
     * Starts this page with the given total under the same key that onCreate reads.
     */
    public static void launch(Context context, int credit) {
        Intent intent = new Intent(context, IntegrationUsedDetailActivity.class);
        intent.putExtra(EXTRA_KEY_CREDIT, credit);
        context.startActivity(intent);
    }

    @Override
    protected boolean isUIFullScreen() {
        return true;
    }
}
