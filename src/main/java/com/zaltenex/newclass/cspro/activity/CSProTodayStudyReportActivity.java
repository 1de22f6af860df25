/*
 * Shows one day's study report for a category and product: launch passes both ids as extras,
 * loadData asks the presenter for the report with the account token, and the ReportView callbacks
 * receive the result. showTodayStudyReport stores the bean in reportBean and then fills the
 * summary items, the pie chart, the knowledge list and the suggestion text from it. The selected
 * state of the four knowledge layouts is shared state: selectTab sets it, and shareReport reads it
 * to decide which of the bean's lists the adapter shows. initViews must run before readIntent, and
 * readIntent before the first report arrives, because the later steps use the views and the item
 * decoration those methods create.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProReportKnowledge;
import com.velrono.data.server.cspro.entity.CSProTodayStudyReportBean;
import com.velrono.data.server.cspro.entity.CSProStudyReportWeekBean;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProStudyReportModel;
import com.zaltenex.newclass.base.BaseStudyReportActivity;
import com.zaltenex.newclass.cspro.adapter.CSProStudyReportRecyclerviewAdapter;
import com.zaltenex.newclass.cspro.presenter.StudyReportStatisticsPresenter;
import com.zaltenex.newclass.cspro.widget.CSProShareTodayStudyReportConentView;
import com.zaltenex.newclass.cspro.widget.CSProStudyReportTodayDataItemView;
import com.zaltenex.newclass.cspro.widget.PieChartView;
import com.zaltenex.newclass.cspro.widget.StudyPlanDetailItemDecoration;
import com.zaltenex.newclass.studycenter.studyreport.weekreport.StudyReportContract;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.ShareImageContentView;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.StatusBarUtil;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日学习数据报告
 */
public class CSProTodayStudyReportActivity extends BaseStudyReportActivity<CSProTodayStudyReportBean, StudyReportStatisticsPresenter>
        implements StudyReportContract.ReportView {
    private CSProStudyReportTodayDataItemView dataItem1; //报告第一个item的View
    private CSProStudyReportTodayDataItemView dataItem2; //报告第二个item的View
    private CSProStudyReportTodayDataItemView dataItem3; //报告第三个item的View
    private CSProStudyReportTodayDataItemView dataItem4; //报告第四个item的View
    private RelativeLayout notStudyLayout; //未学习知识布局
    private RelativeLayout notMasteryLayout; // 未掌握知识布局
    private RelativeLayout improvingLayout; //学习中知识布局
    private RelativeLayout masteryLayout; //已掌握知识布局
    private PieChartView pieChartView; //饼图View
    private RecyclerView taskRecyclerView; //知识点列表
    private TextView tipsText; //报告提示信息TextView
    private TextView knowledgeCountText; //知识点个数
    private TextView todayKnowledgeLabel; // 今日知识点标签
    private CSProStudyReportRecyclerviewAdapter adapter;
    private CSProTodayStudyReportBean reportBean;
    private ArrayList<CSProReportKnowledge> knowledgeList;
    private StudyPlanDetailItemDecoration itemDecoration;
    /**
     * How many of the four activity counts (video, file, homework, paper) are above zero in the
     * last report; fillDataItems resets it to 0 and recounts on every call.
     */
    private int showItemCount;
    private View backView;
    private View shareView;

    /**
     * The category id is sent as an int extra and the product id as a long extra, under the keys
     * "intent_category_id" and "intent_product_id".
     */
    public static void launch(Context context, int categoryId, long productId) {
        Intent intent = new Intent(context, CSProTodayStudyReportActivity.class);
        intent.putExtra("intent_category_id", categoryId);
        intent.putExtra("intent_product_id", productId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cspro_include_today_study_report_data_layout;
    }

    @Override
    protected void initViews() {
        // The base class runs first, and then every clickable view is looked up and routed through
        // onViewClicked. The back view has no branch of its own there, so only the base
        // implementation acts on it.
        super.initViews();
        dataItem1 = findViewById(R.id.item1);
        dataItem2 = findViewById(R.id.item2);
        dataItem3 = findViewById(R.id.item3);
        dataItem4 = findViewById(R.id.item4);
        notStudyLayout = findViewById(R.id.rl_not_study);
        notMasteryLayout = findViewById(R.id.rl_not_master);
        improvingLayout = findViewById(R.id.rl_improving);
        masteryLayout = findViewById(R.id.rl_mastery);
        taskRecyclerView = findViewById(R.id.cspro_task_recycle_view);
        tipsText = findViewById(R.id.tv_tips);
        knowledgeCountText = findViewById(R.id.tv_knowledge_count);
        todayKnowledgeLabel = findViewById(R.id.tv_today_knowledge_label);
        pieChartView = findViewById(R.id.pie_chart_view);
        backView = findViewById(R.id.iv_back);
        shareView = findViewById(R.id.iv_share);
        backView.setOnClickListener(v -> onViewClicked(v));
        notStudyLayout.setOnClickListener(v -> onViewClicked(v));
        notMasteryLayout.setOnClickListener(v -> onViewClicked(v));
        improvingLayout.setOnClickListener(v -> onViewClicked(v));
        masteryLayout.setOnClickListener(v -> onViewClicked(v));
        shareView.setOnClickListener(v -> onViewClicked(v));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onViewClicked(View view) {
        // The tab layouts map to indices 0 to 3 in the same order selectTab and shareReport use.
        // The share button calls prepareShareImage(false), which ends up in createShareImageView.
        super.onViewClicked(view);
        int viewId = view.getId();
        if (viewId == R.id.rl_not_study) {
            selectTab(0);
        } else if (viewId == R.id.rl_not_master) {
            selectTab(1);
        } else if (viewId == R.id.rl_improving) {
            selectTab(2);
        } else if (viewId == R.id.rl_mastery) {
            selectTab(3);
        } else if (viewId == R.id.iv_share) {
            prepareShareImage(false);
        }
    }

    @Override
    protected void loadData() {
        // The request carries the current account token plus the categoryId and productId fields.
        // With no presenter, nothing is requested and the screen keeps its current state.
        if (presenter != null) {
            presenter.leavePlan(AccountHelper.getToken(), categoryId, productId);
        }
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // The "not studied" tab is selected by default, so the first list built by shareReport
        // comes from getNotStudyList. This uses a view from initViews, so initViews must already
        // have run. The decoration built here is added to the RecyclerView later, in
        // showTodayStudyReport.
        notStudyLayout.setSelected(true);
        itemDecoration = new StudyPlanDetailItemDecoration(0xFF2A2C34, DensityUtils.dpToPx(3.0F));
    }

    @Override
    public void setStatusBar() {
        // Light status-bar text is used so it shows over the dark report background.
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.setStatusBarDarkFont(this, false);
    }

    /**
     * 将相关数据填充到DataItem上
     *
     * @param reportBean 学习报告数据
     */
    private void fillDataItems(CSProTodayStudyReportBean reportBean) {
        // The show-type list is cleared first because bindDataItem appends a (type, count) pair
        // for each item it binds; without the clear, a second call would add its pairs after the
        // old ones.
        if (reportBean == null) {
            return;
        }
        try {
            // 清空类型集合
            if (reportBean.getShowTypeList() != null && reportBean.getShowTypeList().size() > 0) {
                reportBean.getShowTypeList().clear();
            }

            showItemCount = 0;
            // bindDataItem's type codes are 1 video, 2 file, 3 homework, 4 paper and 5 study
            // length. Active counts always fill the items in that fixed order.
            int videoCount = reportBean.getVideoCount(); //刷视频总数
            int examCount = reportBean.getFileCount(); //刷资料总数
            int homeworkCount = reportBean.getHomeworkQuestionCount(); //刷随堂练习总数
            int paperCount = reportBean.getPaperCount(); // 测验总数
            int studyCount = reportBean.getStudyLength(); // 学习时长

            boolean isUseVideo = false;
            boolean isUseExam = false;
            boolean isUseHomework = false;
            boolean isUsePaper = false;

            if (videoCount > 0) {
                isUseVideo = true;
                showItemCount++;
            }
            if (examCount > 0) {
                isUseExam = true;
                showItemCount++;
            }
            if (homeworkCount > 0) {
                showItemCount++;
                isUseHomework = true;
            }
            if (paperCount > 0) {
                showItemCount++;
                isUsePaper = true;
            }

            // The layout depends on how many counts are active. One active count goes in item1
            // with study length in item2. Two go in items 1 and 2 with no study length. Three go
            // in items 1 to 3 with study length in item4. Four fill all items with no study
            // length. Zero falls to the last branch, which binds the video count (0) and study
            // length. For example, video 0, files 3, homework 2 and paper 0 give showItemCount 2,
            // so item1 is files 3, item2 is homework 2, and items 3 and 4 are hidden.
            if (showItemCount == 1) {
                //显示两个
                dataItem1.setVisibility(View.VISIBLE);
                dataItem2.setVisibility(View.VISIBLE);
                dataItem3.setVisibility(View.GONE);
                dataItem4.setVisibility(View.GONE);

                if (isUseVideo) {
                    bindDataItem(dataItem1, videoCount, 1); //刷视频总数
                } else if (isUseExam) {
                    bindDataItem(dataItem1, examCount, 2); // 刷资料总数
                } else if (isUseHomework) {
                    bindDataItem(dataItem1, homeworkCount, 3); //刷随堂练习总数
                } else if (isUsePaper) {
                    bindDataItem(dataItem1, paperCount, 4); //测验总数
                }
                bindDataItem(dataItem2, studyCount, 5); //学习时长

            } else if (showItemCount == 2) {
                //显示两个
                dataItem1.setVisibility(View.VISIBLE);
                dataItem2.setVisibility(View.VISIBLE);
                dataItem3.setVisibility(View.GONE);
                dataItem4.setVisibility(View.GONE);

                if (isUseVideo && isUseExam) {
                    bindDataItem(dataItem1, videoCount, 1); //刷视频总数
                    bindDataItem(dataItem2, examCount, 2); //刷资料总数
                } else if (isUseVideo && isUseHomework) {
                    bindDataItem(dataItem1, videoCount, 1); //刷视频总数
                    bindDataItem(dataItem2, homeworkCount, 3); //刷随堂练习总数
                } else if (isUseVideo && isUsePaper) {
                    bindDataItem(dataItem1, videoCount, 1); //刷视频总数
                    bindDataItem(dataItem2, paperCount, 4); //测验总数
                } else if (isUseExam && isUseHomework) {
                    bindDataItem(dataItem1, examCount, 2); // 刷资料总数
                    bindDataItem(dataItem2, homeworkCount, 3); //刷随堂练习总数
                } else if (isUseExam && isUsePaper) {
                    bindDataItem(dataItem1, examCount, 2); // 刷资料总数
                    bindDataItem(dataItem2, paperCount, 4); //测验总数
                } else if (isUseHomework && isUsePaper) {
                    bindDataItem(dataItem1, homeworkCount, 3); //刷随堂练习总数
                    bindDataItem(dataItem2, paperCount, 4); //测验总数
                }
            } else if (showItemCount == 3) {
                //显示4个
                dataItem1.setVisibility(View.VISIBLE);
                dataItem2.setVisibility(View.VISIBLE);
                dataItem3.setVisibility(View.VISIBLE);
                dataItem4.setVisibility(View.VISIBLE);

                if (isUseVideo && isUseExam && isUseHomework) {
                    bindDataItem(dataItem1, videoCount, 1); //刷视频总数
                    bindDataItem(dataItem2, examCount, 2); //刷资料总数
                    bindDataItem(dataItem3, homeworkCount, 3); //刷随堂练习总数
                } else if (isUseVideo && isUseExam && isUsePaper) {
                    bindDataItem(dataItem1, videoCount, 1); //刷视频总数
                    bindDataItem(dataItem2, examCount, 2); //刷资料总数
                    bindDataItem(dataItem3, paperCount, 4); //测验总数
                } else if (isUseVideo && isUseHomework && isUsePaper) {
                    bindDataItem(dataItem1, videoCount, 1); //刷视频总数
                    bindDataItem(dataItem2, homeworkCount, 3); //刷随堂练习总数
                    bindDataItem(dataItem3, paperCount, 4); //测验总数
                } else if (isUseExam && isUseHomework && isUsePaper) {
                    bindDataItem(dataItem1, examCount, 2); // 刷资料总数
                    bindDataItem(dataItem2, homeworkCount, 3); //刷随堂练习总数
                    bindDataItem(dataItem3, paperCount, 4); //测验总数
                }
                bindDataItem(dataItem4, studyCount, 5); //学习时长
            } else if (showItemCount == 4) {
                //显示4个
                dataItem1.setVisibility(View.VISIBLE);
                dataItem2.setVisibility(View.VISIBLE);
                dataItem3.setVisibility(View.VISIBLE);
                dataItem4.setVisibility(View.VISIBLE);

                bindDataItem(dataItem1, videoCount, 1); //刷视频总数
                bindDataItem(dataItem2, examCount, 2); //刷资料总数
                bindDataItem(dataItem3, homeworkCount, 3); //刷随堂练习总数
                bindDataItem(dataItem4, paperCount, 4); //测验总数
            } else {
                //显示视频数和学习时长
                dataItem1.setVisibility(View.VISIBLE);
                dataItem2.setVisibility(View.VISIBLE);
                dataItem3.setVisibility(View.GONE);
                dataItem4.setVisibility(View.GONE);
                bindDataItem(dataItem1, videoCount, 1); //刷视频总数
                bindDataItem(dataItem2, studyCount, 5); //学习时长
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选中某一项知识点类型
     *
     * @param selectTab 0：未学习，1：未掌握；2：学习中；3：已掌握
     */
    private void selectTab(int selectTab) {
        // Exactly one of the four layouts ends up selected. Any index other than 1, 2 or 3 behaves
        // like 0 and selects "not studied".
        if (selectTab == 1) {
            notStudyLayout.setSelected(false);
            notMasteryLayout.setSelected(true);
            improvingLayout.setSelected(false);
            masteryLayout.setSelected(false);
        } else if (selectTab == 2) {
            notStudyLayout.setSelected(false);
            notMasteryLayout.setSelected(false);
            improvingLayout.setSelected(true);
            masteryLayout.setSelected(false);
        } else if (selectTab == 3) {
            notStudyLayout.setSelected(false);
            notMasteryLayout.setSelected(false);
            improvingLayout.setSelected(false);
            masteryLayout.setSelected(true);
        } else {
            notStudyLayout.setSelected(true);
            notMasteryLayout.setSelected(false);
            improvingLayout.setSelected(false);
            masteryLayout.setSelected(false);
        }

        // The adapter exists only after the first report has arrived. Before that, a tab click
        // only changes the selection, and the list built later reflects whichever tab is selected
        // at that time.
        if (adapter != null) {
            adapter.setData(shareReport());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showStudyReportError(Throwable e) {
        // The base failure handling runs first, and then the error is logged with its throwable.
        super.onGetDataFailed(e);
        Logger.error(this, "获取今日学习报告数据失败", e);
    }

    /**
     * Categories, the general report and the week report are part of the ReportView contract, but
     * this screen draws nothing from them and leaves the methods empty.
     */
    @Override
    public void showCategories(List<CSProCategoryRes.CSProCategory> categoryList) {
    }

    @Override
    public void showStudyReport(CSProStudyReportModel model) {
    }

    @Override
    public void showWeekStudyReport(CSProStudyReportWeekBean report) {
    }

    @Override
    protected StudyReportStatisticsPresenter createPresenter() {
        return new StudyReportStatisticsPresenter();
    }

    @Override
    public void showTodayStudyReport(CSProTodayStudyReportBean reportBean) {
        // A null report shows the empty state and leaves the previously stored reportBean
        // unchanged.
        if (reportBean != null) {
            showContent();
            this.reportBean = reportBean;
            fillDataItems(reportBean);
            showPieChart(reportBean);

            // A new adapter and layout manager are created on every call, and the stored
            // itemDecoration is added to the RecyclerView at that point. This needs readIntent to
            // have run first.
            adapter = new CSProStudyReportRecyclerviewAdapter(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            taskRecyclerView.addItemDecoration(itemDecoration);
            taskRecyclerView.setLayoutManager(layoutManager);

            adapter.setData(shareReport());
            taskRecyclerView.setAdapter(adapter);

            // The suggestion is applied last. An empty suggestion leaves tipsText as it was.
            showSuggestion(reportBean.getSuggestion());
        } else {
            showEmptyState();
        }

    }

    private void showSuggestion(String suggestion) {
        if (!TextUtils.isEmpty(suggestion)) {
            String username = AccountHelper.getName();
            // Only a suggestion that begins with the account name gets highlighted, and only the
            // first username.length() characters are colored. For example, the name "Li" and the
            // suggestion "Li, keep going" color characters 0 to 2, which is "Li".
            if (!TextUtils.isEmpty(username) && suggestion.startsWith(username)) {
                // 建议以用户名开头时，用户名高亮显示
                SpannableString spanTxt = new SpannableString(suggestion);
                spanTxt.setSpan(new ForegroundColorSpan(0xFF1683FF), 0, username.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipsText.setText(spanTxt);
            } else {
                tipsText.setText(suggestion);
            }
        }
    }

    /**
     * 绑定每日学习数据到对应的Item上
     *
     * @param item          Item View
     * @param studyCount    学习量
     * @param quoteTypeType quote类型
     */
    private void bindDataItem(CSProStudyReportTodayDataItemView item, int studyCount, int quoteTypeType) {
        // The view always gets the count and type. The pair is recorded only when reportBean is
        // set, and the order of calls sets the order of the pairs in showTypeList.
        if (item != null) {
            item.setData(studyCount, quoteTypeType);

            // Nothing is recorded until reportBean is set, which is why showTodayStudyReport stores the
            // bean before calling fillDataItems.
            if (reportBean != null) {
                List<Pair<Integer, Integer>> showTypeList = reportBean.getShowTypeList();
                // When the bean has no list yet, a new one is created holding this first pair and
                // then stored on the bean. Later calls append to that stored list.
                if (showTypeList == null) {
                    //为空，需要进行创建
                    showTypeList = new ArrayList<>();
                    Pair<Integer, Integer> pair = new Pair<>(quoteTypeType, studyCount);
                    showTypeList.add(pair);
                    reportBean.setShowTypeList(showTypeList);
                } else {
                    Pair<Integer, Integer> pair = new Pair<>(quoteTypeType, studyCount);
                    showTypeList.add(pair);
                }
            }
        }
    }

    private void showPieChart(CSProTodayStudyReportBean reportBean) {
        if (reportBean != null) {
            // useData is false only when all four rates are zero or negative. In that case no
            // slices are added, no animation runs, and the knowledge count is shown at once.
            boolean useData = !(reportBean.getNotStudyRate() <= 0 && reportBean.getNotMasteredRate() <= 0 && reportBean.getImprovingRate() <= 0 &&
                    reportBean.getMasteryRate() <= 0);

            if (!useData) {
                if (reportBean != null && knowledgeCountText != null && todayKnowledgeLabel != null) {
                    // The label is the total knowledge count followed by "个", so a total of 12
                    // shows as "12个".
                    knowledgeCountText.setText(reportBean.getTotalKnowledgeCount() + "个");
                    knowledgeCountText.setVisibility(View.VISIBLE);
                    todayKnowledgeLabel.setVisibility(View.VISIBLE);
                }
            } else {
                Resources resources = getResources();
                // Four slices are added in a fixed order: not studied, not mastered, improving and
                // mastered. Each slice takes its label, its rate from the bean and its color from
                // resources.
                pieChartView.addItemType(new PieChartView.ItemType(resources.getString(R.string.cspro_study_report_not_study), reportBean.getNotStudyRate(), resources.getColor(R.color.cspro_study_report_not_study_color)));
                pieChartView.addItemType(new PieChartView.ItemType(resources.getString(R.string.cspro_study_report_not_master), reportBean.getNotMasteredRate(), resources.getColor(R.color.cspro_study_report_not_master_color)));
                pieChartView.addItemType(new PieChartView.ItemType(resources.getString(R.string.cspro_study_report_improving), reportBean.getImprovingRate(), resources.getColor(R.color.cspro_study_report_improving_color)));
                pieChartView.addItemType(new PieChartView.ItemType(resources.getString(R.string.cspro_study_report_mastery), reportBean.getMasteryRate(), resources.getColor(R.color.cspro_study_report_mastery_color)));

                // Text size, line handling and an inner radius of 0.6 are set before startAnim, so
                // they are in place for the animation.
                pieChartView.setItemTextSize(DensityUtils.spToPx(12.0F));
                pieChartView.handleLineType();
                pieChartView.setInnerRadius(0.6f, false);

                pieChartView.setAnimatorListener(new PieChartView.AnimatorListener() {
                    @Override
                    public void onAnimationStart() {
                    }

                    @Override
                    public void onAnimationEnd() {
                        // With chart data, the count and label are hidden until the chart
                        // animation ends, and are then shown in the same way as the no-data case.
                        if (reportBean != null && knowledgeCountText != null && todayKnowledgeLabel != null) {
                            knowledgeCountText.setText(reportBean.getTotalKnowledgeCount() + "个");
                            knowledgeCountText.setVisibility(View.VISIBLE);
                            todayKnowledgeLabel.setVisibility(View.VISIBLE);
                        }
                    }
                });
                pieChartView.startAnim();
            }
        }
    }

    // 按选中的知识点类型生成列表数据
    private List<CSProReportKnowledge> shareReport() {
        // One knowledgeList instance is reused: it is created on the first call and cleared on
        // later ones. Each call therefore returns the same list object, filled again.
        if (knowledgeList == null) {
            knowledgeList = new ArrayList<>();
        } else {
            knowledgeList.clear();
        }

        if (reportBean != null) {
            // The tabs are checked in this order: not mastered, improving, mastered, and otherwise
            // not studied. So when no layout is selected, the not-studied list is used. A null or
            // empty source list leaves knowledgeList empty.
            if (notMasteryLayout.isSelected()) {
                if (reportBean.getNotMasteryList() != null && reportBean.getNotMasteryList().size() > 0) {
                    knowledgeList.addAll(reportBean.getNotMasteryList());
                }
            } else if (improvingLayout.isSelected()) {
                if (reportBean.getImprovingList() != null && reportBean.getImprovingList().size() > 0) {
                    knowledgeList.addAll(reportBean.getImprovingList());
                }
            } else if (masteryLayout.isSelected()) {
                if (reportBean.getMasteryList() != null && reportBean.getMasteryList().size() > 0) {
                    knowledgeList.addAll(reportBean.getMasteryList());
                }
            } else {
                if (reportBean.getNotStudyList() != null && reportBean.getNotStudyList().size() > 0) {
                    knowledgeList.addAll(reportBean.getNotStudyList());
                }
            }
        }

        // The returned list always has at least one element. When the chosen source is empty, it
        // holds one new CSProReportKnowledge whose only set field is resource type -100.
        if (knowledgeList.size() == 0) {
            CSProReportKnowledge placeHolder = new CSProReportKnowledge();
            placeHolder.setResourceType(-100);  //占位
            knowledgeList.add(placeHolder);
        }

        return knowledgeList;
    }

    /**
     * 创建分享图片内容View
     */
    @Override
    protected ShareImageContentView createShareImageView(boolean placeHolderMgr) {
        // The placeHolderMgr argument is not used. The view is filled from the current reportBean,
        // which is still null if sharing happens before any report has arrived.
        CSProShareTodayStudyReportConentView view = new CSProShareTodayStudyReportConentView(this);
        view.setReportContent(reportBean);
        return view;
    }

}
