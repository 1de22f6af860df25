/*
 * Runs one homework practice session on top of the question pager from CSProBaseQuestionActivity,
 * then swaps in a practice report screen once answers are submitted. submitAnswers serializes the
 * answers and posts them to one of two product-API endpoints, chosen by needReload. On success,
 * onSubmitSuccess attaches the returned answer details to the matching topics and the local DB.
 * loadAnswerDetails then fetches report data, which bindReportDetail renders as score and rate
 * rings, count labels, a mastery bar chart and a chapter tree. reportLoaded, reportContainer
 * visibility and openType together decide what back and exit do, and the static starters build the
 * launch Intent.
 */
package com.zaltenex.newclass.cspro.activity.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.entity.CSProAssistKitFeedbackBean;
import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import com.velrono.data.server.cspro.entity.CSProMasteryChangeInfo;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.cspro.response.CSProStudyPathRes;
import com.velrono.data.server.cspro.response.CSProSubmitAnswerRes;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.HomeworkAnswerDetail;
import com.velrono.data.server.entity.UserAnswerDetail;
import com.velrono.data.server.response.AnswerListRes;
import com.velrono.data.server.response.HomeworkAnswerDetailRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.QuestionCollectResultRes;
import com.zaltenex.newclass.cspro.adapter.ChapterTreeViewListAdapter;
import com.zaltenex.newclass.cspro.model.CSProParamsModel;
import com.zaltenex.newclass.cspro.widget.CSProPaperReportConentView;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.callback.StudyPathManager;
import com.zaltenex.newclass.studycenter.homework.adapter.HomeworkCardItemAdapter;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.zaltenex.newclass.widget.RoundProgressBar;
import com.zaltenex.newclass.widget.ShareImageContentView;
import com.zaltenex.newclass.widget.tree.treeview.TreeViewList;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.lorlanex.android.platform.image.ShareBitmapCallback;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.KeyHasher;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.StatusBarHelper;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.GridSpacingItemDecoration;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.studycenter.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Hooks into the base question flow by overriding its lifecycle steps and adds the report layer.
 * Several fields it reads (openType, questions, questionBeans, viewPager, pagerAdapter, timer)
 * come from the base class.
 */
public class CSProHomeworkAnswerActivity extends CSProBaseQuestionActivity {

    /**
     * Holds the inflated score layout. Its VISIBLE state is what handleExit treats as "the report
     * is on screen", so showReportView and showQuestions must be the only places that toggle it.
     */
    protected ViewGroup reportContainer;
    /**
     * Its FrameLayout top margin is reset to the status bar height each time the report or the
     * questions are shown. The cast in those methods needs the parent to be a FrameLayout.
     */
    protected View rootView;

    private TextView scoreText;
    private TextView rateText;
    private RoundProgressBar scoreProgressBar;
    private RoundProgressBar rateProgressBar;
    private View scoreLayout;
    private View scoreLineView;
    private ImageView shareImageView;
    private ImageView analyzeShareView;
    private TextView allAnalyzeText;
    private TextView redoText;
    private TextView exerciseText;
    private TextView scoreBottomRightText;

    private TextView nameText;
    private TextView descText;
    private TextView totalQuestionText;
    private TextView rightQuestionText;
    private TextView errorQuestionText;
    private TextView noneQuestionText;
    private RecyclerView questionGridView;
    private TextView questionCardMoreText;
    private TextView chapterTreeMoreText;
    private TreeViewList chapterTreeView;
    private BarChart barChart;
    private CardView masteryCardView;
    private CardView chapterCardView;
    private HomeworkCardItemAdapter cardItemAdapter;
    /**
     * Number of five-column rows in the answer-card grid, computed in refreshUi and read by
     * bindReportDetail and the expand button. It stays 0 until refreshUi has run.
     */
    private int gridRowCount;
    /**
     * Grid expand state before the next toggle. onClick passes it to updateExpandButton first and
     * flips it afterwards.
     */
    private boolean questionCardExpanded = false;
    /**
     * Mirrors whether every chapter node is expanded. It is kept in step both by the more button
     * and by single-item clicks in the adapter listener.
     */
    private boolean chapterTreeExpanded = false;
    /**
     * Five-column manager that refuses vertical scrolling, used while the grid is collapsed so the
     * clipped rows cannot be scrolled into view. The more button swaps it with
     * expandedGridLayoutManager.
     */
    private GridLayoutManager fixedGridLayoutManager = new GridLayoutManager(this, 5) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };
    /**
     * Scrollable five-column manager used while the grid is expanded, so rows beyond the enlarged
     * height can still be reached.
     */
    private GridLayoutManager expandedGridLayoutManager = new GridLayoutManager(this, 5);
    private ChapterTreeViewListAdapter chapterAdapter;

    protected ShareImageContentView shareContentView;
    protected ShareBitmapCallback imageLoadListener;
    private SharePopWindowV2 sharePopWindow;
    /**
     * Filled by bindReportDetail and read only by createShareView. A share prepared before the
     * report arrives therefore sees 0.
     */
    private int usedMinutes;
    private int totalQuestionNum;
    /**
     * Correct-answer percentage from the report summary, also used as progress on the rate ring,
     * whose max is 100.
     */
    private int rightRate;
    private Bitmap shareBitmap;
    /**
     * Collapsed grid height cap in dp, matching two 44 dp rows. bindReportDetail shows the more
     * button only beyond two rows, and collapsing restores this 88 dp height.
     */
    private static final int maxGridHeight = 88;

    /**
     * Set true by loadAnswerDetails when the report request starts, not when it answers.
     * handleExit switches to its post-submission rules from that moment.
     */
    boolean reportLoaded = false;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        this.currentPosition = getIntent().getIntExtra("questionPosition", 0);
        this.needReload = getIntent().getBooleanExtra("isStudyReport", false);
    }

    @Override
    protected void initViews() {
        // super.initViews runs first so the base-class views used by later overrides exist before
        // the report views are wired.
        super.initViews();
        reportContainer = findViewById(R.id.homework_report_container);
        this.rootView = findViewById(R.id.root_view);
        // The score view is attached before the lookups that follow, so ids inside the inflated
        // layout are findable with findViewById.
        if (createScoreView() != null) {
            reportContainer.addView(createScoreView());
        }
        this.scoreText = findViewById(R.id.text_score);
        this.rateText = findViewById(R.id.text_rate);
        this.scoreProgressBar = findViewById(R.id.score_progress_bar);
        this.rateProgressBar = findViewById(R.id.rate_progress_bar);
        // Rate progress is capped at 100 because bindReportDetail feeds it rightRate, which is
        // shown with a percent sign.
        this.rateProgressBar.setMax(100);
        this.shareImageView = findViewById(R.id.share_iv);
        this.analyzeShareView = findViewById(R.id.analyze_share_view);
        TextView textTitle = findViewById(R.id.text_title);
        textTitle.setText("练习报告");
        this.scoreBottomRightText = findViewById(R.id.text_score_bottom_right_view);
        this.redoText = findViewById(R.id.text_redo);
        this.exerciseText = findViewById(R.id.text_exercise);
        this.scoreLayout = findViewById(R.id.score_layout);
        this.scoreLineView = findViewById(R.id.score_line_view);
        // The score block and its divider start hidden. No shown code turns them back on.
        this.scoreLayout.setVisibility(View.GONE);
        scoreLineView.setVisibility(View.GONE);

        findViewById(R.id.back_iv).setOnClickListener(this);
        scoreBottomRightText.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
        analyzeShareView.setOnClickListener(this);

        redoText.setOnClickListener(this);
        exerciseText.setOnClickListener(this);
        this.allAnalyzeText = findViewById(R.id.text_all_analyze);
        allAnalyzeText.setText("查看全部解析");
        redoText.setText("查看错误解析");

        nameText = findViewById(R.id.name_tv);
        descText = findViewById(R.id.desc_tv);
        totalQuestionText = findViewById(R.id.total_question_tv);
        rightQuestionText = findViewById(R.id.right_question_tv);
        errorQuestionText = findViewById(R.id.error_question_tv);
        noneQuestionText = findViewById(R.id.none_question_tv);
        questionGridView = findViewById(R.id.question_grid_view);
        questionCardMoreText = findViewById(R.id.question_card_more_tv);
        chapterTreeView = findViewById(R.id.chapter_tree_view);
        chapterTreeMoreText = findViewById(R.id.chapter_tree_more_tv);
        barChart = findViewById(R.id.bar_chart_view);
        masteryCardView = findViewById(R.id.card_view3);
        chapterCardView = findViewById(R.id.card_view2);

        allAnalyzeText.setOnClickListener(this);
        questionCardMoreText.setOnClickListener(this);
        chapterTreeMoreText.setOnClickListener(this);

        chapterAdapter = new ChapterTreeViewListAdapter(this, 1);
        chapterAdapter.setListener(new ChapterTreeViewListAdapter.ChapterItemClickListener() {
            @Override
            public void onItemToggled(CSProChapterKnowledge chapter, boolean isExpanded, int position) {

            }

            @Override
            public void onItemClick(int position) {
                super.onItemClick(position);
                boolean isAllExpanded = chapterAdapter.isAllExpanded();
                if (isAllExpanded && !chapterTreeExpanded) {
                    updateExpandButton(chapterTreeMoreText, chapterTreeExpanded);
                    chapterTreeExpanded = true;
                } else if (!isAllExpanded && chapterTreeExpanded) {
                    updateExpandButton(chapterTreeMoreText, chapterTreeExpanded);
                    chapterTreeExpanded = false;
                }
                // The tree's height is set by hand from its items, so every expand or collapse
                // must recompute it or rows would be clipped or leave blank space.
                updateChapterListHeight();
            }
        });
        chapterTreeView.setAdapter(chapterAdapter);

        // Grid and chart setup need questionGridView and barChart from the lookups above, so these
        // calls must stay last.
        initCardGrid();
        initChart();
    }

    @Override
    protected void loadQuestions() {
        // openType 2, titled as answer analysis in initTitle, uses the base loader. Every other
        // open type goes through loadSavedRecord.
        if (openType == 2) {
            super.loadQuestions();
        } else {
            loadSavedRecord();
        }

    }

    /**
     * 处理退出按钮点击
     */
    @Override
    protected void handleExit() {
        if (reportLoaded) {
            if (reportContainer.getVisibility() != View.VISIBLE
                && (noDataView.getVisibility() != View.VISIBLE)
                && !needReload) {
                if (openType == 2 || finishing) {
                    if (reportContainer.getVisibility() != View.VISIBLE) {
                        // 回顾解析页，且解析已加载方可跳转到报告页面
                        showReportView();
                    }
                } else {
                    // shouldShowExitDialog is overridden to return true, so hasAnyAnswer alone
                    // chooses between the exit dialog and the finish dialog.
                    if (hasAnyAnswer() && shouldShowExitDialog()) {
                        showExitDialog();
                    } else {
                        showFinishDialog();
                    }
                }
            } else {
                // 题目报告页面直接退出
                finish();
            }
        } else {
            // 解析未加载时退出
            if (openType != 2 && !finishing && !needReload) {
                // Before any submission, questionType 1 always gets the exit dialog. For other
                // types, index 0 of getUnfinishedInfo decides: with 0 unanswered the activity
                // finishes without asking.
                int count = getUnfinishedInfo()[0];
                if (shouldShowExitDialog() && this.questionType == 1) {
                    showExitDialog();
                } else {
                    if (count > 0) {
                        showFinishDialog();
                    } else {
                        finish();
                    }
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void submitAnswers(List<HomeworkAnswer> answers) {
        final List<HomeworkAnswer> answersFinal = answers;
        // The flag is inverted for the server: isQuestionSet true sends 0, false sends 1.
        int questionSet = isQuestionSet ? 0 : 1;
        String answerJson = new com.google.gson.Gson().toJson(answers);
        Observable<CSProSubmitAnswerRes> observable;
        // Study-report sessions (needReload) use the path-id endpoint, which takes no resource,
        // plan or path arguments. Both calls send the same token, times, JSON answers, product,
        // goods id and elapsed seconds.
        if (needReload) {
            observable = DataApiFactory.getInstance().getProductApi().submitHomeworkGroupByPathId(
                AccountHelper.getToken(),
                categoryId,
                startTime,
                submitTime,
                202,
                answerJson,
                productId,
                (long) goodsId,
                (int) ((usedTimeOffset + (timer == null ? 0L : timer.getElapsedMillis())) / 1000) // 单位应该为s
            );
        } else {
            observable = DataApiFactory.getInstance().getProductApi().submitHomework(
                AccountHelper.getToken(),
                categoryId,
                parentResource != null ? parentResource.getResourceId() : -1,
                startTime,
                submitTime,
                202,
                answerJson,
                questionSet,
                productId,
                null,
                pathSource,
                planDate,
                null,
                null,
                (int) pathId,
                (long) goodsId,
                (int) ((usedTimeOffset + (timer == null ? 0L : timer.getElapsedMillis())) / 1000) // 单位应该为s
            );
        }
        // The first subscribeOn puts the network call on a new thread. The later
        // subscribeOn(mainThread) makes doOnSubscribe, which shows the loading dialog, run on the
        // UI thread.
        observable.subscribeOn(Schedulers.newThread())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    LoadingDialogUtils.showLoadingDialog(CSProHomeworkAnswerActivity.this);
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<CSProSubmitAnswerRes>() {
                @Override
                public void onCompleted() {
                    LoadingDialogUtils.dismissLoadingDialog();
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the dialog is dismissed and showSubmitFailed runs. onCompleted is
                    // not reached after onError, so both terminal paths dismiss the dialog
                    // themselves.
                    Logger.error(this, e);
                    LoadingDialogUtils.dismissLoadingDialog();
                    showSubmitFailed();
                }

                @Override
                public void onNext(CSProSubmitAnswerRes answerRes) {
                    // onSubmitSuccess runs on the main thread first. The submitted answers are
                    // then written to the local DB on a separate thread.
                    onSubmitSuccess(answerRes);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < answersFinal.size(); i++) {
                                HomeworkAnswer answer = answersFinal.get(i);
                                for (int j = 0; j < questions.size(); j++) {
                                    QuestionInfo questionBean = questions.get(j);
                                    for (Homework.Topic topic : questionBean.homework.topicList) {
                                        // A submitted answer matches a topic only when both the
                                        // topic id and the question id agree. Each match is saved
                                        // under the topic's dbId, and the scan costs answers ×
                                        // questions × topics.
                                        if (topic.id == answer.topicId && topic.qId == answer.questionId) {
                                            DataApiFactory.getInstance().getLocalDbApi().saveUserAnswer(topic.dbId, answer);
                                        }
                                    }
                                }
                            }
                        }
                    }).start();
                }
            });
    }

    @Override
    protected void refreshUi() {
        // The base refresh runs first, then the collect button and the answer-card grid are
        // rebound to the current questions.
        super.refreshUi();
        refreshCollectButton();
        cardItemAdapter.setData(questions);
        cardItemAdapter.notifyDataSetChanged();
        // Rows = ceil(size / 5) to match the five-column grid. For example, 11 questions give 11 /
        // 5 = 2 full rows plus 1 for the remainder of 1, so 3.
        int mod = questions.size() % 5;
        int row = questions.size() / 5;
        row = mod != 0 ? row + 1 : row;
        gridRowCount = row;
    }

    @Override
    protected void initTitle() {
        if (openType == 2) {
            titleText.setText("答案解析");
            // In analysis mode the delete control is shown only for type 1. The settings control
            // is hidden and the per-question share button shown.
            if (type == 1) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.GONE);
            }
            settingView.setVisibility(View.GONE);
            analyzeShareView.setVisibility(View.VISIBLE);
        } else {
            String title;
            // The delete control is hidden first and re-shown only for type 1. The title then maps
            // type 1 to the wrong-question book, 2 to favourites and anything else to homework.
            deleteView.setVisibility(View.GONE);
            if (type == 1) {
                deleteView.setVisibility(View.VISIBLE);
                title = "错题集";
            } else if (type == 2) {
                title = "收藏本";
            } else {
                title = "课后作业";
            }
            titleText.setText(title);
        }
    }

    @Override
    protected void showAnalyzeMode() {
        super.showAnalyzeMode();
        // 是否展示助考feedback
        if (assistKitFeedbackList != null && assistKitFeedbackList.size() > 0) {
            showAssistKit(assistKitFeedbackList);
        }
    }

    private void showMasteryChart(List<CSProMasteryChangeInfo> infos) {
        // Null or empty input hides the mastery card and leaves the chart untouched.
        if (infos != null && infos.size() > 0) {
            masteryCardView.setVisibility(View.VISIBLE);
        } else {
            masteryCardView.setVisibility(View.GONE);
            return;
        }
        int realSize = infos.size();
        // At most the first five knowledge points are charted. For example, eight infos give count
        // 5, and three give count 3.
        final int count = realSize > 5 ? 5 : realSize;
        barChart.setMaxVisibleValueCount(count + 10);

        List<BarEntry> valuesYellow = new ArrayList<>();
        List<BarEntry> valuesGreen = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            CSProMasteryChangeInfo item = infos.get(i);

            // Each index gets two entries at the same x, before-rate and after-rate. A before-rate
            // of 0 or less is plotted as 1, while the after-rate is plotted as given.
            BarEntry entry = new BarEntry(i, item.masteryRateChangeBefore > 0 ? item.masteryRateChangeBefore : 1);
            entry.setData(item);
            valuesYellow.add(entry);

            entry = new BarEntry(i, item.masteryRateChangeAfter);
            entry.setData(item);
            valuesGreen.add(entry);
        }

        // The formatter keeps a reference to the caller's list and resolves names from it at draw
        // time.
        final List<CSProMasteryChangeInfo> infoList = infos;

        XAxis xAxis = barChart.getXAxis();
        xAxis.f(count);
        xAxis.e(count);
        xAxis.a(0xff82849d);
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0) return "";
                // Axis values wrap modulo count, so with count 3 the value 4 maps to index 1 and
                // negative values get no label. Names over four characters are cut to four plus
                // "...", and an empty name shows "...".
                int index = value == 0 ? 0 : (int) value % count;
                String name = infoList.get(index).kName;
                if (!TextUtils.isEmpty(name) && name.length() > 4) {
                    name = name.substring(0, 4) + "...";
                }
                return TextUtils.isEmpty(name) ? "..." : name;
            }
        });

        BarDataSet dataSetYellow = new BarDataSet(valuesYellow, null);
        dataSetYellow.i(0xffebeef5);
        dataSetYellow.f(0f);
        dataSetYellow.c(false);
        BarDataSet dataSetGreen = new BarDataSet(valuesGreen, null);
        dataSetGreen.i(0xff6699ff);
        dataSetGreen.f(0f);
        dataSetGreen.c(false);

        dataSetYellow.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSetGreen.setAxisDependency(YAxis.AxisDependency.LEFT);

        List<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSetYellow);
        dataSets.add(dataSetGreen);

        // Both data sets go into one BarData, because groupBars in this chart library works on
        // data holding more than one set.
        BarData data = new BarData(dataSetYellow, dataSetGreen);
        barChart.setData(data);
        float groupSpace = 0.18f;
        data.b(groupSpace);
        // Groups each pair starting at x 0, with group space 0.6 and bar space 0.044 between the
        // two bars of a pair. invalidate then redraws with the new data.
        barChart.groupBars(0f, 0.6f, 0.044f);
        barChart.invalidate();
    }

    private void showChapters(List<CSProChapterKnowledge> chapters) {
        // Only a non-empty chapter list is bound, and the tree height is then measured by hand.
        // Otherwise the whole chapter card is hidden.
        if (chapters != null && chapters.size() > 0) {
            chapterAdapter.setChapters(chapters);
            updateChapterListHeight();
        } else {
            chapterCardView.setVisibility(View.GONE);
        }
    }

    private void showQuestions(boolean showAnalyze) {
        // Leaving the report: the container is hidden and the status bar turned white, with the
        // same top-margin rule as showReportView.
        reportContainer.setVisibility(View.GONE);
        StatusBarHelper.StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);

        final FrameLayout.LayoutParams parentLayout = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        parentLayout.topMargin = statusBarHeight;

        if (showAnalyze) {
            // questionBeans holds questions prepared for analysis. On the first call they replace
            // questions, each is marked answered, and any already-built fragment is rebound and
            // reloads its HTML. Clearing and nulling questionBeans afterwards sends later calls to
            // the else branch.
            if (questionBeans != null && questionBeans.size() > 0) {
                // 需要显示我们分拆好的答案
                questions.clear();
                questions.addAll(questionBeans);
                for (int i = 0; i < questions.size(); i++) {
                    questions.get(i).answered = true;
                    QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(i);
                    if (fragment != null) {
                        fragment.setQuestionInfo(questions.get(i));
                        fragment.getHomeworkHtml();
                    }
                }
                pagerAdapter.notifyDataSetChanged();
                // The pager jumps to the first question. Callers wanting another position, such as
                // the grid click listener, must set it after this call.
                viewPager.setCurrentItem(0);
                showAnalyzeMode();
                onPageUpdated();
                questionBeans.clear();
                questionBeans = null;
            } else {
                showAnalyzeMode();
                onPageUpdated();
                viewPager.setCurrentItem(0);
            }
        } else {
            // false requests only the wrong-answer analysis, which the redo button triggers.
            showWrongQuestionAnalysis();
        }
    }

    private void initChart() {
        // Static chart: zoom, scaling, double-tap zoom, the description and the legend are all
        // switched off. An empty chart shows the "no data" text set below.
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.getDescription().setEnabled(false);

        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextColor(0xff9598a2);
        barChart.setBackgroundColor(0xffffffff);

        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);

        barChart.setHighlightFullBarEnabled(false);

        barChart.setDrawBorders(true);
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setFitBars(false);
        barChart.fitScreen();

        barChart.getLegend().setEnabled(false);

        // This later setDrawBorders(false) is the value that takes effect, overriding the earlier
        // true.
        barChart.setDrawBorders(false);
        Description desc = new Description();
        desc.setEnabled(false);
        barChart.setDescription(desc);
        barChart.setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.d(false);
        xAxis.c(true);
        xAxis.c(0xffededed);
        xAxis.a(8F);
        xAxis.a(true);
        xAxis.h(0f);
        xAxis.b(true);

        YAxis leftAxis = barChart.getAxisLeft();
        YAxis rightAxis = barChart.getAxisRight();
        leftAxis.c(true);
        rightAxis.c(false);
        leftAxis.c(0f);
        rightAxis.a(false);
        leftAxis.a(false);
        leftAxis.b(10f, 10f, 0f);
        // Forces exactly seven evenly spaced labels on the left axis, whatever the data range.
        leftAxis.setLabelCount(7, true);
        leftAxis.g(0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.p(0f);
        leftAxis.h(0f);
    }

    private void initCardGrid() {
        // The grid starts collapsed with the non-scrolling manager. Card taps go to
        // questionItemClickListener.
        cardItemAdapter = new HomeworkCardItemAdapter(this);
        cardItemAdapter.setOnItemClickListener(questionItemClickListener);
        questionGridView.setLayoutManager(fixedGridLayoutManager);
        // Item spacing is given as 20 dp converted to pixels for the current screen density.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(DensityUtils.dp2px(this, 20f), 0);
        questionGridView.addItemDecoration(itemDecoration);
        questionGridView.setAdapter(cardItemAdapter);
    }

    private AdapterView.OnItemClickListener questionItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Opens the full analysis, then moves to the tapped card. The order matters because
            // showQuestions resets the pager to item 0.
            cardItemAdapter.notifyDataSetChanged();
            showQuestions(true);
            viewPager.setCurrentItem(position);
        }
    };

    @Override
    protected String getUnfinishedTip(int unfinishedNum) {
        return "还有" + unfinishedNum + "道题目未完成，\n确定要提交吗";
    }

    private void exitToNextTask() {
        // With a next path item, the path advances and the item launches with this session's
        // category, goods, product and plan values before this screen closes. If moveToNextBean
        // returns null, the activity stays open.
        if (StudyPathManager.getInstance().getNextBean() != null) {
            CSProStudyPathRes.StudyPathBean item = StudyPathManager.getInstance().moveToNextBean();
            if (item != null) {
                StudyPathManager.launchBean(this, item,
                                            categoryId,
                                            secondCategoryId,
                                            goodsId,
                                            productId,
                                            pathSource,
                                            planDate
                );
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, so ids it also handles get both behaviours.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.bottom_bar_middle_text) {
            onSubmitButtonClick();
        } else if (id == R.id.share_iv) {
            prepareShare(true);
        } else if (id == R.id.analyze_share_view) {
            shareCurrentQuestion();
        } else if (id == R.id.back_iv || id == R.id.text_score_bottom_right_view) {
            handleExit();
        } else if (id == R.id.chapter_tree_more_tv) {
            // 展开/收起 知识图谱
            updateExpandButton(chapterTreeMoreText, chapterTreeExpanded);
            chapterAdapter.setAllExpanded(!chapterTreeExpanded);
            updateChapterListHeight();

            chapterTreeExpanded = !chapterTreeExpanded;
        } else if (id == R.id.question_card_more_tv) {
            updateExpandButton(questionCardMoreText, questionCardExpanded);

            // Expanding gives 212 dp when there are more than three rows and 192 dp otherwise,
            // with the scrollable manager. Collapsing returns to 88 dp and the fixed manager. The
            // new height applies through the layout pass that setLayoutManager requests.
            if (!questionCardExpanded) {
                ViewGroup.LayoutParams layoutParams = questionGridView.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(this, gridRowCount > 3 ? 212 : 192);
                questionGridView.setLayoutManager(expandedGridLayoutManager);
            } else {
                ViewGroup.LayoutParams layoutParams = questionGridView.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(this, 88);
                questionGridView.setLayoutManager(fixedGridLayoutManager);
            }

            questionCardExpanded = !questionCardExpanded;
        } else if (id == R.id.text_all_analyze) {
            // The two report buttons open the full analysis (true) or only the wrong-answer
            // analysis (false).
            showQuestions(true);
        } else if (id == R.id.text_redo) {
            showQuestions(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected View createScoreView() {
        // Inflated with reportContainer as parent for layout params but not attached (false), so
        // the caller adds it.
        return LayoutInflater.from(this).inflate(R.layout.cspro_paper_question_score_layout, reportContainer, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cspro_activity_homework_answer;
    }

    /**
     * 显示报告页面
     */
    protected void showReportView() {
        // Shows the report over the questions and colours the status bar #5A82FF. The top margin
        // keeps the content below the status bar.
        reportContainer.setVisibility(View.VISIBLE);
        StatusBarHelper.StatusBarUtil.setStatusBarColor(this, Color.parseColor("#5A82FF"));
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);

        final FrameLayout.LayoutParams parentLayout = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        parentLayout.topMargin = statusBarHeight;
    }

    @Override
    protected DBQuestionRecord createRecord() {
        // The record is keyed by the current user and task, stores type as its lesson id, and uses
        // the fixed source value 4.
        DBQuestionRecord record = new DBQuestionRecord();
        record.setUserId(AccountHelper.getUserId());
        record.setTaskId(taskId);
        record.setLessonId(type);
        record.setSource(4);
        return record;
    }

    protected int postCollectEvent() {
        // The value passed as the second argument of recordAnswer in onSubmitSuccess. Subclasses
        // can override it.
        return 2;
    }

    @Override
    protected boolean shouldShowExitDialog() {
        return true;
    }

    @Override
    protected String getDialogTitle() {
        return "小过老师提醒";
    }

    /**
     * 分享当前题目
     */
    private void shareCurrentQuestion() {
        // Shares the question at currentPosition. It does nothing if that page's fragment has not
        // been created or has no question bound.
        QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(currentPosition);
        if (fragment != null && fragment.getQuestionInfo() != null) {
            fragment.onShareToFriendClick(fragment.getQuestionInfo().homework.id);
        }
    }

    private void postSubmitSuccessEvent() {
        // Handler() binds to the looper of the calling thread, which is the main thread via
        // observeOn in the submit path. The EventBus event is posted 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventData data = EventData.create(EventType.CSPRO_ON_HOMEWORK_SUBMIT_SUCCESS);
                de.greenrobot.event.EventBus.getDefault().post(data);
            }
        }, 1000);
    }

    /**
     * 更新树状结构列表具体高度
     */
    private void updateChapterListHeight() {
        // Each row is built fresh from the adapter and measured unconstrained, then dividers
        // between rows are added. For example, four 48 px rows with 1 px dividers give 192 + 3 =
        // 195 px.
        int count = chapterAdapter.getCount();

        int height = 0;
        for (int i = 0; i < count; i++) {
            View listItem = chapterAdapter.getView(i, null, chapterTreeView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = chapterTreeView.getLayoutParams();
        layoutParams.height = height + (chapterTreeView.getDividerHeight() * (count - 1));
        chapterTreeView.setLayoutParams(layoutParams);
        chapterTreeView.requestLayout();
    }

    private void updateExpandButton(TextView expandBtn, boolean isExpanded) {
        // isExpanded is the state before the toggle. false shows the collapse label with the up
        // icon, true the expand label with the down icon, both at 18 dp.
        int drawableSize = DensityUtils.dp2px(this, 18);
        if (!isExpanded) {
            expandBtn.setText("点击收回");
            Drawable drawableUp = getResources().getDrawable(R.mipmap.cspro_question_more1);
            drawableUp.setBounds(0, 0, drawableSize, drawableSize);
            expandBtn.setCompoundDrawables(null, null, drawableUp, null);
        } else {
            expandBtn.setText("展开更多");
            Drawable drawableDown = getResources().getDrawable(R.mipmap.cspro_question_more);
            drawableDown.setBounds(0, 0, drawableSize, drawableSize);
            expandBtn.setCompoundDrawables(null, null, drawableDown, null);
        }
    }

    /**
     * 显示分享面板
     */
    private void showSharePopup(final Bitmap bitmap) {
        // The popup and its listeners are built once. Later calls only hand it the new bitmap
        // before showing it at the bottom of the decor view.
        if (sharePopWindow == null) {
            sharePopWindow = new SharePopWindowV2(this) {
                @Override
                public ArrayList<ShareItem> getDefaultDatas() {
                    return getPictureTypeDatas();
                }
            };
            sharePopWindow.setShareBitmap(bitmap);
            sharePopWindow.setFullScreen();
            sharePopWindow.setCenterView();
            sharePopWindow.setCommonSharePopListener(new SharePopWindowV2.CommonSharePopListener() {
                @Override
                public void onPublishToCommunityClick(String msg) {
                    RouterNavigator.openStudyModule(CSProHomeworkAnswerActivity.this, msg);
                }

                @Override
                public void onShareClick(ShareItem item) {
                    // Shares the bitmap captured when the popup was first built.
                    sharePopWindow.shareWeChatImg(CSProHomeworkAnswerActivity.this, bitmap, item.getShareMedia());
                }

                @Override
                public void onShareSuccess(@Nullable SHARE_MEDIA share_media) {
                    ToastUtil.showMessageWithScore(CSProHomeworkAnswerActivity.this, "分享成功", 0);
                }
            });
        } else {
            sharePopWindow.setShareBitmap(bitmap);
        }
        sharePopWindow.showAtLocation(getWindow()
                                              .getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void fetchQuestions(final boolean withLoading, final ArrayList<Long> ids) {
        // idsString is built from ids with a comma separator. It is sent as the question-id
        // argument and reused later for the collection-state lookup.
        final String idsString = KeyHasher.join(",", ids);
        StudyApiService productApi = DataApiFactory.getInstance().getProductApi();

        // In analysis mode (openType 2), the question list is rebuilt from the user's answer
        // records by buildHomeworkList inside flatMap. That code runs on the new thread, so its
        // blocking network calls stay off the UI thread.
        if (CSProHomeworkAnswerActivity.this.openType == 2) {
            mCompositeSubscription.add(
                    productApi.fetchAnswerList(AccountHelper.getToken(),
                                               idsString).flatMap(new Func1<AnswerListRes, Observable<HomeworkListRes>>() {
                        @Override
                        public Observable<HomeworkListRes> call(AnswerListRes answerListRes) {
                            return Observable.just(buildHomeworkList(answerListRes, idsString));
                        }
                    }).subscribeOn(Schedulers.newThread())
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    if (withLoading) {
                                        LoadingDialogUtils.showLoadingDialog(CSProHomeworkAnswerActivity.this);
                                    }
                                }
                            })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<HomeworkListRes>() {
                                @Override
                                public void onCompleted() {
                                    LoadingDialogUtils.dismissLoadingDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.error(this, e);
                                    // Any failure on either branch shows the no-data view, which
                                    // handleExit also checks.
                                    noDataView.setVisibility(View.VISIBLE);
                                    LoadingDialogUtils.dismissLoadingDialog();
                                }

                                @Override
                                public void onNext(HomeworkListRes homeworkListRes) {
                                    onHomeworkLoaded(homeworkListRes);
                                }
                            }));

        } else {
            // For other open types the plain question list is fetched, then collection state is
            // queried synchronously on the same worker thread and attached before the result
            // reaches onHomeworkLoaded.
            mCompositeSubscription.add(productApi.fetchQuestionList(
                                               AccountHelper.getToken(),
                                               idsString,
                                               null,
                                               null
                                       )
                                               .flatMap(new Func1<HomeworkListRes, Observable<HomeworkListRes>>() {
                                                   @Override
                                                   public Observable<HomeworkListRes> call(HomeworkListRes homeworkListRes) {
                                                       // 收藏结果在此同步查询
                                                       QuestionCollectResultRes res = DataApiFactory.getInstance()
                                                               .getServerApi()
                                                               .getQuestionCollectResult(AccountHelper.getToken(), idsString, 1);
                                                       if (res != null && res.data != null) {
                                                           homeworkListRes.questionCollectResult = res.data;
                                                       }
                                                       return Observable.just(homeworkListRes);
                                                   }
                                               })
                                               .subscribeOn(Schedulers.newThread())
                                               .doOnSubscribe(new Action0() {
                                                   @Override
                                                   public void call() {
                                                       if (withLoading) {
                                                           LoadingDialogUtils.showLoadingDialog(CSProHomeworkAnswerActivity.this);
                                                       }
                                                   }
                                               })
                                               .subscribeOn(AndroidSchedulers.mainThread())
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .subscribe(new Subscriber<HomeworkListRes>() {
                                                   @Override
                                                   public void onCompleted() {
                                                       LoadingDialogUtils.dismissLoadingDialog();
                                                   }

                                                   @Override
                                                   public void onError(Throwable e) {
                                                       Logger.error(this, e);
                                                       noDataView.setVisibility(View.VISIBLE);
                                                       LoadingDialogUtils.dismissLoadingDialog();
                                                   }

                                                   @Override
                                                   public void onNext(HomeworkListRes homeworkListRes) {
                                                       onHomeworkLoaded(homeworkListRes);
                                                   }
                                               }));
        }
    }

    /**
     * 根据作答记录构造题目列表
     */
    private HomeworkListRes buildHomeworkList(AnswerListRes answerListRes, String collectIds) {
        // Runs on a worker thread and makes blocking calls. It returns null when the answer data
        // is missing, no answer details exist, or an exception occurs.
        StudyApiService productApi = DataApiFactory.getInstance().getProductApi();
        if ((answerListRes.data == null) ||
                (answerListRes.data.homeworkAnswerDetail == null)) {
            return null; // 作业记录不存在
        }
        List<UserAnswerDetail> reportObjects = answerListRes.data.homeworkAnswerDetail;
        if (reportObjects != null) {
            // The response's list is reversed in place. Because answerMap.put overwrites
            // duplicates, the record that was first before reversal wins for a repeated question:
            // [A(q1), B(q1)] becomes [B, A], and A stays.
            Collections.reverse(reportObjects); // 数组逆序
        }
        List<CSProParamsModel> paramsList = new ArrayList<>();

        // 根据当前结果查询得到题目列表，组装到下文查询列表的数据结构内
        HashMap<Long, ArrayList<AnswerDetail>> answerMap = new HashMap<>();
        for (UserAnswerDetail report : reportObjects) {
            for (int i = 0; i < report.answer_detail.size(); i++) {
                AnswerDetail detail = report.answer_detail.get(i);
                // Every answer detail becomes one request entry pairing its question id with its
                // user-answer id.
                CSProParamsModel params = new CSProParamsModel();
                params.questionId = detail.questionId;
                params.userAnswerId = detail.userHomeworkId;
                paramsList.add(params);
            }
            answerMap.put(report.questionId, report.answer_detail);
        }

        if (paramsList.size() <= 0) {
            return null;
        }

        String paramsJson = new com.google.gson.Gson().toJson(paramsList);
        try {
            // 汇总的答案列表同步执行
            HomeworkListRes result = productApi.submitQuestionList(AccountHelper.getToken(), paramsJson).execute().body();

            if (result != null && !CollectionUtils.isEmpty(result.data)) {
                // 构造用户的作答
                int count = result.data.size();
                for (int i = 0; i < count; i++) {
                    Homework homework = result.data.get(i);
                    ArrayList<AnswerDetail> details = answerMap.get(homework.id);
                    if (details != null && details.size() > 0) {
                        // For qType 6, each sub-topic gets its own answer looked up by topic id.
                        // For any other type, only the first detail is turned into the answer of
                        // topic 0.
                        if (homework.qType == 6) {
                            // 复合题
                            int subCount = homework.topicList.size();
                            for (int j = 0; j < subCount; j++) {
                                // 每个子题对应相关的用户答案解析
                                homework.topicList.get(j).userAnswer = answerListRes.getAnswerDetailByTopcId(
                                        details,
                                        homework.id,
                                        homework.topicList.get(j).id
                                );
                            }
                        } else {
                            // 单一题
                            AnswerDetail answerDetail = details.get(0);
                            homework.topicList.get(0).userAnswer = answerListRes.createHomeworkAnswer(
                                    answerDetail.questionId,
                                    answerDetail.topicId,
                                    answerDetail.answer
                            );
                        }
                    }
                }
            }

            // Collection state is attached last, using the ids string passed in by fetchQuestions.
            QuestionCollectResultRes collectResult = DataApiFactory.getInstance().getServerApi().getQuestionCollectResult(AccountHelper.getToken(), collectIds, 1);
            if (collectResult != null &&
                    collectResult.data != null) {
                result.questionCollectResult = collectResult.data;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(this, e);
        }
        return null;
    }

    public void onSubmitSuccess(CSProSubmitAnswerRes data) {
        // Feedback replaces assistKitFeedbackList only when the knowledge list is non-empty,
        // otherwise the earlier value is kept. This happens before the validity check below.
        if (data != null && (data.data != null && data.data.feedback != null && data.data.feedback.knowledgeList != null)
                && data.data.feedback.knowledgeList.size() > 0) {
            assistKitFeedbackList = data.data.feedback.knowledgeList;
        }
        // A missing response or an empty answer list counts as a failure, so none of the events,
        // DB writes or report loading below happen.
        if (data == null || data.data == null || (data.data.answerList == null || data.data.answerList.size() <= 0)) {
            Logger.info("question", "onSubmitAnswerSuccess data error");
            showSubmitFailed();
            return;
        }

        pauseSession();
        postSubmitSuccessEvent();

        EventData event = new EventData(EventType.CSPRO_UPDATE_STUDY_STATUS);
        event.put("categoryId", categoryId);
        de.greenrobot.event.EventBus.getDefault().post(event);

        // Only the first answer's userHomeworkId is recorded, paired with postCollectEvent's
        // value.
        recordAnswer(data.data.answerList.get(0).userHomeworkId, postCollectEvent());
        for (int i = 0; i < data.data.answerList.size(); i++) {
            AnswerDetail answerDetail = data.data.answerList.get(i);

            for (QuestionInfo questionInfo : questions) {
                List<Homework.Topic> topicList = questionInfo.homework.topicList;
                for (Homework.Topic topic : topicList) {
                    // Matches by question id and topic id, stores the detail on the in-memory
                    // topic for analysis, and saves it locally under the topic's dbId.
                    if (topic != null && topic.qId == answerDetail.questionId && topic.id == answerDetail.topicId) {
                        topic.answerDetail = answerDetail;
                        DataApiFactory.getInstance().getLocalDbApi().saveAnswerDetail(topic.dbId, answerDetail);
                    }
                }
            }
        }
        // Only source types 2 and 3 send the homework-finished broadcast.
        if (this.sourceType == 2 ||
                this.sourceType == 3) {
            Intent intent = new Intent("action_homework_finish");
            sendBroadcast(intent);
        }
        loadAnswerDetails(data);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 更新缓存
                DataApiFactory.getInstance().getLocalDbApi().updateQuestionRecord(lessonId, AccountHelper.getUserId(), questionIds.size());
            }
        }).start();
    }

    protected ShareImageContentView createShareView(boolean showLoading) {
        // Built from the report values set by bindReportDetail. The image listener must be set
        // before it starts producing its bitmap.
        CSProPaperReportConentView shareView = new CSProPaperReportConentView(this);
        shareView.setOnLoadImageListener(imageLoadListener);
        shareView.setData(knowledgeName, totalQuestionNum, rightRate, usedMinutes, AccountHelper.getMobile());
        return shareView;
    }

    protected void prepareShare(boolean showLoading) {
        // First share with loading: the callback is created once, and the share view delivers its
        // bitmap asynchronously to onSuccess, which opens the popup. Later shares reuse the
        // existing view and read its bitmap synchronously.
        if (showLoading && shareContentView == null) {
            showLoading();
            if (imageLoadListener == null) {
                imageLoadListener = new ShareBitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        hideLoading();
                        shareBitmap = bitmap;
                        showSharePopup(shareBitmap);
                    }

                    @Override
                    public void onFailed() {
                        hideLoading();
                        ToastUtil.showSimpleMessage(CSProHomeworkAnswerActivity.this, getResources().getString(R.string.share_failed_tips));
                    }
                };
            }
            shareContentView = createShareView(showLoading);
        } else {
            if (shareContentView == null) {
                shareContentView = createShareView(showLoading);
            }
            // Guards against createShareView returning null in a subclass override.
            if (shareContentView == null) return;
            shareBitmap = shareContentView.getShareBitmap();
            showSharePopup(shareBitmap);
        }
    }

    @Override
    protected void refreshQuestionState() {
        // Only in analysis mode with a non-empty study path is the middle button relabelled: "next
        // task" when another item exists, otherwise "back to task list". In all other cases it
        // keeps its text.
        if (openType == 2) {
            if (StudyPathManager.getInstance().getPathList().size() > 0) {
                if (StudyPathManager.getInstance().getNextBean() != null) {
                    bottomMiddleText.setText("下一个任务");
                } else {
                    bottomMiddleText.setText("返回任务列表");
                }
            }
        }
    }

    @Override
    protected void showErrorPage() {
        // With no question ids the no-data message is shown. Otherwise the questions are fetched
        // again with a loading dialog.
        noDataView.setVisibility(View.GONE);
        if (questionIds == null || questionIds.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            errorDescText.setText("暂无相关作业");
        } else {
            fetchQuestions(true, questionIds);
        }
    }

    /**
     * 拉取作答解析
     */
    protected void loadAnswerDetails(CSProSubmitAnswerRes data) {
        // Set before the request, so a failed report fetch still leaves handleExit in its
        // post-submission mode.
        reportLoaded = true;
        List<Long> answerIds = new ArrayList<>();
        String arrs = "";
        // Distinct userHomeworkIds are joined in first-seen order and the trailing comma trimmed.
        // For example, ids 7, 7, 9 give "7,9". onSubmitSuccess guarantees answerList is non-empty
        // before calling this.
        for (AnswerDetail answerDetail : data.data.answerList) {
            int index = answerIds.indexOf(answerDetail.userHomeworkId);
            if (index == -1) {
                answerIds.add(answerDetail.userHomeworkId);
                arrs += answerDetail.userHomeworkId + ",";
            }
        }
        if (arrs.endsWith(",")) {
            arrs = arrs.substring(0, arrs.length() - 1);
        }
        mCompositeSubscription.add(DataApiFactory.getInstance().getProductApi()
                .fetchHomeworkDetailsByAnswerIds(
                        AccountHelper.getToken(),
                        arrs
                )
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(CSProHomeworkAnswerActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeworkAnswerDetailRes>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.dismissLoadingDialog();
                        // On error the report stays hidden and only a toast explains it.
                        ToastUtil.showError(CSProHomeworkAnswerActivity.this, "查询练习报告出错");
                    }

                    @Override
                    public void onNext(HomeworkAnswerDetailRes answerDetailRes) {
                        bindReportDetail(answerDetailRes.data);
                    }
                }));
    }

    private void setCountText(TextView textView, String count, String text) {
        // For example, "12道", then a line break, then "总题数": indexes 0–1 (the count) are 18 dp
        // dark, index 2 ("道") is 10 dp dark, and the rest (line break and label) is 10 dp grey.
        // The true flag makes sizes density-independent.
        String full = count + "道" + "\n" + text;
        SpannableString spanString = new SpannableString(full);
        int length = count.length();
        AbsoluteSizeSpan textSizeSpan1 = new AbsoluteSizeSpan(18, true);
        spanString.setSpan(textSizeSpan1, 0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff2a2d34);
        spanString.setSpan(colorSpan, 0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        AbsoluteSizeSpan textSizeSpan1_1 = new AbsoluteSizeSpan(10, true);
        spanString.setSpan(textSizeSpan1_1, length, length + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan1_1 = new ForegroundColorSpan(0xff2a2d34);
        spanString.setSpan(colorSpan1_1, length, length + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        AbsoluteSizeSpan textSizeSpan2 = new AbsoluteSizeSpan(10, true);
        spanString.setSpan(textSizeSpan2, length + 1, full.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(0xff82849d);
        spanString.setSpan(colorSpan2, length + 1, full.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(spanString);
    }
    private void bindReportDetail(HomeworkAnswerDetail data) {

        // Collapsed grid height = rows × 44 dp, capped at 88: one row gives 44, two give 88, and
        // five would give 220 but are capped at 88. The more button appears only beyond two rows.
        // gridRowCount must already be set by refreshUi.
        int height = gridRowCount * 44;
        int gridHeight;
        if (height <= maxGridHeight) {
            gridHeight = height;
        } else {
            gridHeight = maxGridHeight;
        }
        ViewGroup.LayoutParams layoutParams = questionGridView.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(this, gridHeight);

        if (gridRowCount > 2) {
            questionCardMoreText.setVisibility(View.VISIBLE);
        } else {
            questionCardMoreText.setVisibility(View.GONE);
        }

        showReportView();

        showMasteryChart(data.masteryChangeInfos);
        showChapters(data.chapters);

        // 使用时长，单位分钟，如果不足一分钟，使用1分钟
        if (data.homeworkAnswerInfo.usetime > 0) {
            usedMinutes = data.homeworkAnswerInfo.usetime % 60 == 0 ?
                    (data.homeworkAnswerInfo.usetime / 60) :
                    ((data.homeworkAnswerInfo.usetime / 60) + 1);
        }

        String totalScore = data.answerSummary.getTotalScore();
        String userScore = data.answerSummary.userScore;
        // Renders as user/total, for example "85/100", with the user part bold at 18 dp and the
        // rest at 10 dp.
        String fillString = userScore + "/" + totalScore;
        SpannableString spannableString = new SpannableString(fillString);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, userScore.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, userScore.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), userScore.length(), fillString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        totalQuestionNum = data.answerSummary.totalQuestionNum;
        rightRate = data.answerSummary.rightRate;
        scoreText.setText(spannableString);
        // Scores arrive as strings and are truncated to int for the ring, so "92.5" becomes 92. A
        // non-numeric string throws NumberFormatException here.
        int totalScoreValue = (int) Float.parseFloat(totalScore);
        int userScoreValue = (int) Float.parseFloat(userScore);
        scoreProgressBar.setMax(totalScoreValue);
        scoreProgressBar.setProgress(userScoreValue);
        rateText.setText(rightRate + "%");
        rateProgressBar.setProgress(rightRate);

        nameText.setText((knowledgeName));
        descText.setText("交卷时间：" + DateUtils2.formatDateTime(data.homeworkAnswerInfo.end_time) + "  |  用时：" + usedMinutes + "分钟");
        setCountText(totalQuestionText, String.valueOf(totalQuestionNum), "总题数");
        setCountText(rightQuestionText, String.valueOf(data.answerSummary.totalRightNum), "答对");
        setCountText(errorQuestionText, String.valueOf(data.answerSummary.totalWrongNum), "答错");
        setCountText(noneQuestionText, String.valueOf(data.answerSummary.noAnswerNum), "未答");

        // At a 100% rate there is nothing wrong to review, so the wrong-answer button is hidden.
        if (rightRate >= 100) {
            redoText.setVisibility(View.GONE);
        } else {
            redoText.setVisibility(View.VISIBLE);
        }
    }

    public static void startPractice(Context context, ArrayList<Long> questionIds, CSProResource resource,
                                     int categoryId, int secondCategoryId, long productId, int knowledgeId, String knowledgeName,
                                     int goodsId, int pathSource, String planDate, long pathId) {
        Intent intent = new Intent(context, CSProHomeworkAnswerActivity.class);
        intent.putExtra("questionIds", questionIds);
        intent.putExtra("openType", 1);
        intent.putExtra("questionType", 1);
        intent.putExtra("sourceType", 1);
        intent.putExtra("parent_resource", resource);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("second_category_id", secondCategoryId);
        intent.putExtra("productId", productId);
        intent.putExtra("knowledgeId", knowledgeId);
        intent.putExtra("knowledgeName", knowledgeName);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("intent_path_id", pathId);
        intent.putExtra("path_source", pathSource);
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }
        context.startActivity(intent);
    }

    /**
     * 从学情报告内部开启知识树练习
     */
    public static void startStudyReport(Context context, ArrayList<Long> questionIds,
                                        int categoryId, int secondCategoryId, long productId, int goodsId) {
        Intent intent = new Intent(context, CSProHomeworkAnswerActivity.class);
        intent.putExtra("questionIds", questionIds);
        intent.putExtra("openType", 1);
        intent.putExtra("questionType", 1);
        intent.putExtra("sourceType", 1);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("second_category_id", secondCategoryId);
        intent.putExtra("productId", productId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("isStudyReport", true);
        context.startActivity(intent);
    }

    public static void startPracticeWithType(Context context, ArrayList<Long> questionIds, CSProResource resource,
                                             int categoryId, int secondCategoryId,
                                             long productId, int knowledgeId, String knowledgeName,
                                             int goodsId, int pathSource, String planDate, long pathId,
                                             int openType) {
        Intent intent = new Intent(context, CSProHomeworkAnswerActivity.class);
        intent.putExtra("questionIds", questionIds);
        intent.putExtra("openType", openType);
        intent.putExtra("questionType", 1);
        intent.putExtra("sourceType", 1);
        intent.putExtra("parent_resource", resource);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("second_category_id", secondCategoryId);
        intent.putExtra("productId", productId);
        intent.putExtra("knowledgeId", knowledgeId);
        intent.putExtra("knowledgeName", knowledgeName);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("intent_path_id", pathId);
        intent.putExtra("path_source", pathSource);
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }
        context.startActivity(intent);
    }
}
