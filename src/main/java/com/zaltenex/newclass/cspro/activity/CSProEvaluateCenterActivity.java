/*
 * Shows the evaluation records for one goods id and lets the user start a test or open a report
 * from each row. onCreate reads goodsId and fromButton, wires the row listener, attaches
 * EvaluateRecordPresenter and requests the records; the presenter answers through
 * showEvaluateRecords or showEvaluateError. A first-time guide dialog appears over filled content
 * when PrefStore allows it, and tapping the status view hides it and repeats the request.
 * onDestroy detaches the presenter.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProEvaluateRecordBean;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.adapter.CSProRecyclerviewAdapter;
import com.zaltenex.newclass.cspro.entity.CSProEvaluateType;
import com.zaltenex.newclass.cspro.holder.EvaluateViewHolder;
import com.zaltenex.newclass.cspro.presenter.CSProEvaluateRecordContract;
import com.zaltenex.newclass.cspro.presenter.EvaluateRecordPresenter;
import com.zaltenex.newclass.cspro.studyplan.EvaluateRecordItem;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;
import com.yy.android.educommon.widget.GuideController;
import com.yy.android.educommon.widget.GuideDialog;

import java.util.ArrayList;
import java.util.List;

public class CSProEvaluateCenterActivity  extends AppBaseActivity implements CSProEvaluateRecordContract.View2 {

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private LoadingDataStatusView statusView;
    private ConstraintLayout rootLayout;

    private CSProRecyclerviewAdapter adapter;
    private EvaluateRecordPresenter presenter;
    /**
     * The same key is written by startWithButton and read in onCreate; launches through start
     * leave it unset, so fromButton becomes 0.
     */
    private static String EXTRA_FROM_BUTTON = "extra_from_button";
    private int goodsId;
    private int fromButton;

    private void findViews() {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.cs_pro_evaluate_recycler_view);
        rootLayout = findViewById(R.id.constraint_layout_root);
        statusView = findViewById(R.id.data_status_view);
    }

    /**
     * The presenter null check lets this run before the presenter is created, in which case
     * nothing is requested.
     */
    private void loadEvaluateRecords() {
        if (presenter != null) {
            presenter.loadEvaluateRecords(AccountHelper.getToken(), goodsId, fromButton);
        }
    }

    @Override
    public void showEvaluateError(Throwable throwable) {
        showErrorView();
        Logger.error(this, "获取入学评测中心数据失败" , throwable);
    }

    @Override
    public void showEvaluateRecords(List<CSProEvaluateRecordBean> records) {
        // Each record becomes one EvaluateRecordItem row; a null or empty list shows the empty
        // view instead.
        if (records != null && records.size() > 0) {
            showContentView();
            ArrayList<ListItem> data = new ArrayList<>();
            for (CSProEvaluateRecordBean bean : records) {
                EvaluateRecordItem item = new EvaluateRecordItem();
                item.record = bean;
                data.add(item);
            }
            adapter.setData(data);
            adapter.notifyDataSetChanged();
            // showGuide runs only when markFirstTimeKey returns false for this key, and only after
            // the adapter already holds the rows.
            if (!PrefStore.getInstance().markFirstTimeKey("cspro_evaluate_center_guide")) {
                showGuide();
            }
        } else {
            showEmptyView();
        }
    }

    public void showEmptyView() {
        rootLayout.setVisibility(View.GONE);
        statusView.showEmptyView("暂无内容~");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cspro_evaluate_center);

        findViews();
        // A missing extra gives goodsId 0, which is still sent with every request and every
        // launched page.
        goodsId = getIntent().getIntExtra("intent_goods_id", 0);
        fromButton = getIntent().getIntExtra(EXTRA_FROM_BUTTON, 0);
        adapter = new CSProRecyclerviewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both callbacks ignore a null evaluateType and pass false as their last argument to the
        // page they start.
        adapter.setExpandListener(new EvaluateViewHolder.OnEvaluateClickListener() {
            @Override
            public void onStartTest(CSProEvaluateType evaluateType) {
                if (evaluateType == null) return;
                CSProAdmissionAssessmentActivity.start(CSProEvaluateCenterActivity.this, goodsId, evaluateType, false);
            }

            @Override
            public void onViewReport(CSProEvaluateType evaluateType, String evaluateTestId) {
                if (evaluateType == null) return;
                CSProEvaluateReportActivity.start(CSProEvaluateCenterActivity.this, goodsId, evaluateTestId, evaluateType, false);
            }
        });
        recyclerView.setAdapter(adapter);
        presenter = new EvaluateRecordPresenter();
        // onAttach runs before the first request, and onDetach in onDestroy pairs with it.
        presenter.onAttach(this);
        loadEvaluateRecords();

        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the status view is hidden here; rootLayout stays gone until showContentView
                // runs on a non-empty result.
                statusView.hide();
                loadEvaluateRecords();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }


    public void showErrorView() {
        rootLayout.setVisibility(View.GONE);
        statusView.showErrorView();
    }



    public void showGuide() {
        // Inflates a single tips view whose tv_know button calls controller.onComplete.
        GuideDialog guideDialog = new GuideDialog(this, new GuideDialog.GuideViewProvider() {
            @Override
            public View createGuideView(GuideController controller, int index) {
                View view = LayoutInflater.from(CSProEvaluateCenterActivity.this).inflate(R.layout.cspro_layout_guide_evaluate_center_tips, null);
                view.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.onComplete();
                    }
                });
                return view;
            }
        });
        guideDialog.show(getWindow().getDecorView());
    }

    public void showContentView() {
        rootLayout.setVisibility(View.VISIBLE);
        statusView.hide();
    }

    public static void start(Context context, int courseId) {
        Intent intent = new Intent(context, CSProEvaluateCenterActivity.class);
        intent.putExtra("intent_goods_id", courseId);
        // With FLAG_ACTIVITY_CLEAR_TOP, if this activity is already in the task, the activities
        // above it are cleared instead of another copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as start, plus the fromButton value that onCreate reads and sends with every records
     * request.
     */
    public static void startWithButton(Context context, int courseId, int fromButton) {
        Intent intent = new Intent(context, CSProEvaluateCenterActivity.class);
        intent.putExtra("intent_goods_id", courseId);
        intent.putExtra(EXTRA_FROM_BUTTON, fromButton);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
