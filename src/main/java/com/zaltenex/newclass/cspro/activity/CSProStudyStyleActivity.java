/*
 * Shows a list of study resources under a header that each subclass supplies. onCreate reads ids
 * from the launching intent, inflates the header into fl_header, binds the list and status views,
 * creates a StudyResourcePresenter and requests resources. Results come back through
 * showStudyResources, which either shows the empty state or hands the list to the subclass's
 * renderResources. Failures reported through showMasteryError show an error view that retries when
 * tapped. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProMasteryBean;
import com.velrono.data.server.cspro.entity.CSProStudyResourceBean;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.adapter.CSProRecyclerviewAdapter;
import com.zaltenex.newclass.cspro.presenter.StudyResourceContract;
import com.zaltenex.newclass.cspro.presenter.StudyResourcePresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 学习资源列表页的基类，头部布局由子类通过 getLayoutId() 提供
 */
public abstract class CSProStudyStyleActivity extends AppBaseActivity implements StudyResourceContract.StudyResourceView {

    protected String knowledgeName;
    protected int categoryId;
    protected long productId;
    protected int knowledgeId;
    protected int goodsId;
    protected int secondCategoryId;
    protected int pathSource;
    protected String planDate;
    protected StudyResourceContract.StudyResourcePresenter presenter;
    protected CSProRecyclerviewAdapter adapter;
    protected RecyclerView recyclerView;
    protected LoadingDataStatusView statusView;
    private LinearLayout dataLayout;
    protected TitleBar titleBar;
    protected ImageView shadowView;
    protected View lineView;

    // 头部布局，填充到 fl_header 中
    protected abstract int getLayoutId();

    /**
     * Hook that runs after views are bound and the spinner is showing, but before presenter and
     * adapter are created, so an override must not use either of them.
     */
    protected void onPrepareData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cspro_study_style);
        // Extras are read first, so categoryId and the other ids are set before any subclass hook
        // or the first load runs.
        initParams();

        ViewGroup flHeader = findViewById(R.id.fl_header);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // inflate(resId, root) attaches the header as a child of flHeader, so the returned view is
        // not needed.
        layoutInflater.inflate(getLayoutId(), flHeader);

        initViews();

        // The spinner stays up until showContent, showEmptyState or showErrorState replaces it.
        statusView.showLoadingProgressBarView();

        onPrepareData();

        presenter = new StudyResourcePresenter(this,
                DataApiFactory.getInstance().getProductApi());
        adapter = new CSProRecyclerviewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        titleBar.setRightVisibility(View.INVISIBLE);
        bindRetryClick();
        // Paired with the unregister in onDestroy; onEvent is empty here, so subclasses override
        // it to react to events.
        EventBus.getDefault().register(this);
        loadData();
    }


    /**
     * Missing numeric extras default to 0 and missing strings stay null; with no intent, every
     * field keeps its default.
     */
    protected void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            knowledgeName = intent.getStringExtra("intent_knowledge_name");
            categoryId = intent.getIntExtra("intent_category_id", 0);
            knowledgeId = intent.getIntExtra("intent_knowledge_id", 0);
            productId = intent.getLongExtra("intent_product_id", 0);
            goodsId = intent.getIntExtra("intent_goods_id", 0);
            secondCategoryId = intent.getIntExtra("intent_second_category_id", 0);
            pathSource = getIntent().getIntExtra("path_source", 0);
            // 计划日期
            planDate = getIntent().getStringExtra("plan_date");
        }
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initViews() {
        recyclerView = findViewById(R.id.cs_pro_kg_review_recycler_view);
        statusView = findViewById(R.id.cspro_review_data_status_view);
        dataLayout = findViewById(R.id.ll_data);
        titleBar = findViewById(R.id.title_bar);
        shadowView = findViewById(R.id.shadow);
        lineView = findViewById(R.id.line_view);
    }

    protected void loadData() {
        // Only categoryId, knowledgeId and productId are sent with the current token; a retry
        // reuses the same values.
        presenter.loadStudyResources(AccountHelper.getToken(), categoryId, knowledgeId, productId);
    }

    protected void bindRetryClick() {
        // The whole status view acts as the retry button: a tap shows the spinner again and
        // repeats loadData.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoadingProgressBarView();
                loadData();
            }
        });
    }

    @Override
    public void setPresenter(StudyResourceContract.StudyResourcePresenter presenter) {

    }

    public void onEvent(EventData event) {

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void showStudyResources(List<CSProStudyResourceBean> studyResourceList) {
        // A null or empty list, for example 0 items, shows the "暂无内容" placeholder and never calls
        // renderResources.
        if (null == studyResourceList || studyResourceList.size() <= 0) {
            showEmptyState();
            return;
        }

        showContent();

        renderResources(studyResourceList);
    }

    protected void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        statusView.showEmptyView(R.mipmap.cspro_no_knowledge_empty, "暂无内容");
    }

    protected void showErrorState() {
        recyclerView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        statusView.showErrorView();
    }

    @Override
    public void showMasteryError(Throwable e) {
        Logger.error(this, "onGetStudyResourceFailure", e);
        showErrorState();
    }


    protected abstract void renderResources(List<CSProStudyResourceBean> studyResourceList);

    protected void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        statusView.hide();
    }

    @Override
    public void showMastery(CSProMasteryBean mastery) {
    }

    /**
     * Left empty, so this callback changes nothing on screen unless a subclass overrides it.
     */
    @Override
    public void showStudyResourcesError(Throwable e) {

    }

    protected void onItemClick2(CSProStudyResourceBean item, int position) {

    }
}
