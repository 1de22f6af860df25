/*
 * Shows a study report for one goods item. It reads the second category from the intent alongside
 * the base class's fields, then asks the presenter to load a report for the selected category.
 * onReportLoaded fills the progress bars, the knowledge pie chart and the study-length section,
 * and keeps the report bean for building a share image. Picking week or month sets weekSelected
 * and releases any prepared share resources. The category list starts with a "全部" entry with id 0,
 * and server categories are appended to it once.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.server.cspro.entity.CSProStduyReportStudyProgressBean;
import com.velrono.data.server.cspro.entity.CSProStudyReportBean;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProStudyReportModel;
import com.zaltenex.newclass.base.BaseStudyReportActivity;
import com.zaltenex.newclass.cspro.presenter.StudyReportStatisticsPresenter;
import com.zaltenex.newclass.cspro.widget.CSProLineChart;
import com.zaltenex.newclass.cspro.widget.CSProSegmentedBarLayout;
import com.zaltenex.newclass.cspro.widget.CSProShareStudyReportContentView;
import com.zaltenex.newclass.cspro.widget.CSProStudyReportKnowledgeDistributionBottomLayout;
import com.zaltenex.newclass.cspro.widget.CSProStudyReportStudyLengthBottomLayout;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.ShareImageContentView;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import java.util.List;

public class CSProStudyReportActivity extends BaseStudyReportActivity<CSProStudyReportModel, StudyReportStatisticsPresenter> {
    private LinearLayout segmentedContainer;
    private TextView knowledgeDistributionTitle;
    private TextView studyProgressLabel;
    private TextView todayKnowledgeLabel;
    private TextView notMasteryText;
    private TextView improvingText;
    private TextView masteryText;
    private TextView firstStatText;
    private TextView secondStatText;
    private TextView totalStudyLengthText;
    private TextView chooseWeekOrMonthText;
    private TextView chooseStudyLengthText;
    private CSProLineChart lineChart;
    private View bottomShareView;
    private TextView goodsNameText;
    private TextView chooseCategoryText;
    private CSProStudyReportKnowledgeDistributionBottomLayout knowledgeDistributionLayout;
    private CSProStudyReportStudyLengthBottomLayout studyLengthLayout;
    private ConstraintLayout knowledgeEmptyLayout;
    private View bottomShareButton;
    private View shareIconView;

    /**
     * The last successfully loaded report, null until then. Sharing is skipped while it is null.
     */
    private CSProStudyReportBean studyReportBean;
    private int secondCategoryId;
    private String secondCategoryName;
    
    /**
     * Only the second-category extras are read here; missing ones give 0 and null.
     */
    private void getIntentData(){
        Intent intent = getIntent();
        secondCategoryId = intent.getIntExtra("intent_second_category_id", 0);
        secondCategoryName = intent.getStringExtra("intent_second_category_name");
    }

    @Override
    protected ShareImageContentView createShareImageView(boolean sharePyq) {
        CSProShareStudyReportContentView shareImageContentView = new CSProShareStudyReportContentView(this);
        shareImageContentView.setOnLoadImageListener(shareCallback);
        // 选择展示 周/月
        shareImageContentView.setStudyReportShareData(studyReportBean, weekSelected);
        return shareImageContentView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        segmentedContainer = findViewById(R.id.ll_segmentedview_container);
        knowledgeDistributionTitle = findViewById(R.id.tv_knowledge_distribution);
        studyProgressLabel = findViewById(R.id.tv_study_progress_label);
        todayKnowledgeLabel = findViewById(R.id.tv_today_knowledge_label);
        notMasteryText = findViewById(R.id.tv_not_mastery);
        improvingText = findViewById(R.id.tv_improving);
        masteryText = findViewById(R.id.tv_mastery);
        firstStatText = findViewById(R.id.tv_1);
        totalStudyLengthText = findViewById(R.id.tv_sum_study_length);
        secondStatText = findViewById(R.id.tv_2);
        chooseStudyLengthText = findViewById(R.id.tv_choose_study_length);
        chooseWeekOrMonthText = findViewById(R.id.tv_choose_week_or_month);
        lineChart = findViewById(R.id.chart);
        bottomShareView = findViewById(R.id.bootom_share);
        goodsNameText = findViewById(R.id.tv_goods_name);
        chooseCategoryText = findViewById(R.id._tv_choose_category);
        knowledgeDistributionLayout = findViewById(R.id.widget_knowledge_distribution);
        studyLengthLayout = findViewById(R.id.study_length_bottom_layout);
        knowledgeEmptyLayout = findViewById(R.id.cl_knowledge_empty);
        bottomShareButton = findViewById(R.id.bootom_share);
        shareIconView = findViewById(R.id.iv_share);

        // All three clicks go through onViewClicked, which first lets the base class handle the
        // view.
        bottomShareButton.setOnClickListener(v -> CSProStudyReportActivity.this.onViewClicked(v));
        shareIconView.setOnClickListener(v -> CSProStudyReportActivity.this.onViewClicked(v));
        chooseCategoryText.setOnClickListener(v -> CSProStudyReportActivity.this.onViewClicked(v));
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        final int viewId = view.getId();
        if (viewId == R.id._tv_choose_category) {
            showCategoryDialog();
        } else if (viewId == R.id.iv_share || viewId == R.id.bootom_share) {
            if (studyReportBean != null) {
                prepareShareImage(true);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cspro_include_study_report_data_layout;
    }

    @Override
    protected void loadData() {
        if (presenter != null) {
            presenter.joinPlan(AccountHelper.getToken(), selectedCategoryId, goodsId);
        }
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        getIntentData();
        selectedCategoryId = categoryId;
        showTitle = true;
        updateTitleVisibility();
        // 设置
        goodsNameText.setText(goodsName);

        // 初始化全部分类
        CSProCategoryRes.CSProCategory allCategory = new CSProCategoryRes.CSProCategory();
        // The "全部" placeholder sits at index 0, so server categories begin at index 1. That is why
        // onReportLoaded checks size > 1 and reads get(1).
        allCategory.setCategoryId(0);
        allCategory.setName("全部");
        this.categories.add(allCategory);

        studyLengthLayout.setOnSelectRangeClickListener(new CSProStudyReportStudyLengthBottomLayout.OnSelectRangeClickListener() {
            @Override
            public void onMonthSelect() {
                //选择了月
                CSProStudyReportActivity.this.weekSelected = false;
                releaseShareResources();
            }

            @Override
            public void onWeekSelect() {

                //选择了周
                CSProStudyReportActivity.this.weekSelected = true;
                releaseShareResources();
            }
        });

        // INVISIBLE hides the category chooser but keeps its layout space.
        chooseCategoryText.setVisibility(View.INVISIBLE);
    }

    /**
     * courseId is stored under the category key, and goodsId is written as a long.
     */
    public static void start(Context context, long goodsId, String goodsName, int courseId,
                             int secondCategoryId, String secondCategoryName) {
        Intent intent = new Intent(context, CSProStudyReportActivity.class);
        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_goods_name", goodsName);
        intent.putExtra("intent_category_id", courseId);
        intent.putExtra("intent_second_category_id", secondCategoryId);
        intent.putExtra("intent_second_category_name", secondCategoryName);
        context.startActivity(intent);
    }

    @Override
    protected void onCategorySelected(String categoryName) {
        if (chooseCategoryText != null) {
            chooseCategoryText.setText(categoryName);
        }
    }

    @Override
    protected StudyReportStatisticsPresenter createPresenter() {
        return new StudyReportStatisticsPresenter();
    }

    @Override
    public void onReportLoaded(CSProStudyReportModel csProStudyReportModel) {
        // A null at any level shows the empty state and leaves studyReportBean as it was.
        if (csProStudyReportModel == null || csProStudyReportModel.getCsProStudyReportRes() == null ||
                csProStudyReportModel.getCsProStudyReportRes().getData() == null) {
            showEmptyState();
            return;
        }

        showContent();
        studyReportBean = csProStudyReportModel.getCsProStudyReportRes().getData();

        // The notice is reset to GONE on every load, so a previous report's excluded state does
        // not linger.
        knowledgeEmptyLayout.setVisibility(View.GONE);

        if(studyReportBean.getIsExcludedCategory() == 1){
            //有分类被排除
            knowledgeEmptyLayout.setVisibility(View.VISIBLE);
        }
        // The avatar and the mobile number (as user name) go into the bean for the share view.
        studyReportBean.setAvatar(AccountHelper.getAvatar());
        studyReportBean.setUserName(AccountHelper.getMobile());
        //显示学习进度
        showSegmentedBars(studyReportBean);

        //知识掌握度
        knowledgeDistributionLayout.setPieViewData(studyReportBean.getNotMasteredKnowledgeCount(),
                studyReportBean.getImprovingKnowledgeCount(), studyReportBean.getMasteryKnowledgeCount(),true);

        // Server categories are appended only once, only from a successful response for category
        // 0. categoriesLoaded keeps repeated loads from duplicating them.
        if (!categoriesLoaded && csProStudyReportModel.getCategoryId() == 0
                  && csProStudyReportModel.getCsProCategoryRes() != null && csProStudyReportModel
                  .getCsProCategoryRes().isSuccessful()) {
              this.categories.addAll(csProStudyReportModel.getCsProCategoryRes().getData());
              categoriesLoaded = true;
        }

        // A size above 1 means at least one real category besides the placeholder. For a nonzero
        // category id, the matching entry's name is copied into the bean.
        if (this.categories != null && this.categories.size() > 1) {
              if (csProStudyReportModel.getCategoryId() > 0) {
                  for (CSProCategoryRes.CSProCategory tag : this.categories) {
                      if (tag.getCategoryId() == csProStudyReportModel.getCategoryId()) {

                          studyReportBean.setCategoryName(tag.getCategoryName());
                          break;
                      }
                  }
              }

              studyReportBean.setSecondCategoryName(this.categories.get(1).getSecondCategoryName());
        }

        // updateReportData sees the second-category name taken from the list. The intent's name
        // then overwrites it, so later shares use the name passed in.
        updateReportData(studyReportBean);

        //第二分类名称是上级传入，优先使用；
        studyReportBean.setSecondCategoryName(secondCategoryName);
    }

    @Override
    public void onCategoriesLoaded(List<CSProCategoryRes.CSProCategory> data) {

    }

    private void updateReportData(CSProStudyReportBean contentBean){
        if(contentBean == null){
            return;
        }

        // The total study length is displayed with an "h" suffix.
        totalStudyLengthText.setText(contentBean.getTotalStudyLength() + "h");

        studyLengthLayout.setStudyRoportData(contentBean, weekSelected);


    }

    /**
     * The container is rebuilt on every load, with bars in order video, live, homework, then
     * paper.
     */
    private void showSegmentedBars(CSProStudyReportBean data) {
        // 清除之前的视图
        segmentedContainer.removeAllViews();

        // 设置各项数据并添加到容器
        addSegmentBar(data.getTotalVideoCount(), data.getFinishVideoCount(), 6);
        addSegmentBar(data.getTotalLiveCount(), data.getFinishLiveCount(), 7);
        addSegmentBar(data.getTotalHomeworkCount(), data.getFinishHomeworkCount(), 4);
        addSegmentBar(data.getTotalPaperCount(), data.getFinishPaperCount(), 5);
    }


    private void addSegmentBar(int maxValue, int value, int type) {
        // Categories with no items get no bar.
        if(maxValue <= 0){
            return;
        }

        CSProStduyReportStudyProgressBean progressBean = new CSProStduyReportStudyProgressBean();
        progressBean.setType(type);
        progressBean.setMaxValue(maxValue);
        progressBean.setValue(value);

        CSProSegmentedBarLayout segmentBarLayout = new CSProSegmentedBarLayout(this);

        // Every bar except the first gets 7dp top padding, so the spacing falls only between bars.
        // Example: with video 0 and live 3, the live bar comes first and gets no padding.
        if (segmentedContainer.getChildCount() > 0) {
            float marginTopDp = 7.0F;
            segmentBarLayout.setPadding(0, DensityUtils.dp2px(marginTopDp), 0, 0);
        }

        segmentBarLayout.setSegmentBarData(progressBean, true);
        segmentedContainer.addView(segmentBarLayout);
    }
}
