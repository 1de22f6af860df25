/*
 * Shows the report for a submitted paper: score and correct-rate rings, an answer-card grid, a
 * chapter knowledge tree, a before/after mastery bar chart, and buttons for the explanation video
 * or live, redo, consolidation exercise, sharing and moving on in the study path. The class
 * overrides hooks of CSProBasePaperActivity. initViews finds the views and builds the adapters,
 * presenter, uploader and chart style, so it has to come before anything that fills them.
 * refreshUi loads the questions into the card and stores cardPageCount, which showAnswerInfo then
 * reads to size the grid before filling every report view from the server detail. Clicks arrive in
 * onClick, which dispatches by view id, and the explanation, share and next-task actions read the
 * fields that showAnswerInfo stored.
 */
package com.zaltenex.newclass.cspro.activity.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.db.entity.DBUploadStudyPathLog;
import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import com.velrono.data.server.cspro.entity.CSProMasteryChangeInfo;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.cspro.entity.CSProResourceLiveInfo;
import com.velrono.data.server.cspro.response.CSProStudyPathRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes.StudyPlanDetail;
import com.velrono.data.server.entity.PaperQuestionAnswerDetailList;
import com.velrono.data.server.entity.PaperQuestionAnswerDetailList.PaperExplainVo;
import com.velrono.data.server.entity.PaperQuestionAnswerDetailList.PaperExplainVo.ResourceVideo;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.PaperContentRes;
import com.zaltenex.newclass.cspro.activity.video.CSProBaseVideoPlayActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProPlayBackVideoActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity;
import com.zaltenex.newclass.cspro.adapter.ChapterTreeViewListAdapter;
import com.zaltenex.newclass.cspro.bean.CSProPlayBackVideoParams;
import com.zaltenex.newclass.cspro.presenter.CSProPaperHomeworkLoader;
import com.zaltenex.newclass.cspro.presenter.CSProVideoPlayPresenter;
import com.zaltenex.newclass.cspro.presenter.PlayListContract;
import com.zaltenex.newclass.cspro.widget.CSProConsolidationExerciseDialog;
import com.zaltenex.newclass.cspro.widget.CSProPaperReportConentView;
import com.zaltenex.newclass.studycenter.homework.adapter.HomeworkCardItemAdapter;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.studypathupload.StudyPathUploader;
import com.zaltenex.newclass.studycenter.callback.StudyPathManager;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.video.CSProPlayListItem;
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
import com.lorlanex.android.liveplatform.LiveEntrance;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.image.ShareBitmapCallback;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.StatusBarHelper;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.GridSpacingItemDecoration;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.studycenter.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements PlayListView so the video play presenter can report back here; both callbacks below
 * only write to the log.
 */
public class CSProPaperQuestionAnswerActivity extends CSProBasePaperActivity implements PlayListContract.PlayListView {

    /**
     * Created and attached in initViews and detached in onDestroy; a play list is requested only
     * when parentResource is present.
     */
    protected PlayListContract.PlayListPresenter videoPlayPresenter;
    /**
     * Built in initViews with studyPathCallback as its parameter source; onExit uses it to record
     * the exit state.
     */
    protected StudyPathUploader studyPathUploader;

    private TextView scoreText, rateText;
    private TextView bottomRightText;
    private RoundProgressBar scoreProgressBar, rateProgressBar;
    private ImageView shareImageView;
    private TextView redoText, exerciseText;

    private TextView allAnalyzeText;
    private TextView videoAnalysisText;

    private LinearLayout liveLayout;
    private ImageView liveGifImage;

    private TextView nameText;
    private TextView descText;
    private TextView totalQuestionText, rightQuestionText, errorQuestionText, noneQuestionText;

    private RecyclerView questionGridView;
    private TextView questionCardMoreText;
    /**
     * False means the grid uses collapsedLayoutManager at the collapsed height; the more-button
     * handler flips it after resizing.
     */
    private boolean isQuestionCardExpanded = false;

    private TreeViewList chapterTreeView;
    private TextView chapterTreeMoreText;
    /**
     * Passed to setExpandText before it is flipped, so it always holds the state the tree had
     * before the latest tap.
     */
    private boolean isChapterTreeExpanded = false;

    private BarChart barChart;
    private CardView masteryCard;
    private CardView chapterCard;

    private View rootView;

    private HomeworkCardItemAdapter questionCardAdapter;
    private ChapterTreeViewListAdapter chapterTreeAdapter;
    /**
     * Set only by pauseSession; when true, showAnswerInfo relabels the redo button and onClick
     * sends it to the wrong-answer analysis instead of restarting the paper.
     */
    private boolean isReviewMode = false;
    /**
     * Values other than 1 and 2, including the default 0 when the extra is absent, make
     * restoreFromRecord fall back to the base class restore.
     */
    private int doQuestionType = 0;  // 1：继续作答 2：重新作答

    protected ShareImageContentView shareContentView; // 用于分享图片裁剪的分享内容
    private Bitmap shareBitmap; //用于分享的图片bitmap
    private SharePopWindowV2 sharePopWindow;

    /**
     * In dp; two rows of the 44dp card row height that showAnswerInfo uses, so the collapsed grid
     * shows at most ten questions.
     */
    private static final int COLLAPSED_CARD_HEIGHT = 88;
    /**
     * Stays null until showAnswerInfo runs; initCountDown returns without action until then, so
     * explanation taps before the report loads do nothing.
     */
    private PaperQuestionAnswerDetailList paperAnswerDetail;

    /**
     * Created lazily by prepareShareImage on the first share tap and handed to each share content
     * view built afterwards.
     */
    protected ShareBitmapCallback imageLoadListener;

    // 分享视图内容需要的参数
    private int totalQuestionNum;
    /**
     * Whole-number percentage from the answer summary; it feeds the rate ring, the share image and
     * the status events, and is 0 until showAnswerInfo sets it.
     */
    private int rightRate;
    /**
     * Seconds taken to answer, copied from the answer info and used both for the "time used" text
     * and the share image.
     */
    private int usedTimeSeconds;
    /**
     * Rows of five in the answer card, rounded up by refreshUi; it decides the grid height and
     * whether the more button is shown.
     */
    private int cardPageCount;

    /**
     * Five columns with vertical scrolling turned off, so the fixed-height collapsed grid shows
     * only the rows that fit and hides the rest.
     */
    private GridLayoutManager collapsedLayoutManager = new GridLayoutManager(this, 5){
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };
    /**
     * Same five columns but scrollable, swapped in when the card is expanded to a taller fixed
     * height.
     */
    private GridLayoutManager expandedLayoutManager = new GridLayoutManager(this, 5);

    /**
     * Tapping a question in the card refreshes the card and the base question list, then moves the
     * base pager to that question's position.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            questionCardAdapter.notifyDataSetChanged();
            CSProPaperQuestionAnswerActivity.this.refreshQuestionList();
            viewPager.setCurrentItem(position);
        }
    };



    /**
     * Despite its name, this advances the study path: when the shared StudyPathManager has a path
     * and a next entry, it moves to that entry, launches it with this activity's ids and finishes;
     * with no path or no next entry it just finishes. If moveToNextBean returns null the activity
     * stays open.
     */
    protected void loadHomeworkList() {
        if (StudyPathManager.getInstance().getPathList().size() > 0) {
            if (StudyPathManager.getInstance().getNextBean() != null) {
                CSProStudyPathRes.StudyPathBean studyPathBean = StudyPathManager.getInstance().moveToNextBean();
                if (studyPathBean != null) {
                    StudyPathManager.launchBean(this, studyPathBean, this.categoryId
                            , this.secondCategoryId, this.goodsId, this.productId, this.pathSource, this.planDate);
                    CSProPaperQuestionAnswerActivity.this.finish();
                }
            } else {
                CSProPaperQuestionAnswerActivity.this.finish();
            }
        } else {
            CSProPaperQuestionAnswerActivity.this.finish();
        }
    }


    /**
     * Fixed parameters for the study path log: log type 3, the "exit task" action name, zero
     * lesson, progress and duration, no remark, extra info or pending log.
     */
    private StudyPathUploader.LogParamProvider studyPathCallback = new StudyPathUploader.LogParamProvider() {

        @Override
        public long getProductId() {
            return CSProPaperQuestionAnswerActivity.this.productId;
        }

        @Override
        public int getGoodsId() {
            return CSProPaperQuestionAnswerActivity.this.goodsId;
        }

        @Override
        public long getResourceId() {
            // With no parent resource the log carries resource id 0 rather than dereferencing
            // null.
            if (CSProPaperQuestionAnswerActivity.this.parentResource == null) {
                return 0;
            }
            return CSProPaperQuestionAnswerActivity.this.parentResource.getResourceId();
        }

        @Override
        public int getLessonId() {
            return 0;
        }

        @Override
        public int getProgress() {
            return 0;
        }

        @Override
        public int getLogType() {
            return 3;
        }

        @Nullable
        @Override
        public String getRemark() {
            return null;
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Nullable
        @Override
        public String getExtraInfo() {
            return null;
        }

        @NotNull
        @Override
        public String getActionName() {
            return "退出任务";
        }

        @Nullable
        @Override
        public DBUploadStudyPathLog getPendingLog() {
            return null;
        }
    };


    /**
     * 查看试卷讲解（视频或直播）
     */
    private void initCountDown() {
        // paperAnswerDetail is set by showAnswerInfo, so this is a no-op before the report is
        // shown.
        if (paperAnswerDetail == null) {
            return;
        }
        PaperExplainVo paperExplainVo = paperAnswerDetail.paperExplainVo;
        if (paperExplainVo == null) {
            return;
        }

        // Only resource types 1 and 8 are handled; any other type, or type 1 without a video,
        // leaves the tap without effect.
        if (paperExplainVo.getPaperResourceType() == 1) { // 视频讲解
            if (paperExplainVo.getResourceVideo() != null) {
                ResourceVideo resourceVideo = paperExplainVo.getResourceVideo();
                // The shared PlayerConfig instance gets the second category as position, its name
                // as title and the report subtitle before the player starts.
                com.zaltenex.newclass.cspro.activity.video.config.PlayerConfig.getInstance().setPosition(secondCategoryId);
                com.zaltenex.newclass.cspro.activity.video.config.PlayerConfig.getInstance().setTitle(secondCategoryName);
                com.zaltenex.newclass.cspro.activity.video.config.PlayerConfig.getInstance().setSubtitle("试卷报告");
                CSProVideoPlayActivity.startSimple(this, "", resourceVideo.getId(), 0,
                        "", categoryId,  secondCategoryId, goodsId
                        , productId, false, true,
                        false, 1, null, 0);
            }
        } else if (paperExplainVo.getPaperResourceType() == 8 && paperExplainVo.getResourceLive() != null) { // 直播讲解
            CSProResourceLiveInfo resourceLive = paperExplainVo.getResourceLive();
            // Three outcomes by time: inside the live window the user enters the channel, after
            // the end a playback opens, and before the start a toast gives the start time.
            if (LiveTimeUtils.isWithinLiveWindow(resourceLive.getStartTime(), resourceLive.getEndTime())) {  // 直播中
                // Records a statistics event before entering the live channel.
                StatAgent2.onEvent(this, "MyLearning_RecentLive_clickOnlive");
                LiveEntrance.enterChannel(
                        this,
                        resourceLive.getTopid(),
                        resourceLive.getSid(),
                        resourceLive.getLastLessonId(),
                        "",
                        resourceLive.getLiveClsId(),
                        0,
                        secondCategoryId,
                        secondCategoryName,
                        resourceLive.getTitle(),
                        goodsId,
                        productId,
                        0);
            } else if (LiveTimeUtils.isAfterLiveEnd(resourceLive.getEndTime())) { // 回放
                String playbackResIds = resourceLive.getPlaybackResIds();
                // No playback ids yet after the live ended means playback is still being produced,
                // so only a toast is shown.
                if (TextUtils.isEmpty(playbackResIds)) {
                    ToastUtil.showSimpleMessage(this, "回放生成中～");
                } else {
                    com.zaltenex.newclass.cspro.activity.video.config.PlayerConfig.getInstance().setPosition(secondCategoryId);
                    com.zaltenex.newclass.cspro.activity.video.config.PlayerConfig.getInstance().setTitle(secondCategoryName);
                    com.zaltenex.newclass.cspro.activity.video.config.PlayerConfig.getInstance().setSubtitle("试卷报告");
                    // Ids are comma separated; for "a,b,c" the player opens on "a" and the
                    // expanded list below holds one entry per id.
                    String[] split = playbackResIds.split(",");

                    String firstId = "";
                    if (split != null && split.length > 0) {
                        firstId = split[0];
                    }

                    StudyPlanDetail studyPlanDetail = paperExplainVo.geStudyPlanDetail();
                    // With more than one id, the plan detail is split into one entry per playback
                    // and stored in the static cachedPlanDetails of the base video activity; with
                    // a single id that static field is not touched here.
                    if (split.length > 1) {
                        ArrayList<StudyPlanDetail> studyPlanDetails = new ArrayList<>();
                        expandPlaybackDetails(studyPlanDetail, studyPlanDetails);
                        CSProBaseVideoPlayActivity.cachedPlanDetails = studyPlanDetails;
                    }

                    CSProPlayBackVideoParams playBackVideoParams = new CSProPlayBackVideoParams();
                    // The title is the plan object's name plus the "playback 1" suffix, matching
                    // index "1" and the first id; without a plan detail the title is null.
                    playBackVideoParams.setTitle(studyPlanDetail != null ? studyPlanDetail.getObjName() + "-回放1" : null);
                    playBackVideoParams.setCategoryId(categoryId);
                    playBackVideoParams.setPlaybackIndex("1");
                    playBackVideoParams.setLiveLessonId(resourceLive.getLiveLessonId());
                    playBackVideoParams.setPlaybackResId(firstId);
                    playBackVideoParams.setGoodsId(goodsId);
                    playBackVideoParams.setProductId(productId);
                    // A missing plan detail gives deadline 0.
                    playBackVideoParams.setDeadline(studyPlanDetail != null ? studyPlanDetail.getDeadline() : 0L);
                    playBackVideoParams.setSourceType(1);
                    CSProPlayBackVideoActivity.start(CSProPaperQuestionAnswerActivity.this, playBackVideoParams);
                }
            } else {
                // new Date takes milliseconds, so the start time is formatted from a millisecond
                // value as month-day hour:minute.
                ToastUtil.showSimpleMessage(this, "试卷讲解直播未开始～\n"
                        + "直播时间：" + DateUtils2.formatDate(new Date(resourceLive.getStartTime()), "MM-dd HH:mm"));
            }
        }
    }

    /**
     * Despite its name, this only sets the bar chart's look and turns off its zooming and scaling;
     * it is called once from initViews before any data is set, and countWrongQuestions adds the
     * data later.
     */
    private void postSubmitEvent() {

        barChart.setDoubleTapToZoomEnabled(false); // 禁用双击缩放
        barChart.setScaleEnabled(false); // 禁用整个图表的缩放
        barChart.getDescription().setEnabled(false);  // 去掉图表底部配置的描述字符串
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextColor(0xff9598a2);
        barChart.setBackgroundColor(0xffffffff);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDrawBorders(true);//设置是否绘制 BarChart 的边框，即包裹着整个图表的线
        barChart.setPinchZoom(false); // 禁用图表缩放
        barChart.setDoubleTapToZoomEnabled(false); // 禁用双击缩放
        barChart.setFitBars(false);
        barChart.fitScreen();
        barChart.getLegend().setEnabled(false);
        // This later call overrides the earlier setDrawBorders(true), so the chart ends up without
        // a border.
        barChart.setDrawBorders(false); // 禁用图表边框
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);
        barChart.setEnabled(false);
        // 控制x轴
        XAxis xAxis = barChart.getXAxis();
        // Axis labels sit below the bars; the knowledge-point names come from the formatter set in
        // countWrongQuestions.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.d(false);
        xAxis.c(true);
        xAxis.c(0xffededed);
        xAxis.a(8f);
        xAxis.setEnabled(true);
        xAxis.h(0f);
        xAxis.f(5f);
        xAxis.b(true);

        // Both Y axes end up disabled, so only the X axis labels are drawn; the left axis settings
        // still take part in scaling.
        YAxis axisLeft = barChart.getAxisLeft();
        YAxis axisRight = barChart.getAxisRight();
        axisLeft.c(true);
        axisRight.c(false);
        axisLeft.c(0f);
        axisRight.setEnabled(false);
        axisLeft.setEnabled(false);
        axisLeft.b(10f, 10f, 0f);
        // The second argument forces exactly seven label steps on the left axis.
        axisLeft.setLabelCount(7, true);
        axisLeft.g(0);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.p(0f);
        axisLeft.h(0f);

    }


    // 初始化答题卡
    private void pauseCountDown() {
        // 设置答题卡信息
        questionCardAdapter = new HomeworkCardItemAdapter(this);
        // Taps on card cells go to onItemClickListener, which moves the question pager.
        questionCardAdapter.setOnItemClickListener(onItemClickListener);
        // The card starts collapsed; onClick swaps layout managers when the more button is tapped.
        questionGridView.setLayoutManager(collapsedLayoutManager);
        // Adds 20dp spacing between the grid cells.
        questionGridView.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(this, 20), 0));
        questionGridView.setAdapter(questionCardAdapter);
    }

    /**
     * The tree is given an exact height so it shows all rows without scrolling inside the page.
     * Each row is built and measured with no size limit, the heights are summed, and a divider is
     * added for each gap; three 40px rows with a 1px divider give 120 + 2 = 122px. It runs after
     * new chapters arrive, after an item tap and after expand-all.
     */
    private void refreshChapterTreeHeight() {
        int totalHeight = 0;
        for (int i = 0, len = chapterTreeAdapter.getCount(); i < len; i++) {
            View listItem = chapterTreeAdapter.getView(i, null, chapterTreeView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
            // Logs the running total after each row, so the last entry equals the summed row
            // height.
            Log.w("HEIGHT" + i, String.valueOf(totalHeight));
        }
        ViewGroup.LayoutParams params = chapterTreeView.getLayoutParams();
        int childHeight = chapterTreeView.getDividerHeight() * (chapterTreeAdapter.getCount() - 1);
        params.height = totalHeight + childHeight;
        chapterTreeView.setLayoutParams(params);
        chapterTreeView.requestLayout();
    }

    /**
     * Draws the mastery-change chart, one grey "before" bar and one "after" bar per knowledge
     * point, or hides the card when the list is null or empty.
     */
    private void countWrongQuestions(List<CSProMasteryChangeInfo> mastryChangeInfos) {
        if (mastryChangeInfos == null || mastryChangeInfos.size() <= 0) {
            masteryCard.setVisibility(View.GONE);
            return;
        }
        masteryCard.setVisibility(View.VISIBLE);
        // 最多显示前5个
        int maxCount;
        // Only the first five points are drawn; seven points give maxCount 5, three give 3.
        if (mastryChangeInfos.size() > 5) {
            maxCount = 5;
        } else {
            maxCount = mastryChangeInfos.size();
        }
        final int infoSize = maxCount;
        // Sets the value-count limit above the number of bars so the library still draws value
        // labels.
        barChart.setMaxVisibleValueCount(maxCount + 10);
        final List<CSProMasteryChangeInfo> infos = mastryChangeInfos;
        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();
        for (int i = 0; i < maxCount; i++) {
            CSProMasteryChangeInfo info = mastryChangeInfos.get(i);
            BarEntry barEntry1 = new BarEntry(i,
                    info.masteryRateChangeBefore <= 0 ? 1 : info.masteryRateChangeBefore);
            // Each entry carries its knowledge info as data, so the point can be read back from
            // the bar.
            barEntry1.setData(info);
            yVals1.add(barEntry1);
            BarEntry barEntry2 = new BarEntry(i, (float) info.masteryRateChangeAfter);
            barEntry2.setData(info);
            yVals2.add(barEntry2);
        }
        XAxis xAxis = barChart.getXAxis();
        xAxis.f(maxCount);
        xAxis.e(maxCount);
        xAxis.a(0xff82849d);
        // Turns an axis value into a knowledge-point name. Negative values give an empty label;
        // others are truncated to an int and taken modulo the number of shown points, so value 6
        // with five points reads index 1. Names longer than four characters are cut to four plus
        // "...", and an empty name becomes "...".
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0) return "";
                int position;
                if (value == 0) {
                    position = 0;
                } else {
                    position = ((int) value) % infoSize;
                }
                String pointName = infos.get(position).kName;
                if (!TextUtils.isEmpty(pointName) && pointName.length() > 4) {
                    pointName = pointName.substring(0, 4) + "...";
                }
                if (TextUtils.isEmpty(pointName)) {
                    pointName = "...";
                }
                return pointName;
            }
        });

        // 添加与显示数据
        List<BarDataSet> dataSets = new ArrayList<>();
        // The first data set holds the "before" values and the second the "after" values; they are
        // added in that order, so each group draws before on the left and after on the right.
        BarDataSet set1 = new BarDataSet(yVals1, null);
        set1.i(0xffebeef5);
        set1.f(0f);
        set1.c(false);
        BarDataSet set2 = new BarDataSet(yVals2, null);
        set2.i(0xff6699ff);
        set2.f(0f);
        set2.c(false);
        dataSets.add(set1);
        dataSets.add(set2);
        BarData data = new BarData(set1, set2);
        // groupBars needs data on the chart, so the data is set first.
        barChart.setData(data);
        data.b(0.18f);
        float fromX = 0;
        float groupSpace = 0.6f;
        // 分组显示两组柱形
        barChart.groupBars(fromX, groupSpace, 0.044f);
        barChart.invalidate();
    }

    /**
     * With no chapters the chapter card is hidden; otherwise the adapter gets the list and the
     * tree is resized, because its height is set by hand, not from its content.
     */
    private void showChapters(List<CSProChapterKnowledge> chapters) {
        if (chapters == null || chapters.size() <= 0) {
            chapterCard.setVisibility(View.GONE);
            return;
        }
        chapterTreeAdapter.setChapters(chapters);
        refreshChapterTreeHeight();
    }

    /**
     * Reads how the paper was opened; restoreFromRecord chooses resume, restart or the base
     * restore from this value.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        doQuestionType = intent.getIntExtra("intent_do_question_type", 0);
    }

    /**
     * Must run after the base initViews so the base views exist; it finds the report views, routes
     * their clicks to onClick, starts the play list request and builds the uploader and chapter
     * adapter.
     */
    @Override
    protected void initViews() {
        super.initViews();
        scoreText = findViewById(R.id.text_score);
        rateText = findViewById(R.id.text_rate);
        scoreProgressBar = findViewById(R.id.score_progress_bar);
        rateProgressBar = findViewById(R.id.rate_progress_bar);
        // The rate ring is on a 0–100 scale to match rightRate; the score ring's maximum is set
        // later from the paper's total score.
        rateProgressBar.setMax(100);
        shareImageView = findViewById(R.id.share_iv);
        bottomRightText = findViewById(R.id.text_score_bottom_right_view);
        redoText = findViewById(R.id.text_redo);
        exerciseText = findViewById(R.id.text_exercise);

        findViewById(R.id.back_iv).setOnClickListener(this);
        bottomRightText.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
        redoText.setOnClickListener(this);
        exerciseText.setOnClickListener(this);

        allAnalyzeText = findViewById(R.id.text_all_analyze);
        videoAnalysisText = findViewById(R.id.text_video_analysis);

        liveLayout = findViewById(R.id.ll_live);
        liveGifImage = findViewById(R.id.iv_live_gif);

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
        masteryCard = findViewById(R.id.card_view3);
        chapterCard = findViewById(R.id.card_view2);


        allAnalyzeText.setOnClickListener(this);
        liveLayout.setOnClickListener(this);
        videoAnalysisText.setOnClickListener(this);
        questionCardMoreText.setOnClickListener(this);
        chapterTreeMoreText.setOnClickListener(this);

        refreshQuestionState();

        videoPlayPresenter = new CSProVideoPlayPresenter(this);
        videoPlayPresenter.onAttach(this);
        // The play list is requested only for a paper opened from a parent resource, using that
        // resource's id and type.
        if (parentResource != null) {
            videoPlayPresenter.loadPlayList(AccountHelper.getToken(), "", categoryId, parentResource.getResourceId(), parentResource.getResourceType(), productId);
        }

        studyPathUploader = new StudyPathUploader(this, studyPathCallback, getCompositeSubscription());

        rootView = findViewById(R.id.root_view);
        // The bottom bar is hidden on entry; hideLoading shows it again and showLoading hides it.
        if (bottomBar2 != null) bottomBar2.setVisibility(View.GONE);

        chapterTreeAdapter = new ChapterTreeViewListAdapter(this, 1);
        chapterTreeAdapter.setListener(new ChapterTreeViewListAdapter.ChapterItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An item tap can expand or collapse a chapter, so the tree height is measured
                // again afterwards.
                super.onItemClick(position);
                refreshChapterTreeHeight();
            }

            @Override
            public void onItemToggled(CSProChapterKnowledge chapterKnowledge, boolean checked, int position) {

            }
        });
        chapterTreeView.setAdapter(chapterTreeAdapter);

        // Both calls use questionGridView and barChart, so they run after the views are found.
        pauseCountDown();
        postSubmitEvent();
    }

    @Override
    public void showPlayListItem(CSProPlayListItem item) {
        Log.e("TAG", "onGetPlayInfoSuccess: " + item.getLessonType());
    }

    @Override
    public void showError(Throwable error) {
        Log.e("TAG", "onGetInfoFailure: ");
    }

    /**
     * On exit the uploader records a state with the fixed arguments shown, using studyPathCallback
     * for its log fields.
     */
    @Override
    protected void onExit() {
        super.onExit();
        studyPathUploader.recordState(0, true);
    }

    /**
     * Hands the current questions to the answer card and counts rows of five, rounding up: 12
     * questions give 12 / 5 = 2 with remainder 2, so 3 rows.
     */
    @Override
    protected void refreshUi() {
        super.refreshUi();

        questionCardAdapter.setData(questions);
        questionCardAdapter.notifyDataSetChanged();

        int questionSize = questions.size();
        int questionRemind = questionSize % 5;
        cardPageCount = questionSize / 5;
        if (questionRemind != 0) {
            cardPageCount = cardPageCount + 1;
        }
    }

    /**
     * Builds the share image view from the paper name, question count, correct rate, time used and
     * the account's mobile number; the image callback is attached before the data is set.
     */
    protected ShareImageContentView createShareContentView(boolean showPop) {
        CSProPaperReportConentView contentView = new CSProPaperReportConentView(this);
        contentView.setOnLoadImageListener(imageLoadListener);
        contentView.setData(knowledgeName, totalQuestionNum, rightRate, usedTimeSeconds, AccountHelper.getMobile());
        return contentView;
    }

    /**
     * The first share tap with no content view shows loading, creates the image callback once and
     * builds the view; the popup then opens from the callback's onSuccess with the rendered
     * bitmap, and onFailed shows a toast. Any other call reuses or builds the view and takes its
     * bitmap right away.
     */
    protected void prepareShareImage(boolean showPop) {
        if (showPop && shareContentView == null) {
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
                        ToastUtil.showSimpleMessage(CSProPaperQuestionAnswerActivity.this,
                                getResources().getString(R.string.share_failed_tips));
                    }
                };
            }
            shareContentView = createShareContentView(showPop);
        } else {
            if (shareContentView == null) {
                shareContentView = createShareContentView(showPop);
            }
            // Guards against a null content view before asking for its bitmap.
            if (shareContentView == null) return;
            shareBitmap = shareContentView.getShareBitmap();
            showSharePopup(shareBitmap);
        }
    }

    /**
     * Loading and the bottom bar never show together: hiding the loading shows the bar again.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (bottomBar2 != null) bottomBar2.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the activity as reviewing, which changes the redo button's label and action in
     * showAnswerInfo and onClick.
     */
    @Override
    protected void pauseSession() {
        super.pauseSession();
        isReviewMode = true;
    }

    /**
     * The base class handles its own ids first, then this dispatch handles the report's buttons.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.share_iv) {
            prepareShareImage(true);
        } else if (viewId == R.id.back_iv
                || viewId == R.id.text_score_bottom_right_view) {
            // The back arrow and the bottom-right button both go through the study-path step in
            // loadHomeworkList.
            loadHomeworkList();
        } else if (viewId == R.id.chapter_tree_more_tv) {
            // The label is set from the state before the flip, so a collapsed tree shows the
            // "collapse" text once it is expanded.
            setExpandText(chapterTreeMoreText, isChapterTreeExpanded);
            chapterTreeAdapter.setAllExpanded(!isChapterTreeExpanded);
            refreshChapterTreeHeight();
            isChapterTreeExpanded = !isChapterTreeExpanded;
        } else if (viewId == R.id.question_card_more_tv) {
            setExpandText(questionCardMoreText, isQuestionCardExpanded);
            if (!isQuestionCardExpanded) { // 展开更多
                // The expanded grid height depends on the row count: 20 questions give 4 rows and
                // 212dp, up to 15 questions give 192dp; collapsing returns to 88dp with the
                // non-scrolling manager.
                if (this.cardPageCount > 3) {
                    questionGridView.getLayoutParams().height = DensityUtils.dp2px(this, 212);
                } else {
                    questionGridView.getLayoutParams().height = DensityUtils.dp2px(this,192);
                }
                questionGridView.setLayoutManager(expandedLayoutManager);
            } else {
                questionGridView.getLayoutParams().height = DensityUtils.dp2px(this,COLLAPSED_CARD_HEIGHT);
                questionGridView.setLayoutManager(collapsedLayoutManager);
            }
            isQuestionCardExpanded = !isQuestionCardExpanded;
        } else if (viewId == R.id.text_all_analyze) {
            // Shows the full analysis through the base question list.
            refreshQuestionList();
        } else if (viewId == R.id.text_redo) {
            // In review mode the button opens the wrong-answer analysis; otherwise it reopens this
            // activity for the same paper, with no user answer id, and closes the current one.
            if (isReviewMode) {
                showWrongQuestionAnalysis();
            } else {
                CSProPaperQuestionAnswerActivity.startPaperQuestionAnswer(this, paperId,
                        categoryId, secondCategoryId, productId, knowledgeId, knowledgeName, goodsId, parentResource,
                        pathSource, planDate, pathId);
                finish();
            }
        } else if (viewId == R.id.text_exercise) {
            // 巩固训练
            CSProConsolidationExerciseDialog exerciseDialog = new CSProConsolidationExerciseDialog(this);
            CSProPaperHomeworkLoader paperHomeworkLoader = new CSProPaperHomeworkLoader();
            // The loading dialog opens in onStart and is dismissed on every outcome: error shows a
            // toast, empty shows the server's message, and success continues below.
            paperHomeworkLoader.loadHomeworkList(mCompositeSubscription, categoryId, userAnswerId, productId, paperId, new CSProPaperHomeworkLoader.Callback() {

                @Override
                public void onStart() {
                    exerciseDialog.show();
                }

                @Override
                public void onError() {
                    exerciseDialog.dismiss();
                    ToastUtil.showSimpleMessage(CSProPaperQuestionAnswerActivity.this, "组卷失败");
                }

                @Override
                public void onSuccess(HomeworkListRes homeworkListRes) {
                    exerciseDialog.dismiss();
                    // The homework response is stored as JSON in the default disk cache under the
                    // "cspro_paper_question" key and the cache is closed before the exercise
                    // activity starts.
                    SimpleDiskLruCache cache = SimpleDiskLruCache.createDefault(CSProPaperQuestionAnswerActivity.this);
                    String cachedCSProQuestionAnswer = new com.google.gson.Gson().toJson(homeworkListRes);
                    cache.putString("cspro_paper_question",
                            cachedCSProQuestionAnswer);
                    cache.closeQuietly();
                    CSProConsolidationExerciseActivity.launchPractice(CSProPaperQuestionAnswerActivity.this, paperId,
                            categoryId, secondCategoryId, productId, knowledgeId, knowledgeName, goodsId, userAnswerId,
                            pathSource, planDate, pathId);
                }

                @Override
                public void onEmpty(String msg) {
                    exerciseDialog.dismiss();
                    ToastUtil.showSimpleMessage(CSProPaperQuestionAnswerActivity.this, msg);
                }
            });
        } else if (viewId == R.id.text_video_analysis || viewId == R.id.ll_live) {
            // The video button and the live badge both open the explanation, and initCountDown
            // chooses video, live or playback.
            initCountDown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter attached in initViews, after the base teardown.
        videoPlayPresenter.onDetach();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Hidden while loading; hideLoading shows it again.
        if (bottomBar2 != null) bottomBar2.setVisibility(View.GONE);
    }

    @Override
    protected View createReportView() {
        // attachToRoot is false, so the container's layout params are used but the view is not
        // added here.
        return LayoutInflater.from(this).inflate(R.layout.cspro_paper_question_score_layout, reportContainer, false);
    }

    @Override
    protected void showReport() {
        super.showReport();
        // The report uses a blue status bar and keeps the root view below it with a top margin
        // equal to the status bar height.
        StatusBarHelper.StatusBarUtil.setStatusBarColor(this, Color.parseColor("#5A82FF"));
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        params.topMargin = statusBarHeight;
    }

    @Override
    protected void hideReport() {
        super.hideReport();
        // Going back to the questions restores a white status bar; the top margin keeps the same
        // status bar height.
        StatusBarHelper.StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        params.topMargin = statusBarHeight;
    }

    public static void startPaperQuestionAnswer(Context context, int paperId, int categoryId,
                                                int secondCategoryId, long productId, int knowledgeId, String knowledgeName,
                                                int goodsId, CSProResource resource, int pathSource, String planDate,
                                                long pathId) {
        // Same as the full form with userAnswerId -1.
        startPaperQuestionAnswer(context, paperId, categoryId, secondCategoryId, productId,
                knowledgeId, knowledgeName, goodsId, -1, resource, pathSource, planDate, pathId);
    }

    public static void startActivityWithIntent(Context activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void startPaperQuestionAnswer(Context context, int paperId, int categoryId,
                                                      int secondCategoryId, long productId, int knowledgeId, String knowledgeName,
                                                      int goodsId, long userAnswerId, CSProResource resource,
                                                      int pathSource, String planDate, long pathId) {
        // The user answer id goes into the intent as a string, and setClass makes this activity
        // the target whatever newIntent set.
        Intent intent = newIntent(context, paperId, categoryId, secondCategoryId, productId, knowledgeId,
                knowledgeName, goodsId, userAnswerId + "", resource, pathSource, planDate, pathId);
        intent.setClass(context, CSProPaperQuestionAnswerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onHomeworkLoaded(HomeworkListRes homeworkListRes) {
        // Runs after the base has stored the questions. A paper opened with openType 1 from path
        // source 5 reports a "not submitted" status, with rightRate still at whatever value it
        // last held, 0 before any report.
        super.onHomeworkLoaded(homeworkListRes);

        if (openType == 1 && pathSource == 5)
            StatAgent2.onPaperStatusEvent(this, goodsId, goodsName, secondCategoryId, secondCategoryName,
                        categoryId, categoryName, paperId, knowledgeName,
                    "未提交", null, 0, 0, questions.size(), rightRate + "%");

    }

    /**
     * Same as the form with a user answer id, and also passes the three display names used by the
     * status events.
     */
    public static void startPaperQuestionAnswer(Context context, int paperId, int categoryId,
                                                         int secondCategoryId, long productId, int knowledgeId, String knowledgeName,
                                                         int goodsId, long userAnswerId, CSProResource resource,
                                                         int pathSource, String planDate, long pathId,
                                                         String goodsName, String secondCategoryName, String categoryName) {
        // Builds the same intent as the form above and adds the goods, second-category and
        // category names under their own extra keys.
        Intent intent = newIntent(context, paperId, categoryId, secondCategoryId, productId, knowledgeId,
                knowledgeName, goodsId, userAnswerId + "", resource, pathSource, planDate, pathId);
        intent.putExtra("intent_goods_name", goodsName);
        intent.putExtra("intent_second_category_name", secondCategoryName);
        intent.putExtra("intent_category_name", categoryName);
        intent.setClass(context, CSProPaperQuestionAnswerActivity.class);
        context.startActivity(intent);
    }

    /**
     * isExpanded is the state before the tap: false shows the collapse label with the first arrow,
     * true shows the expand label with the other. setCompoundDrawables uses the drawable's bounds,
     * so each icon gets 18dp bounds first.
     */
    private void setExpandText(TextView textView, boolean isExpanded) {
        int size = DensityUtils.dp2px(this, 18);
        Drawable drawable = null;
        if (!isExpanded) { // 展开更多
            textView.setText("点击收回");
            drawable = getResources().getDrawable(R.mipmap.cspro_question_more1);
            drawable.setBounds(0, 0, size, size);
        } else {
            textView.setText("展开更多");
            drawable = getResources().getDrawable(R.mipmap.cspro_question_more);
            drawable.setBounds(0, 0, size, size);
        }
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * The popup, its bitmap and its listeners are created only on the first call; later calls show
     * the same popup at the bottom of the window.
     */
    private void showSharePopup(final Bitmap bitmap) {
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
                public void onShareClick(ShareItem shareItem) {
                    // Shares the bitmap captured when the popup was first built to the platform
                    // the user picked.
                    sharePopWindow.shareWeChatImg(CSProPaperQuestionAnswerActivity.this, bitmap, shareItem.getShareMedia());
                }

                @Override
                public void onPublishToCommunityClick(String shareWebUrl) {
                    RouterNavigator.openStudyModule(CSProPaperQuestionAnswerActivity.this, shareWebUrl);
                }

                @Override
                public void onShareSuccess(@Nullable SHARE_MEDIA share_media) {
                    ToastUtil.showMessageWithScore(CSProPaperQuestionAnswerActivity.this, "分享成功", 0);
                }
            });
        }
        sharePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows a count over its label, as "12" then the unit character, a line break and the label.
     * For "12", size is 2: indexes 0–1 are 18dp dark, index 2 (the unit) is 10dp dark, and the
     * line break and label from index 3 are 10dp grey.
     */
    private void setNumberWithLabel(TextView textView, String score, String label) {
        String showString = score + "道" + "\n" + label;
        SpannableString ss = new SpannableString(showString);
        int size = score.length();
        ss.setSpan(new AbsoluteSizeSpan(18, true), 0, size, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xff2a2d34), 0, size, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(10, true), size, size + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xff2a2d34), size, size + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(10, true), size + 1, showString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xff82849d), size + 1, showString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ss);
    }

    @Override
    protected void showAnswerInfo(PaperQuestionAnswerDetailList answerDetail, int answerMode) {
        // Stored for initCountDown, which opens the explanation from it.
        paperAnswerDetail = answerDetail;

        // 设置答题卡信息
        int contentHeight = cardPageCount * 44;
        if (contentHeight <= 88) {
            contentHeight = cardPageCount * 44;
        } else {
            contentHeight = 88;
        }
        questionGridView.getLayoutParams().height = DensityUtils.dp2px(this, contentHeight);
        // The more button appears only when there are rows hidden beyond the first two.
        if (cardPageCount > 2) {
            questionCardMoreText.setVisibility(View.VISIBLE);
        } else {
            questionCardMoreText.setVisibility(View.GONE);
        }

        showReport(); // 显示分析页

        countWrongQuestions(answerDetail.masteryChangeInfos);
        showChapters(answerDetail.chapters);

        // Under a minute shows seconds; otherwise minutes, rounded up when there are leftover
        // seconds: 120 s gives 2 minutes, 125 s gives 3.
        usedTimeSeconds = answerDetail.answerInfo.usetime;
        String spendTime = "";
        if (usedTimeSeconds < 60) {
            spendTime = usedTimeSeconds + "秒";
        } else {
            int min = usedTimeSeconds / 60;
            int sec = usedTimeSeconds % 60;
            if (sec == 0) {
                spendTime = min + "分钟";
            } else {
                min = min + 1;
                spendTime = min + "分钟";
            }
        }

        String totalScore = answerDetail.answerSummary.getTotalScore();
        String userScore = answerDetail.answerSummary.userScore;
        String showScore = userScore + "/" + totalScore;
        SpannableString ss = new SpannableString(showScore);
        // The score reads "user/total"; the user part is bold at 18dp and the slash and total are
        // 10dp.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, userScore.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 设置字体样式
        ss.setSpan(new AbsoluteSizeSpan(18, true), 0, userScore.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(10, true), userScore.length(), showScore.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        totalQuestionNum = answerDetail.answerSummary.totalQuestionNum;
        rightRate = answerDetail.answerSummary.rightRate;

        scoreText.setText(ss);
        // Both scores are parsed as floats and truncated, so "85.5" of "100" gives progress 85 of
        // max 100.
        int max = (int) Float.parseFloat(totalScore);
        int progress = (int) Float.parseFloat(userScore);
        scoreProgressBar.setMax(max);
        scoreProgressBar.setProgress(progress);
        rateText.setText(rightRate + "%");
        rateProgressBar.setProgress(rightRate);

        descText.setText("交卷时间：" + DateUtils2.formatDateTime(answerDetail.answerInfo.submitTime) + "  |  " + "用时：" + spendTime);
        setNumberWithLabel(totalQuestionText, String.valueOf(totalQuestionNum), "总题数");
        setNumberWithLabel(rightQuestionText, String.valueOf(answerDetail.answerSummary.totalRightNum), "答对");
        setNumberWithLabel(errorQuestionText, String.valueOf(answerDetail.answerSummary.totalWrongNum), "答错");
        setNumberWithLabel(noneQuestionText, String.valueOf(answerDetail.answerSummary.noAnswerNum), "未答");

        // The consolidation exercise is offered only when there are unfinished questions and
        // answerMode is 1.
        ArrayList<QuestionInfo> unfinishedHomeworks = getUnfinishedHomeworks();
        if (unfinishedHomeworks != null && unfinishedHomeworks.size() > 0 && answerMode == 1) {
            exerciseText.setVisibility(View.VISIBLE); // 显示巩固训练
        } else {
            exerciseText.setVisibility(View.GONE);
        }


        // The bottom-right button reads "next task" only when the study path has a next entry;
        // otherwise it reads "back to task list".
        if (StudyPathManager.getInstance().getPathList().size() > 0) {
            if (StudyPathManager.getInstance().getNextBean() != null) {
                bottomRightText.setText("下一个任务");
            } else {
                bottomRightText.setText("返回任务列表");
            }
        } else {
            bottomRightText.setText("返回任务列表");
        }

        // For path source 5 a "submitted" status event is sent, where answered questions are right
        // plus wrong, so unanswered ones are left out.
        if (pathSource == 5) {
            StatAgent2.onPaperStatusEvent(this, goodsId, goodsName, secondCategoryId, secondCategoryName,
                    categoryId, categoryName, paperId, knowledgeName,
                    "已提交", answerDetail.answerInfo.submitTime, usedTimeSeconds,
                    answerDetail.answerSummary.totalRightNum + answerDetail.answerSummary.totalWrongNum,
                    totalQuestionNum, rightRate + "%");
        }

        // In review mode the buttons become "all analysis" and "wrong analysis", and the
        // wrong-analysis button is hidden at a 100% correct rate.
        if (isReviewMode) {
            allAnalyzeText.setText("查看全部解析");
            redoText.setText("查看错误解析");
            if (rightRate >= 100) {
                redoText.setVisibility(View.GONE);
            } else {
                redoText.setVisibility(View.VISIBLE);
            }
        }

        // Explanation buttons change only for a video explanation with a video or a live
        // explanation with live info; otherwise they keep their layout state.
        PaperExplainVo paperExplainVo = answerDetail.paperExplainVo;
        if (paperExplainVo != null) {
            if (paperExplainVo.getPaperResourceType() == 1 && paperExplainVo.getResourceVideo() != null) {
                updateExplainButtons(paperExplainVo);
            }

            if (paperExplainVo.getPaperResourceType() == 8 && paperExplainVo.getResourceLive() != null) {
                updateExplainButtons(paperExplainVo);
            }
        }
    }


    /**
     * Shows the video button and restyles the redo button in the blue secondary style. For a live
     * explanation inside its live window, the video button is swapped for the live badge with its
     * animated icon loaded through Glide; otherwise the video button stays and the badge is
     * hidden.
     */
    private void updateExplainButtons(PaperExplainVo paperExplainVo) {
        videoAnalysisText.setVisibility(View.VISIBLE);
        redoText.setTextColor(getResources().getColor(R.color.cspro_theme_primary_blue_color));
        redoText.setBackgroundResource(R.drawable.cspro_question_stop_bg_btn);
        CSProResourceLiveInfo resourceLive = paperExplainVo.getResourceLive();
        if (paperExplainVo.getPaperResourceType() == 8 && paperExplainVo.getResourceLive() != null) {
            if (LiveTimeUtils.isWithinLiveWindow(resourceLive.getStartTime(), resourceLive.getEndTime())) {  // 直播中
                videoAnalysisText.setVisibility(View.GONE);
                liveLayout.setVisibility(View.VISIBLE);
                Glide
                        .with(this)
                        .load(R.mipmap.home_mall_ic_living)
                        .dontAnimate()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .into(liveGifImage);
            } else {
                videoAnalysisText.setVisibility(View.VISIBLE);
                liveLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Splits a plan detail into one entry per playback id. The detail is added unchanged when it
     * has no live info, the live has not ended, or there are no ids. For "a,b" it adds two copies
     * named with "-playback 1" and "-playback 2" suffixes, each holding one id; only the last copy
     * keeps the question list.
     */
    private void expandPlaybackDetails(StudyPlanDetail detail, List<StudyPlanDetail> list) {
        if (detail == null) {
            return;
        }

        CSProResourceLiveInfo resourceLive = detail.getResourceLive();
        if (resourceLive == null) {
            list.add(detail);
            return;
        }

        if (!LiveTimeUtils.isAfterLiveEnd(resourceLive.getEndTime())) {
            list.add(detail);
            return;
        }

        if (TextUtils.isEmpty(resourceLive.getPlaybackResIds())) {
            list.add(detail);
            return;
        }

        String[] split = resourceLive.getPlaybackResIds().split(",");
        if (split == null || split.length <= 0) {
            list.add(detail);
            return;
        }

        String objName = detail.getObjName();
        int seq = 1;
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            StudyPlanDetail copy = detail.copy();
            copy.getResourceLive().setPlaybackResIds(s);
            if (i != split.length - 1) {
                // The question list is cleared on every copy except the last, so for ids "a,b,c"
                // only the "c" entry carries the questions.
                copy.setQuestionList(null);
            }
            copy.setObjName(objName + "-回放" + (seq++));
            list.add(copy);
        }
    }

    /**
     * The record's JSON is parsed as a QuestionInfo list; doQuestionType 1 resumes from it, 2
     * restarts with it, and any other value leaves the record to the base class.
     */
    @Override
    protected void restoreFromRecord(DBQuestionRecord record) {
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<QuestionInfo>>() {
        }.getType();
        ArrayList<QuestionInfo> questions = new com.google.gson.Gson().fromJson(record.getRecordJson(), type);
        if (doQuestionType == 1) {
            resumeHomework(record, questions);
        } else if (doQuestionType == 2) {
            restartHomework(questions);
        } else {
            super.restoreFromRecord(record);
        }
    }

    @Override
    protected HomeworkListRes fetchHomeworkList(PaperContentRes content, String taskName) {
        // The title is shown only when the paper info is present, on the main thread (this runs on
        // the loading thread). The homework list itself comes from the base class either way.
        if (content != null && content.data != null && content.data.paper_info != null) { // 显示试卷名称
            String title = content.data.paper_info.title;
            // The title is read on this thread and only the setText call is posted to the UI
            // thread.
            runOnUiThread(() -> nameText.setText(title));
        }
        return super.fetchHomeworkList(content, taskName);
    }

}
