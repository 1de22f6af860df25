/*
 * Runs an answer session for a paper or homework set. Launch extras are read into fields, and the
 * presenter loads the question list. The loaded data or a saved DBQuestionRecord seeds an
 * ElapsedTimer, and timer ticks update the count view. When the timer finishes, a time-up dialog
 * forces submission. Answers go out through homeworkPresenter, and results come back through
 * showAnswerDetails. Those results are attached to each topic, saved locally, broadcast and posted
 * on the event bus before the report opens. The static start methods build the launch intents
 * whose extras readIntentExtras later reads back.
 */
package com.zaltenex.newclass.studycenter.homework.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.SubmitYunsishuAnswer;
import com.velrono.data.server.response.SubmitYunsishuAnswerRes;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.studycenter.practice.ElapsedTimer;
import com.zaltenex.newclass.studycenter.report.ExamReportContract;
import com.zaltenex.newclass.studycenter.report.HomeworkAnswerPresenter;
import com.zaltenex.newclass.studycenter.report.HomeworkContract;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.google.gson.Gson;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.service.locator.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PaperQuestionAnswerActivity
        extends QuestionAnswerReportBaseActivity
        implements ExamReportContract.ExamReportView, HomeworkContract.HomeworkView {

    /**
     * Holds the same value as the inherited productId. It is the one passed to submitAnswers as
     * the correct count.
     */
    private int productId2;
    private int partId;
    /**
     * Is -1 when the launch intent carried no examMode extra, as with startPaper and
     * startPaperWithRelation. Checks such as examMode > 0 in createRecord treat -1 as unset.
     */
    private int examMode;
    private int objId; // homework source id
    private int scheduleId;
    private int stageId;
    private String relationType;
    /**
     * Stays null unless openExercise creates it, so every use checks for null. It is not started
     * here; starting is left to resumeTiming and the time dialog.
     */
    private ElapsedTimer countDownTimer;
    /**
     * Starting elapsed time in milliseconds. It is set either from a saved record (seconds × 1000)
     * or from the server's answerTime (minutes × 60 000) before openExercise runs.
     */
    private long practiceTimeMillis;

    private int secondCategoryId;

    private HomeworkContract.HomeworkPresenter homeworkPresenter;

    protected void getWrongQuestionIds() {
    }

    /**
     * Copies launch extras into fields after the base class has read its own. Absent int extras
     * fall back to 0, except examMode, which falls back to -1.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        productId = productId2 = getIntent().getIntExtra("productId", 0);
        partId = getIntent().getIntExtra("partId", 0);
        // The categoryId extra is stored in tempIndex. It is later sent as the score in
        // submitAnswers and as a category in setAnalyzeState.
        tempIndex = getIntent().getIntExtra("categoryId", 0);
        examMode = getIntent().getIntExtra("examMode", -1);
        String userAnswerIdStr = getIntent().getStringExtra("userAnswerId");
        // A missing userAnswerId becomes the empty string, so later TextUtils.isEmpty checks see
        // an empty value and never a null.
        if (TextUtils.isEmpty(userAnswerIdStr)) {
            userAnswerIdStr = "";
        }
        setUserAnswerId(userAnswerIdStr);
        setReportCategory(getIntent().getIntExtra("showType", 0));

        objId = getIntent().getIntExtra("objId", 0);
        scheduleId = getIntent().getIntExtra("scheduleId", 0);
        stageId = getIntent().getIntExtra("stageId", 0);
        relationType = getIntent().getStringExtra("relationType");

        secondCategoryId = getIntent().getIntExtra("secondCategoryId", 0);
    }

    /**
     * Adjusts the shared views for this launch after the base layout is built.
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.root_view);
        // The count view is shown only when getErrorResultIds allows a timer, matching the
        // condition openExercise uses to create one.
        if (getErrorResultIds()) {
            showTimerView();
        }
        // Settings are hidden when examMode is 2, or when sourceType is 7 with any openType other
        // than 3.
        if (examMode == 2
                || (sourceType == 7 && openType != 3)) {
            getSettingView().setVisibility(View.GONE);
        }
        if (scheduleId > 0) {
            if (getCollectView() != null) {
                getCollectView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否显示做题倒计时
     *
     * @return true-显示，false-不显示
     */
    private boolean getErrorResultIds() {
        // Returns true only when openType is 1 or 4, fromPage is not 10 and examMode is not 1. For
        // example, openType 4, fromPage 0 and examMode -1 gives true, while the same with fromPage
        // 10 gives false.
        return (openType == 1 || openType == 4)
                && getFromPage() != 10
                && examMode != 1;
    }

    /**
     * Drives the count view from the timer. Each tick rewrites the formatted elapsed time, and
     * finishing opens the time-up dialog.
     */
    private ElapsedTimer.TimerListener timerListener = new ElapsedTimer.TimerListener() {
        @Override
        public void onTick(long millis) {
            if (getCountTimeView() != null) {
                getCountTimeView().setText(countDownTimer.formatElapsed());
            }
        }

        @Override
        public void onFinish() {
            showTimeUpDialog();
        }
    };

    /**
     * Returns objId. For launches through startPaperWithRelation this is the lesson id, because
     * that method writes lessonId into the objId extra.
     */
    @Override
    protected int getPaperSource() {
        return objId;
    }

    /**
     * Packs the session into HomeworkParams and hands it to the presenter. The outcome returns
     * through showAnswerDetails or showSubmitError.
     */
    @Override
    protected void submitAnswers(List<HomeworkAnswer> answers) {
        HomeworkContract.HomeworkParams params = new HomeworkContract.HomeworkParams();
        params.setCorrectCount(productId2);
        params.setWrongCount(paperId);
        params.setTotalCount(goodsId);
        params.setStartTime(startTime);
        params.setEndTime(submitTime);
        // The whole answer list is serialized to JSON with Gson and sent in the title field.
        params.setTitle(new Gson().toJson(answers));
        params.setQuestionType(getReportType());
        params.setScore(tempIndex);
        // Optional values are passed as null, not 0 or empty, when they do not apply: rank outside
        // sourceType 5, and parent, sub-category and keyword when the ids are not positive or
        // relationType is empty.
        params.setRank(sourceType == 5 ? examMode : null);
        params.setTimeUsed(openType == 3 ? 1 : 0);
        params.setPageIndex(getFromPage() == 10 ? 1 : 0);
        params.setDoneCount(sourceType == 5 ? 0 : 1);
        params.setCategoryId(objId);
        params.setParentId(scheduleId > 0 ? scheduleId : null);
        params.setSubCategoryId(stageId > 0 ? stageId : null);
        params.setKeyword(!TextUtils.isEmpty(relationType) ? relationType : null);
        // Time used, in whole seconds, is the base offset plus the timer's elapsed time, truncated
        // by integer division. For example, 30 000 ms plus 95 500 ms gives 125 500 / 1000 = 125. A
        // null timer counts as 0.
        params.setStatus((int) ((usedTimeOffset + (timer == null ? 0 : timer.getElapsedMillis())) / 1000L));

        params.setQuestionIds(getQuestionIds());
        homeworkPresenter.saveHomeworkParams(params);
    }

    /**
     * Resumes timing after every base refresh, so the clock keeps running across UI reloads.
     */
    @Override
    protected void refreshUi() {
        super.refreshUi();
        resumeTiming();
    }

    /**
     * openType 3 wins first with 3, then fromPage 10 gives 4, then a non-null errorType of at
     * least 0 gives 3, and otherwise the result is 0. For example, openType 1 with fromPage 10
     * yields 4.
     */
    @Override
    protected int getReportType() {
        int reportType = 0;
        if (openType == 3) {
            reportType = 3;
        } else if (getFromPage() == 10) {
            reportType = 4;
        } else if (getErrorType() != null && getErrorType() >= 0) {
            reportType = 3;
        }
        return reportType;
    }

    @Override
    protected void initTitle() {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else if (getFromPage() == 10 && openType != 2) {
            titleText.setText("");
        } else if (getFromPage() == 11 && openType != 2) {
            titleText.setText("");
        } else {
            titleText.setText("");
        }
        // Runs after the whole chain above, so for openType 2 this text replaces even a supplied
        // title.
        if (openType == 2) {
            titleText.setText("");
        }
    }

    @Override
    protected int getPaperSubType() {
        return secondCategoryId;
    }

    @Override
    protected void saveRecord() {
        StatAgent2.onEvent(this, "TestPaper_clickSaveAndExit");
        super.saveRecord();
    }

    /**
     * Switches to analysis. It hides the count view, stops the timer and reapplies the title so
     * the openType rules above take effect in this mode.
     */
    @Override
    protected void showAnalyzeMode() {
        super.showAnalyzeMode();
        // hideCountTimeView also stops the timer through its override, so the explicit stop that
        // follows is a second, harmless stop.
        hidePaperReportView();
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        getWrongQuestionIds();
        initTitle();
    }

    private void hidePaperReportView() {
        hideCountTimeView();
    }

    @Override
    protected void exitPage() {
        StatAgent2.onEvent(this, "TestPaper_clickExitDirectly");
        super.exitPage();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();

        // Branches on the clicked view id after the base class has handled the click.
        if (id == R.id.submit_answer_view) {
            //提交答卷
            submitHomework();

        } else if (id == R.id.text_exit) {
            finish();

        } else if (id == R.id.text_show_analyze) {
            showAnalyzeMode();
            viewPager.setCurrentItem(0);

        } else if (id == R.id.time_count_view) {
            // Tapping the count view pauses the timer while a dialog is shown. The dialog cannot
            // be dismissed by touching outside it, and only its right button restarts the timer.
            CommonDialog dialog = new CommonDialog(this);
            dialog.setMessage("");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setRightButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(CommonDialog dialog, int which) {
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                }
            });
            dialog.setTitle("");
            dialog.show();
            // The stop runs after show(), so the timer is paused for as long as the dialog is up.
            if (countDownTimer != null) {
                countDownTimer.stop();
            }
        }
    }

    /**
     * The presenter is created and attached before super.onCreate, so it is non-null for any
     * override the base class calls during creation. For example, showErrorPage dereferences it
     * without a check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        homeworkPresenter = new HomeworkAnswerPresenter();
        homeworkPresenter.onAttach(this);
        super.onCreate(savedInstanceState);
        getWrongQuestionIds();
    }

    /**
     * Stops the timer so no tick or finish callback reaches a destroyed activity, then detaches
     * the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        if (homeworkPresenter != null) {
            homeworkPresenter.onDetach();
        }
    }

    /**
     * Called by the presenter when loading fails. It replaces the question pages with the no-data
     * view and its message.
     */
    @Override
    public void showLoadError(@NotNull Throwable e) {
        noDataView.setVisibility(View.VISIBLE);
        errorDescText.setText("暂无相关作业");
    }

    @Nullable
    @Override
    protected Integer getCollectLessonId() {
        return 2;
    }

    /**
     * Builds the local progress record. Practice time is stored in whole seconds, truncated, and
     * only when a timer exists. Mode and lesson id are set only when positive.
     */
    @Override
    protected DBQuestionRecord createRecord() {
        DBQuestionRecord dbQuestionRecord = new DBQuestionRecord();
        dbQuestionRecord.setUserId(AccountHelper.getUserId());
        dbQuestionRecord.setPaperId(paperId);
        dbQuestionRecord.setSource(2);
        if (countDownTimer != null) {
            dbQuestionRecord.setPracticeTime((int) (countDownTimer.getElapsedMillis() / 1000));
        }
        // The default examMode of -1 is not written to the record, so an absent mode keeps the
        // record's own default.
        if (examMode > 0) {
            dbQuestionRecord.setDoMode(examMode);
        }
        if (lessonId > 0) {
            dbQuestionRecord.setLessonId(lessonId);
        }
        Logger.info(this, "keepon SchedulePaperQuestionAnswerActivity getDBQuestionRecord lessonId " + lessonId);
        return dbQuestionRecord;
    }

    /**
     * Restores a saved session. The stored seconds become milliseconds (for example, 300 becomes
     * 300 000), then the timer is rebuilt and resumed.
     */
    @Override
    protected void restoreFromRecord(DBQuestionRecord record) {
        super.restoreFromRecord(record);
        practiceTimeMillis = record.getSafePracticeTime() * 1000L;
        openExercise();
        resumeTiming();
    }

    /**
     * Creates the timer only when there is a positive starting time and the timer conditions in
     * getErrorResultIds hold. The timer ticks every 1000 ms and starts from practiceTimeMillis. It
     * is not started here.
     */
    private void openExercise() {
        if (practiceTimeMillis > 0
                && getErrorResultIds()) {
            countDownTimer = new ElapsedTimer();
            countDownTimer.setIntervalMillis(1000);
            countDownTimer.setElapsedMillis(practiceTimeMillis);
            countDownTimer.setMode(2);
            countDownTimer.setListener(timerListener);

            if (getCountTimeView() != null) {
                getCountTimeView().setText(countDownTimer.formatElapsed());
            }
        }
    }

    /**
     * Hides the no-data view and asks the presenter to reload the paper. openType 2 is passed as a
     * boolean flag, and the result arrives in showHomeworkList or showLoadError.
     */
    @Override
    protected void showErrorPage() {
        noDataView.setVisibility(View.GONE);
        homeworkPresenter.loadHomeworkList(paperId, questionIds, sourceType,
                getUserAnswerId(), openType == 2, objId);
    }

    /**
     * Raises the time-up prompt only when the paper report view exists and is not visible, and
     * openType is not 2. It stays quiet once the report is showing or in analysis mode.
     */
    private void showTimeUpDialog() {
        if (getPaperReportView() != null
                && getPaperReportView().getVisibility() != View.VISIBLE
                && openType != 2) {
            String msg = "考试时间到，请立即交卷？";
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            Dialog dialog =
                    builder.setTitle(getDialogTitle()).setMessage(msg)
                            .setRightButton("", new CommonDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(@Nullable CommonDialog dialog, int which) {
                                    doSubmit();
                                }
                            }).build();

            // A non-cancelable dialog leaves the right button, which calls doSubmit, as the only
            // way out.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Stopping the timer here keeps it from ticking or finishing while its view is hidden.
     */
    @Override
    protected void hideCountTimeView() {
        super.hideCountTimeView();
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }

    /**
     * When showType was 1 and a user answer id came in with the intent, it jumps straight to that
     * answer's report once the questions are loaded.
     */
    @Override
    protected void onHomeworkLoaded(HomeworkListRes data) {
        super.onHomeworkLoaded(data);
        if (getReportCategory() == 1
                && !TextUtils.isEmpty(getUserAnswerId())) {
            showAnswerReport(getUserAnswerId(), false);
        }
    }

    /**
     * Lets the base class handle the broadcast first. Only unhandled intents with the weike
     * analyse action switch to analysis and return to the first page.
     */
    @Override
    protected boolean handleBroadcast(Context context, Intent intent) {
        boolean ret = super.handleBroadcast(context, intent);
        if (ret) {
            return ret;
        }
        String action = intent.getAction();
        if (action.equals("action_case_show_weike_paper_analyse")) {
            showAnalyzeMode();
            viewPager.setCurrentItem(0);
            return true;
        }
        return false;
    }

    /**
     * In any mode but openType 2, it seeds the timer from answerTime in minutes. For example, 90
     * becomes 90 × 1000 × 60 = 5 400 000 ms. It then continues the normal load path.
     */
    @Override
    public void showHomeworkList(@NotNull HomeworkListRes res) {
        if (openType != 2) {
            practiceTimeMillis = res.answerTime * 1000 * 60;
            openExercise();
        }
        onHomeworkLoaded(res);
    }

    @Override
    public void showSubmitError(@NotNull Throwable e) {
        showSubmitFailed();
    }

    @Override
    public void showAnswerDetails(@NotNull List<AnswerDetail> answerDetailList, float score, @Nullable String userAnswerId) {
        onSubmitAnswerBack(answerDetailList, score, userAnswerId);
    }

    /**
     * A null or empty detail list is treated as a failed submission. Otherwise the returned user
     * answer id replaces the current one before results are applied.
     */
    public void onSubmitAnswerBack(List<AnswerDetail> answerDetailList, float score, String userAnswerId) {
        if (answerDetailList != null && answerDetailList.size() > 0) {
            // reset user answer id
            setUserAnswerId(userAnswerId);
            handleSubmitSuccess(answerDetailList, score, userAnswerId);
        } else {
            Logger.error("question", "onSubmitAnswerBack data error");
            showSubmitFailed();
        }
    }

    /**
     * Unwraps the alternate submit response and feeds it through the same path without a user
     * answer id.
     */
    public void onYunsishuSubmitResult(SubmitYunsishuAnswerRes data) {
        SubmitYunsishuAnswer res = data.data;
        onSubmitAnswerBack(res.answer_detail, res.score, "");
    }

    /**
     * Pauses the session and stores each returned detail on every topic whose qId and id both
     * match. Each match is saved locally by the topic's dbId, and the cost grows with details ×
     * questions × topics.
     */
    private void handleSubmitSuccess(List<AnswerDetail> dataList, float score, String userAnswerId) {
        pauseSession();
        for (int i = 0; i < dataList.size(); i++) {
            AnswerDetail item = dataList.get(i);
            Logger.info(this, "Paper onSubmitAnswerSuccess: " + item.toString());
            for (QuestionInfo question : questions) {
                for (Homework.Topic topic : question.homework.topicList) {
                    if (topic != null) {
                        if (topic.qId == item.questionId && topic.id == item.topicId) {
                            topic.answerDetail = item;
                            DataApiFactory.getInstance()
                                    .getLocalDbApi()
                                    .saveTopicAnswerDetail(topic.dbId, item);
                        }
                    }
                }
            }
        }
        // Broadcasts the finished paper with its lesson and paper ids so other screens can
        // refresh.
        Intent intent = new Intent("action_homework_finish");
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("paperId", paperId);
        sendBroadcast(intent);

        postSubmitEvent();

        // For sourceType 6 the topics are tallied and no report is opened. Every other source
        // opens the answer report.
        if (sourceType == 6) {
            joinHomeworkIds();
            Logger.debug(this, "");
        } else {
            showAnswerReport(userAnswerId, false);
        }
    }

    private void postSubmitEvent() {
        EventData eventData = EventData.create(EventType.ON_CS_PAPER_SUBMIT);
        de.greenrobot.event.EventBus.getDefault().post(eventData);
    }

    // [0]: topics with isRight == 2, [1]: all other topics
    private int[] joinHomeworkIds() {
        // Null topics are skipped. Topics with no answerDetail fall into the second count. For
        // example, isRight values 2 and 1 plus one topic with no detail give {1, 2}.
        int[] correctIncorrectCount = new int[2];
        for (int j = 0; j < questions.size(); j++) {
            QuestionInfo questionInfo = questions.get(j);
            for (int i = 0; i < questionInfo.homework.topicList.size(); i++) {
                Homework.Topic topic = questionInfo.homework.topicList.get(i);
                if (topic == null) {
                    continue;
                }
                if (topic.answerDetail != null && topic.answerDetail.isRight == 2) {
                    correctIncorrectCount[0] += 1;
                } else {
                    correctIncorrectCount[1] += 1;
                }
            }
        }
        return correctIncorrectCount;
    }

    /**
     * Opens the paper in practice mode (openType 1), or in analysis mode (openType 2) when
     * showAnalyzeFirst is set. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void startPaper(Context context, int taskId, int groupId,
                                  int paperId, boolean showAnalyzeFirst, int sourceType, String title) {
        Intent intent = new Intent(context, PaperQuestionAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("taskId", taskId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("paperId", paperId);
        intent.putExtra("openType", showAnalyzeFirst ? 2 : 1);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Same as startPaper, but also passes partId, which readIntentExtras stores in partId.
     */
    public static void startPaperWithPart(Context context, int taskId, int groupId,
                                          int paperId, boolean showAnalyzeFirst,
                                          int sourceType, String title, int partId) {
        Intent intent = new Intent(context, PaperQuestionAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("taskId", taskId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("partId", partId);
        intent.putExtra("paperId", paperId);
        intent.putExtra("openType", showAnalyzeFirst ? 2 : 1);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Exam launch. It carries the mode as examMode, the answer id and showType for jumping to a
     * report, and objId as the paper source.
     */
    public static void startPaperForExam(Context context, int taskId,
                                         int groupId, int paperId, int productId, int goodsId,
                                         int openType,
                                         int sourceType, String title, int categoryId, int mode,
                                         String userAnswerId, int showType, int objId,
                                         int secondCategoryId) {
        Intent intent = new Intent(context, PaperQuestionAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("taskId", taskId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("paperId", paperId);
        intent.putExtra("productId", productId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("openType", openType);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("examMode", mode);
        intent.putExtra("userAnswerId", userAnswerId);
        intent.putExtra("showType", showType);
        intent.putExtra("objId", objId);
        intent.putExtra("secondCategoryId", secondCategoryId); // 二级科目id
        context.startActivity(intent);
    }

    /**
     * Limits the paper to the given question ids. errorType and fromPage are added only when
     * non-null, so the receiving side keeps its defaults otherwise.
     */
    public static void startPaperWithQuestionIds(Context context, int taskId,
                                                 int groupId, int paperId, int productId, int goodsId, int openType,
                                                 int sourceType,
                                                 String title, int categoryId,
                                                 ArrayList<Long> questionIds,
                                                 String userAnswerId, int showType,
                                                 Integer errorType, Integer fromPage, int objId,
                                                 int secondCategoryId) {
        Intent intent = new Intent(context, PaperQuestionAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("taskId", taskId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("paperId", paperId);
        intent.putExtra("productId", productId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("openType", openType);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("questionIds", questionIds);
        intent.putExtra("userAnswerId", userAnswerId);
        intent.putExtra("showType", showType);
        if (errorType != null) {
            intent.putExtra("errorType", errorType);
        }
        if (fromPage != null) {
            intent.putExtra("fromPage", fromPage);
        }
        intent.putExtra("objId", objId);
        intent.putExtra("secondCategoryId", secondCategoryId); // 二级科目id
        context.startActivity(intent);
    }

    /**
     * After the base state change, it looks up the locally stored goods row for goodsId, using the
     * first match's name or an empty name. It then sends an exam-paper stat event with both
     * category names.
     */
    @Override
    protected void setAnalyzeState(int hasRight, boolean openRightTellMe) {
        super.setAnalyzeState(hasRight, openRightTellMe);

        String packetName = "";
        List<DBUserGoods> userGoodsList = DBManager.getInstance()
                .userGoodsDao()
                .queryBuilder()
                .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId))
                .list();
        if (userGoodsList != null && userGoodsList.size() > 0) {
            packetName = userGoodsList.get(0).getGoodsName();
        }
        StatAgent2.onExamPaperEvent(
                this,
                "",
                goodsId,
                packetName,
                secondCategoryId,
                CategoryUtils.getCategoryName(secondCategoryId),
                tempIndex,
                CategoryUtils.getCategoryName(tempIndex),
                paperId,
                "",
                analyzeMode == 1 ? "" : "",
                0);
    }

    /**
     * lessonId always travels as objId, so getPaperSource returns it. It is also sent as lessonId
     * only when the feature flag allows.
     */
    public static void startPaperWithRelation(Context context, int taskId, int groupId,
                                              int paperId, int productId, int goodsId, int openType,
                                              int sourceType,
                                              String title, int categoryId,
                                              int lessonId, int scheduleId, int stageId,
                                              String relationType, int secondCategoryId) {
        Intent intent = new Intent(context, PaperQuestionAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("taskId", taskId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("paperId", paperId);
        intent.putExtra("productId", productId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("openType", openType);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        if (ServiceLocator.FeatureFlags.shouldPassLessonId()) {
            intent.putExtra("lessonId", lessonId);
        }
        intent.putExtra("objId", lessonId);
        intent.putExtra("scheduleId", scheduleId);
        intent.putExtra("stageId", stageId);
        intent.putExtra("relationType", relationType);
        intent.putExtra("secondCategoryId", secondCategoryId);
        context.startActivity(intent);
    }

    /**
     * May return null when openExercise did not create a timer.
     */
    @Override
    public ElapsedTimer getTimerController() {
        return countDownTimer;
    }
}
