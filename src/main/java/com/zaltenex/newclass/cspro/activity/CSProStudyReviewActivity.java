/*
 * Shows a learner's review summary for one category: study minutes, answered homework count,
 * accuracy, a four-slice mastery pie chart and a knowledge list filtered by four mastery tabs.
 * start packs category, goods and product ids plus an optional CSProCheckStudyResult into extras,
 * and onCreate reads them back, asks StudyReviewPresenter for the resources and shows a loading
 * view until showStudyReviewInfo or showMessage replaces it. The current tab lives only in the
 * four layouts' selected flags, which getKnowledgeList reads. The review status picks the bottom
 * button's action: start review questions, go to today's task, or close. It is refreshed through
 * CheckStudyResultPresenter when an EventBus event reports that this category's review questions
 * are completed.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProCheckStudyResult;
import com.velrono.data.server.cspro.entity.CSProReportKnowledge;
import com.velrono.data.server.cspro.entity.CSProReviewQuestionInfo;
import com.velrono.data.server.cspro.entity.CSProStudyReviewInfo;
import com.zaltenex.newclass.appstat.LearningStat;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProReviewQuestionAnswerActivity;
import com.zaltenex.newclass.cspro.adapter.CSProStudyReviewRecyclerviewAdapter;
import com.zaltenex.newclass.cspro.model.PieChartItem;
import com.zaltenex.newclass.cspro.presenter.CSProCheckStudyContract;
import com.zaltenex.newclass.cspro.presenter.CheckStudyResultPresenter;
import com.zaltenex.newclass.cspro.presenter.ReviewContract;
import com.zaltenex.newclass.cspro.presenter.StudyReviewPresenter;
import com.zaltenex.newclass.cspro.widget.CSProPieChart;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.RoundProgressBar;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.StatusBarUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * CSPro 学习成果复习页
 */
public class CSProStudyReviewActivity extends AppBaseActivity implements ReviewContract.ReviewView,
        CSProCheckStudyContract.View2 {

    /**
     * Extra keys shared by start and onCreate; the product id uses the literal key
     * "intent_product_id" in both places rather than a constant.
     */
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_CATEGORY_NAME = "category_name";
    private static final String KEY_SECOND_CATEGORY_ID = "second_category_id";
    private static final String KEY_SECOND_CATEGORY_NAME = "second_category_name";
    private static final String KEY_GOODS_ID = "goods_id";
    private static final String KEY_GOODS_NAME = "goods_name";
    private static final String KEY_REVIEW_STATUS = "reviewStatus";
    private CSProPieChart pieChart;
    private RelativeLayout notStudyLayout;
    private RelativeLayout notMasterLayout;
    private RelativeLayout improvingLayout;
    private RelativeLayout masteryLayout;
    private RecyclerView taskRecyclerView;

    private TextView knowledgeCountText;
    private TextView todayKnowledgeLabel;
    private TextView studyTipsText;
    private TextView studyTimeText;
    private TextView homeworkCountText;
    private TextView homeworkRightPercentText;
    private RoundProgressBar studyTimeProgressBar;
    private RoundProgressBar homeworkCountProgressBar;
    private RoundProgressBar homeworkRightPercentProgressBar;

    private TextView beginReviewText;
    private TextView jumpTodayTaskText;
    private View jumpTodayTaskLine;

    private LoadingDataStatusView statusView;
    private ImageView backIv;

    private CSProStudyReviewRecyclerviewAdapter adapter;

    /**
     * Null until showStudyReviewInfo runs; while null, getKnowledgeList yields only the
     * placeholder entry.
     */
    private CSProStudyReviewInfo studyReviewInfo;
    /**
     * One list reused for every tab: getKnowledgeList clears and refills this same instance, so an
     * adapter holding it sees the new contents once notified.
     */
    private ArrayList<CSProReportKnowledge> knowledgeList;

    /**
     * Starts as the extra passed to start and may be null, in which case getReviewState gives 3;
     * each showCheckResult replaces it.
     */
    private CSProCheckStudyResult reviewStatus;

    private ReviewContract.ReviewPresenter reviewPresenter;
    private CSProCheckStudyContract.Presenter todayTaskPresenter;

    /**
     * Filled from extras in onCreate, with -1 for missing int ids and 0 for a missing productId.
     */
    private int goodsId;
    private String goodsName;
    private int categoryId;
    private String categoryName;

    private int secondCategoryId;
    private String secondCategoryName;

    private long productId;

    /**
     * Must run right after setContentView, because later methods use these views without null
     * checks, showKnowledgeCount excepted. The four tab layouts all route to onViewClicked.
     */
    private void initViews() {
        pieChart = findViewById(R.id.pie_chart_view);
        notStudyLayout = findViewById(R.id.rl_not_study);
        notMasterLayout = findViewById(R.id.rl_not_master);
        improvingLayout = findViewById(R.id.rl_improving);
        masteryLayout = findViewById(R.id.rl_mastery);
        taskRecyclerView = findViewById(R.id.cspro_task_recycle_view);

        knowledgeCountText = findViewById(R.id.tv_knowledge_count);
        todayKnowledgeLabel = findViewById(R.id.tv_today_knowledge_label);
        studyTipsText = findViewById(R.id.text_study_tips);

        studyTimeText = findViewById(R.id.text_study_time);
        homeworkCountText = findViewById(R.id.text_homework_count);
        homeworkRightPercentText = findViewById(R.id.text_homework_right_percent);
        studyTimeProgressBar = findViewById(R.id.study_time_progress_bar);
        homeworkCountProgressBar = findViewById(R.id.homework_count_progress_bar);
        homeworkRightPercentProgressBar = findViewById(R.id.homework_right_percent_progress_bar);
        beginReviewText = findViewById(R.id.text_begin_review);
        jumpTodayTaskText = findViewById(R.id.text_jump_today_task);
        jumpTodayTaskLine = findViewById(R.id.jump_today_task_line);
        statusView = findViewById(R.id.status_view);
        backIv = findViewById(R.id.back_iv);

        notStudyLayout.setOnClickListener(v -> onViewClicked(v));
        notMasterLayout.setOnClickListener(v -> onViewClicked(v));
        improvingLayout.setOnClickListener(v -> onViewClicked(v));
        masteryLayout.setOnClickListener(v -> onViewClicked(v));
    }

    /**
     * Shows the count with the 个 suffix and reveals its label; does nothing if either view is
     * missing.
     */
    private void showKnowledgeCount(int count) {
        if (knowledgeCountText != null && todayKnowledgeLabel != null) {
            knowledgeCountText.setText(count + "个");
            knowledgeCountText.setVisibility(View.VISIBLE);
            todayKnowledgeLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each tab layout id to tab indexes 0 to 3; a click from any other view is ignored.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_not_study) {
            selectTab(0);
        } else if (id == R.id.rl_not_master) {
            selectTab(1);
        } else if (id == R.id.rl_improving) {
            selectTab(2);
        } else if (id == R.id.rl_mastery) {
            selectTab(3);
        }
    }

    /**
     * Exactly one layout ends up selected, and any index other than 1, 2 or 3 falls back to the
     * not-studied tab. The layouts must change before the adapter refill, since getKnowledgeList
     * reads their flags; before showStudyReviewInfo creates the adapter only the selection
     * changes.
     */
    private void selectTab(int index) {
        if (index == 1) {
            notStudyLayout.setSelected(false);
            notMasterLayout.setSelected(true);
            improvingLayout.setSelected(false);
            masteryLayout.setSelected(false);
        } else if (index == 2) {
            notStudyLayout.setSelected(false);
            notMasterLayout.setSelected(false);
            improvingLayout.setSelected(true);
            masteryLayout.setSelected(false);
        } else if (index == 3) {
            notStudyLayout.setSelected(false);
            notMasterLayout.setSelected(false);
            improvingLayout.setSelected(false);
            masteryLayout.setSelected(true);
        } else {
            notStudyLayout.setSelected(true);
            notMasterLayout.setSelected(false);
            improvingLayout.setSelected(false);
            masteryLayout.setSelected(false);
        }
        if (adapter != null) {
            adapter.setData(getKnowledgeList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks the selected flags in the order not mastered, improving, mastery, with not studied as
     * the fallback, so it relies on selectTab leaving exactly one selected. A null or empty source
     * list adds nothing.
     */
    private List<CSProReportKnowledge> getKnowledgeList() {
        if (knowledgeList == null) {
            knowledgeList = new ArrayList<>();
        } else {
            knowledgeList.clear();
        }
        if (studyReviewInfo != null) {
            if (notMasterLayout.isSelected()) {
                if (studyReviewInfo.getNotMasteryList() != null && studyReviewInfo.getNotMasteryList().size() > 0) {
                    knowledgeList.addAll(studyReviewInfo.getNotMasteryList());
                }
            } else if (improvingLayout.isSelected()) {
                if (studyReviewInfo.getImprovingList() != null && studyReviewInfo.getImprovingList().size() > 0) {
                    knowledgeList.addAll(studyReviewInfo.getImprovingList());
                }
            } else if (masteryLayout.isSelected()) {
                if (studyReviewInfo.getMasteryList() != null && studyReviewInfo.getMasteryList().size() > 0) {
                    knowledgeList.addAll(studyReviewInfo.getMasteryList());
                }
            } else {
                if (studyReviewInfo.getNotStudyList() != null && studyReviewInfo.getNotStudyList().size() > 0) {
                    knowledgeList.addAll(studyReviewInfo.getNotStudyList());
                }
            }
        }
        if (knowledgeList.size() == 0) {
            // 空列表时放入一个占位条目
            CSProReportKnowledge knowledge = new CSProReportKnowledge();
            // Gives the placeholder the type -100, so the adapter always gets at least one row,
            // e.g. when studyReviewInfo is null or the chosen list is empty.
            knowledge.setResourceType(-100);
            knowledgeList.add(knowledge);
        }
        return knowledgeList;
    }

    /**
     * 1. 有复习题 2. 无复习题有知识点 3. 无复习题无知识点
     */
    private int getReviewState() {
        // Stays 3 when reviewStatus is null or no branch matches. Flags 1 and 3 give 1 when
        // hasQuestions is 2, else 2 when hasKnowledgeLeft is 1; flag 2 never gives 1. Example:
        // flag 2, hasQuestions 2, hasKnowledgeLeft 1 gives 2; flag 1, hasQuestions 0,
        // hasKnowledgeLeft 0 gives 3.
        int state = 3;
        if (reviewStatus != null) {
            if (reviewStatus.getFlag() == 1 || reviewStatus.getFlag() == 3) {
                if (reviewStatus.getHasQuestions() == 2) {
                    state = 1;
                } else if (reviewStatus.getHasKnowledgeLeft() == 1) {
                    state = 2;
                }
            } else if (reviewStatus.getFlag() == 2 && reviewStatus.getHasKnowledgeLeft() == 1) {
                state = 2;
            }
        }
        return state;
    }

    private void jumpToTodayTask() {
        // Returns to the open home (single task, so this page above it closes), which refreshes this
        // category's plan.
        CSProNewHomeActivity.Companion.start(this, categoryId);
    }

    /**
     * 根据复习状态显示底部按钮：
     * 1. 有复习题：显示“开始复习”和跳过按钮
     * 2. 无复习题有知识点：显示“开始今日任务”
     * 3. 无复习题无知识点：显示“返回”
     */
    private void updateBottomButton() {
        // Must be called again whenever reviewStatus changes, as showStudyReviewInfo and
        // showCheckResult both do. The skip text and its divider are shown only together, in state
        // 1.
        int state = getReviewState();
        if (state == 1) {
            beginReviewText.setText(getString(R.string.cspro_start_review));
            jumpTodayTaskText.setText(getString(R.string.cspro_study_review_jump));
            jumpTodayTaskText.setVisibility(View.VISIBLE);
            jumpTodayTaskLine.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            beginReviewText.setText(getString(R.string.cspro_start_today_task));
            jumpTodayTaskText.setVisibility(View.GONE);
            jumpTodayTaskLine.setVisibility(View.GONE);
        } else {
            beginReviewText.setText(getString(R.string.back));
            jumpTodayTaskText.setVisibility(View.GONE);
            jumpTodayTaskLine.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the goods and category fields read in onCreate; block is the label of the pressed
     * button.
     */
    private void reportClick(String block) {
        LearningStat.trackReviewLearningSituation(this, goodsId, goodsName, secondCategoryId, secondCategoryName,
                categoryId, categoryName, block);
    }

    @Override
    public void showError(Throwable e, boolean noQuestion) {
        // When noQuestion is true the learner goes to today's task instead of seeing an error
        // toast, so this failure still moves them off the page.
        Logger.error(this, "onGetReviewQuestionFailure: ", e);
        if (noQuestion) {
            Logger.info(this, "提交跳过复习题失败,进入今日学习");
            jumpToTodayTask();
        } else {
            ToastUtil.showMessage(this, "获取复习题目失败");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cspro_activity_study_review);
        initViews();

        // When the page was not opened through start, missing ints stay -1 and names stay null.
        categoryId = getIntent().getIntExtra(KEY_CATEGORY_ID, -1);
        categoryName = getIntent().getStringExtra(KEY_CATEGORY_NAME);

        secondCategoryId = getIntent().getIntExtra(KEY_SECOND_CATEGORY_ID, -1);
        secondCategoryName = getIntent().getStringExtra(KEY_SECOND_CATEGORY_NAME);

        goodsId = getIntent().getIntExtra(KEY_GOODS_ID, -1);
        goodsName = getIntent().getStringExtra(KEY_GOODS_NAME);
        productId = getIntent().getLongExtra("intent_product_id", 0L);
        // May be null; getReviewState then reports 3 until showCheckResult supplies a result.
        reviewStatus = getIntent().getParcelableExtra(KEY_REVIEW_STATUS);

        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.setLightMode(this, false);

        // The loading view stays until showStudyReviewInfo hides it or showMessage replaces it
        // with the empty view.
        statusView.showLoadingProgressBarView();
        reviewPresenter = new StudyReviewPresenter();
        reviewPresenter.onAttach(this);
        reviewPresenter.loadStudyResourcesByType(AccountHelper.getToken(), categoryId, goodsId, productId);
        // Preselects the not-studied tab so getKnowledgeList has a selected tab before data
        // arrives; showStudyReviewInfo later switches to the improving tab.
        notStudyLayout.setSelected(true);
        // Paired with unregister in onDestroy; onEvent receives events only while registered.
        de.greenrobot.event.EventBus.getDefault().register(this);

        // Used only to re-check the study status after review questions are completed; its result
        // arrives in showCheckResult.
        todayTaskPresenter = new CheckStudyResultPresenter();
        todayTaskPresenter.onAttach(this);

        backIv.setOnClickListener(v -> {
            finish();
        });

        // 答题数量进度条始终显示为满
        homeworkCountProgressBar.setProgress(100);
        homeworkCountProgressBar.setMax(100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both presenters and the EventBus registration made in onCreate.
        reviewPresenter.onDetach();
        todayTaskPresenter.onDetach();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEvent(EventData eventData) {
        // Only the completed-review event is handled. Its categoryId entry is cast to int and
        // compared, so events for other categories are ignored.
        switch (eventData.key) {
            case CSPRO_ON_REVIEW_QUESTION_COMPLETED:
                int categoryId = (int) eventData.get("categoryId");
                if (categoryId == this.categoryId) {
                    // Passes this activity's own categoryId and productId; the refreshed status
                    // comes back through showCheckResult, which redraws the bottom button.
                    todayTaskPresenter.checkStudy(AccountHelper.getToken(), this.categoryId, productId, null);
                }
                break;
        }
    }

    /**
     * Builds one item per mastery group, in the same order as the four tabs, passing each count as
     * both of the two numeric arguments. Nothing is drawn when the info is null.
     */
    private void showPieChart(CSProStudyReviewInfo studyReviewInfo) {
        if (studyReviewInfo != null) {
            pieChart.setVisibility(View.VISIBLE);
            List<PieChartItem> itemList = new ArrayList<>();
            Resources resources = getResources();
            itemList.add(new PieChartItem(resources.getString(R.string.cspro_study_report_not_study),
                    studyReviewInfo.getNotStudyKnowledgeCount(), studyReviewInfo.getNotStudyKnowledgeCount(),
                    resources.getColor(R.color.cspro_study_report_not_study_color), false));
            itemList.add(new PieChartItem(resources.getString(R.string.cspro_study_report_not_master),
                    studyReviewInfo.getNotMasteredKnowledgeCount(), studyReviewInfo.getNotMasteredKnowledgeCount(),
                    resources.getColor(R.color.cspro_study_report_not_master_color), false));
            itemList.add(new PieChartItem(resources.getString(R.string.cspro_study_report_improving),
                    studyReviewInfo.getImprovingKnowledgeCount(), studyReviewInfo.getImprovingKnowledgeCount(),
                    resources.getColor(R.color.cspro_study_report_improving_color), true));
            itemList.add(new PieChartItem(resources.getString(R.string.cspro_study_report_mastery),
                    studyReviewInfo.getMasteryKnowledgeCount(), studyReviewInfo.getMasteryKnowledgeCount(),
                    resources.getColor(R.color.cspro_study_report_mastery_color), false));

            pieChart.setPieData(itemList, "知识点掌握");
        }
    }

    /**
     * Stores every value under the keys onCreate reads back; reviewStatus may be null.
     */
    public static void start(Context context, int categoryId, String categoryName, int goodsId, String goodsName,
                             int secondCategoryId, String secondCategoryName, long productId, CSProCheckStudyResult reviewStatus) {
        Intent localIntent = new Intent(context, CSProStudyReviewActivity.class);
        localIntent.putExtra(KEY_CATEGORY_ID, categoryId);
        localIntent.putExtra(KEY_CATEGORY_NAME, categoryName);

        localIntent.putExtra(KEY_SECOND_CATEGORY_ID, secondCategoryId);
        localIntent.putExtra(KEY_SECOND_CATEGORY_NAME, secondCategoryName);

        localIntent.putExtra(KEY_GOODS_ID, goodsId);
        localIntent.putExtra(KEY_GOODS_NAME, goodsName);
        localIntent.putExtra("intent_product_id", productId);
        localIntent.putExtra(KEY_REVIEW_STATUS, reviewStatus);
        context.startActivity(localIntent);
    }

    @Override
    public void showMessage(String message) {
        // Replaces the loading view with the empty view showing the presenter's message.
        statusView.showEmptyView(message);
    }

    /**
     * Styles a leading number and the unit after it. The first highlightLength chars get black,
     * 16dip and bold; the next subLength chars get only black; the rest keeps the view's style.
     * Example: "25分钟\n学习时长" with 2 and 2 makes "25" large and bold and "分钟" black. Both lengths
     * together must fit in the text, or setSpan throws.
     */
    private SpannableString buildHighlightText(String text, int highlightLength, int subLength) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_black)),
                0, highlightLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true),
                0, highlightLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                0, highlightLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_black)),
                highlightLength, highlightLength + subLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void showStudyReviewInfo(CSProStudyReviewInfo studyReviewInfo) {
        this.studyReviewInfo = studyReviewInfo;
        statusView.hide();
        // The account name is followed by the trimmed server tips, or by the default review string
        // when tips are null or empty.
        studyTipsText.setText(AccountHelper.getName() + (TextUtils.isEmpty(studyReviewInfo.getTips())
                ? getString(R.string.cspro_study_review)
                : studyReviewInfo.getTips().trim()));
        int studyTime = studyReviewInfo.getStudyLength();
        String studyTimeStr = "" + studyTime;
        // Each subLength is the character count of the unit after the number: 2 for 分钟, and 1 for
        // 道 and for %.
        studyTimeText.setText(buildHighlightText(studyTimeStr + "分钟\n学习时长",
                studyTimeStr.length(), 2));
        int homeworkCount = studyReviewInfo.getHomeworkCount();
        String homeworkCountStr = "" + homeworkCount;
        homeworkCountText.setText(buildHighlightText(homeworkCountStr + "道\n答题数量",
                homeworkCountStr.length(), 1));
        int homeworkAccuracy = studyReviewInfo.getHomeworkAccuracy();
        String homeworkAccuracyStr = "" + homeworkAccuracy;
        homeworkRightPercentText.setText(buildHighlightText(homeworkAccuracyStr + "%\n作业正确率",
                homeworkAccuracyStr.length(), 1));
        // The study-time ring is set full only when minutes are positive; otherwise it keeps its
        // previous progress.
        if (studyReviewInfo.getStudyLength() > 0) {
            studyTimeProgressBar.setProgress(100);
            studyTimeProgressBar.setMax(100);
        }

        // Accuracy is drawn against a max of 100, so 80 fills four fifths of the ring.
        homeworkRightPercentProgressBar.setProgress(studyReviewInfo.getHomeworkAccuracy());
        homeworkRightPercentProgressBar.setMax(100);
        showPieChart(studyReviewInfo);
        adapter = new CSProStudyReviewRecyclerviewAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Adds 15dp above every item except the first, leaving gaps between items but none at the
        // top of the list.
        taskRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int topOffset = DensityUtils.dp2px(view.getContext(), 15.0F);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, topOffset, 0, 0);
                }
            }
        });
        taskRecyclerView.setLayoutManager(linearLayoutManager);
        // Initial data for the not-studied tab preselected in onCreate; selectTab(2) at the end
        // replaces it.
        adapter.setData(getKnowledgeList());
        taskRecyclerView.setAdapter(adapter);
        updateBottomButton();
        // The state is recomputed on each click, so a reviewStatus replaced by showCheckResult
        // after this listener was set takes effect.
        beginReviewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = getReviewState();
                if (state == 1) {
                    reviewPresenter.loadStudyReviewInfo(AccountHelper.getToken(), categoryId, productId, false);
                    reportClick("开始复习");
                } else if (state == 2) {
                    jumpToTodayTask();
                    reportClick("开始今日任务");
                } else {
                    finish();
                }
            }
        });

        // Sends the same request as starting the review, with the last argument true instead of
        // false, then reports the skip click.
        jumpTodayTaskText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reviewPresenter.loadStudyReviewInfo(AccountHelper.getToken(), categoryId, productId, true);
                reportClick("跳过");
            }
        });

        // Ends on the improving tab, which refills the adapter with the improving list.
        selectTab(2);
    }

    @Override
    public void showQuestionInfo(CSProReviewQuestionInfo reviewQuestionInfo, boolean isSkip) {
        // After a skip, the page goes to today's task only when the stored status has
        // hasKnowledgeLeft 1; otherwise it toasts and closes. This branch does not use
        // getReviewState.
        if (isSkip) {
            if (reviewStatus != null && reviewStatus.getHasKnowledgeLeft() == 1) {
                jumpToTodayTask();
            } else {
                ToastUtil.showMessage(this, "没有今日任务");
                finish();
            }
        } else {
            // Opens the answer page with the question ids and review id only when at least one id
            // exists; a null or empty id list gives a toast and the page stays.
            if (reviewQuestionInfo.getQuestionIds() != null && reviewQuestionInfo.getQuestionIds().size() > 0) {
                CSProReviewQuestionAnswerActivity.start(this, (ArrayList) reviewQuestionInfo.getQuestionIds(),
                        this.categoryId, this.categoryName,
                        this.secondCategoryId, this.productId, this.secondCategoryName,
                        this.goodsId, this.goodsName, reviewQuestionInfo.getReviewId());
            } else {
                ToastUtil.showMessage(this, "没有对应的复习题目");
            }
        }
    }

    @Override
    public void showCheckResult(CSProCheckStudyResult checkStudyResult) {
        // Stores the new status so later button clicks and getReviewState use it, then redraws the
        // bottom button.
        this.reviewStatus = checkStudyResult;
        updateBottomButton();
    }
}
