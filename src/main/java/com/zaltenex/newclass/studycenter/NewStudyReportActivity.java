/*
 * Shows one study report as a list of rows. initViews binds the views and click handlers.
 * readIntent then attaches a LinearLayoutManager and a ReportAdapter2 to recyclerView, so it needs
 * initViews to have run first. loadData asks StudyReportPresenter for the report using the account
 * token, goodsId and categoryId. showReport then either shows the empty state or hands the report
 * bean to the adapter and reveals the card. Clicks on the category label open the category dialog,
 * and the two share controls start building a share image.
 */
package com.zaltenex.newclass.studycenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.entity.StudyReportBean;
import com.velrono.data.server.entity.StudyReportModel;
import com.zaltenex.newclass.base.BaseStudyReportActivity;
import com.zaltenex.newclass.studycenter.studyreport.adapter.ReportAdapter2;
import com.zaltenex.newclass.studycenter.studyreport.weekreport.StudyReportPresenter;
import com.zaltenex.newclass.studycenter.studyreport.widget.StudyReportShareContentView;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.ShareImageContentView;
import com.lorlanex.android.studycenter.R;

import java.util.List;

public class NewStudyReportActivity extends BaseStudyReportActivity<StudyReportModel, StudyReportPresenter> {
    private TextView chooseCategoryView;
    private View bottomShare, shareIcon;
    private RecyclerView recyclerView;
    private ReportAdapter2 reportAdapter;
    private View cardView;
    private View bottomShareView;

    private void findViews() {
        recyclerView = findViewById(R.id.study_report_recycler_view);
        bottomShareView = findViewById(R.id.bootom_share);
        cardView = findViewById(R.id.card_view1);
        chooseCategoryView = findViewById(R.id._tv_choose_category);
        bottomShare = findViewById(R.id.bootom_share);
        shareIcon = findViewById(R.id.iv_share);
        bottomShare.setOnClickListener(this::onViewClicked);
        shareIcon.setOnClickListener(this::onViewClicked);
        chooseCategoryView.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected ShareImageContentView createShareImageView(boolean isGrade) {
        // The share view reports image loading to the base class's shareCallback.
        ShareImageContentView shareImageContentView = new StudyReportShareContentView(this);
        shareImageContentView.setOnLoadImageListener(shareCallback);
        return shareImageContentView;
    }


    @Override
    public void showReport(StudyReportModel data) {
        // A missing model, response or data payload each lead to the empty state, and the adapter
        // is left unchanged.
        if (data == null || data.getStudyReportBeanRes() == null || data.getStudyReportBeanRes().getData() == null) {
            showEmptyState();
            return;
        }
        showContent();
        StudyReportBean reportData = data.getStudyReportBeanRes().getData();
        // notifyDataSetChanged redraws every row, because only the bean was replaced and the
        // adapter is given no finer change information.
        reportAdapter.setReportBean(reportData);
        reportAdapter.notifyDataSetChanged();
        // The card becomes visible only after a report with data arrives.
        cardView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onLoadError(Throwable throwable) {
        super.onLoadError(throwable);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.include_study_report_data_layout;
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        int id = view.getId();
        // The share icon and the bottom bar take the same path, so either one builds the share
        // image.
        if (id == R.id._tv_choose_category) {
            showCategoryDialog();
        } else if (id == R.id.iv_share || id == R.id.bootom_share) {
            prepareShareImage(true);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViews();
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        showTitle = true;
        updateTitleVisibility();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        // Auto-measure lets the list size itself to its content.
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        reportAdapter = new ReportAdapter2();
        // The list hides its own share entry, since sharing is handled by the page's share
        // controls.
        reportAdapter.setShowShareEntry(false);
        recyclerView.setAdapter(reportAdapter);
    }

    @Override
    protected void onCategorySelected(String categoryName) {
        // The null check covers a selection that arrives before findViews has bound the label.
        if (chooseCategoryView != null) {
            chooseCategoryView.setText(categoryName);
        }
    }

    @Override
    public void onCategoriesLoaded(List<CSProCategoryRes.CSProCategory> categories) {
    }

    /**
     * Only the category id is put in the intent, under intent_category_id.
     */
    public static void start(Context cxt, int categoryId) {
        Intent intent = new Intent(cxt, NewStudyReportActivity.class);
        intent.putExtra("intent_category_id", categoryId);
        cxt.startActivity(intent);
    }

    @Override
    protected StudyReportPresenter createPresenter() {
        return new StudyReportPresenter();
    }

    @Override
    protected void loadData() {
        // The report request is skipped when no presenter exists.
        if (presenter != null) {
            ((StudyReportPresenter) presenter).getStudyReport(AccountHelper.getToken(), goodsId, categoryId);
        }
    }
}
