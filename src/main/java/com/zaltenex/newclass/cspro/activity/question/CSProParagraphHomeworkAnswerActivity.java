/*
 * Runs the in-lesson pop-up exercise for one paragraph on a landscape answering screen. start2
 * packs the launch arguments into extras, and readIntentExtras reads them back. The homework is
 * loaded from showErrorPage: it uses the paragraph's content id in loadHomeworkData, which fetches
 * the homework list and the collect result, passes them to onHomeworkLoaded and then enables the
 * skip button. submitAnswers sends the answers to one of two server APIs, chosen by isCSPro. Both
 * routes end in onSubmitAnswerSuccess, which caches submitResult, updates topics in memory and in
 * the local database, and shows the report overlay. passExercise reads that cached result to
 * decide whether to broadcast that the paragraph was passed.
 */
package com.zaltenex.newclass.cspro.activity.question;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.api3.CourseStudyService;
import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.cspro.response.CSProSubmitAnswerRes;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.QuestionCollectResultRes;
import com.velrono.data.server.studycenter.response.SCSubmitAnswerRes;
import com.zaltenex.newclass.appstat.LearningStat;
import com.zaltenex.newclass.cspro.widget.CSProBaseReportLayout;
import com.zaltenex.newclass.cspro.widget.CSProHomeworkReportLayout;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.studycenter.homework.widget.HomeworkCardWindow;
import com.zaltenex.newclass.studycenter.practice.ElapsedTimer;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.List;



import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/** 课中弹题作答页面 */
public class CSProParagraphHomeworkAnswerActivity extends CSProBaseQuestionActivity {
    /**
     * Stopped in onDestroy if it was set.
     */
    protected ElapsedTimer timer2;
    /**
     * Read from the "paragraph" extra. Its content id selects the homework, its rule decides pass
     * handling and its name titles the report.
     */
    private CSProParagraphInfo paragraphInfo;
    private CSProHomeworkReportLayout reportLayout;
    private String startPlayTime;
    /**
     * Set by onSubmitAnswerSuccess only after a response with a non-empty answer list arrives. It
     * is null until then, so passExercise sends nothing before a successful submit.
     */
    private CSProSubmitAnswerRes submitResult;
    private TextView passButton;
    /**
     * Selects the submit API, the pass broadcast action, the report's redo text and whether clicks
     * are tracked. The launcher's extra replaces this default in readIntentExtras.
     */
    private boolean isCSPro = true; //判断是否为职业学习中心

    /**
     * openType, questionType and sourceType are fixed at 1 for launches from here. With sourceType
     * 1, onSubmitAnswerSuccess does not send the homework-finish broadcast.
     */
    public static void start2(Context context, CSProResource parentResource,
                              int categoryId, int secondCategory, long productId, int knowledgeId, String knowledgeName,
                              int goodsId, int pathSource, String planDate, String startPlayTime, CSProParagraphInfo paragraphInfo,
                              long pathId, boolean isCSPro) {
        Intent intent = new Intent(context, CSProParagraphHomeworkAnswerActivity.class);
        intent.putExtra("openType", 1);
        intent.putExtra("questionType", 1);
        intent.putExtra("sourceType", 1);
        intent.putExtra("parent_resource", parentResource);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("second_category_id", secondCategory);
        intent.putExtra("productId", productId);
        intent.putExtra("knowledgeId", knowledgeId);
        intent.putExtra("knowledgeName", knowledgeName);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("startPlayTime", startPlayTime);
        // The cast selects the Parcelable overload of putExtra, which matches getParcelableExtra
        // in readIntentExtras.
        intent.putExtra("paragraph", (android.os.Parcelable) paragraphInfo);
        intent.putExtra("isCSPro", isCSPro);
        intent.putExtra("intent_path_id", pathId);
        intent.putExtra("path_source", pathSource);
        // plan_date is only put when non-empty; otherwise the extra is absent.
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // start2 never puts questionPosition, so launches through it open at question 0.
        currentPosition = getIntent().getIntExtra("questionPosition", 0);
        startPlayTime = getIntent().getStringExtra("startPlayTime");
        paragraphInfo = getIntent().getParcelableExtra("paragraph");
        // Defaults to true when the extra is missing.
        isCSPro = getIntent().getBooleanExtra("isCSPro", true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        passButton = findViewById(R.id.text_pass);
        // Stays disabled until showErrorPage starts a load and calls enableSkipExercise.
        passButton.setEnabled(false);
        passButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes first and then attempts the pass broadcast. passExercise only sends
                // when the cached result qualifies.
                finish();
                passExercise();
            }
        });
        // The settings view becomes a close icon; showSettingWindow routes its action to
        // handleExit.
        settingView.setImageResource(R.mipmap.sc_download_dialog_delete);
    }

    @Override
    protected void showErrorPage() {
        noDataView.setVisibility(View.GONE);
        // With no paragraph or an empty content id there is nothing to load, so the empty view
        // shows the no-homework message instead.
        if (paragraphInfo == null || TextUtils.isEmpty(paragraphInfo.getContent())) {
            noDataView.setVisibility(View.VISIBLE);
            errorDescText.setText("暂无相关作业");
        } else {
            // Loads the homework with a loading dialog, then makes skipping possible.
            loadHomeworkData(true, paragraphInfo.getContent());
            enableSkipExercise();
        }
    }

    @Override
    protected void handleExit() {
        // An analyze-only opening (openType 2) or a screen that is already finishing closes
        // directly. Otherwise a positive first element of getUnfinishedInfo asks for confirmation
        // through showFinishDialog before leaving.
        if (openType == 2 || finishing) {
            finish();
        } else {
            int[] unfinishedInfo = getUnfinishedInfo();
            if (unfinishedInfo[0] > 0) {
                showFinishDialog();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onExit() {
        // Leaving the screen also tries the pass broadcast.
        passExercise();
    }

    @Override
    protected void submitAnswers(List<HomeworkAnswer> answers) {
        // All answers are serialized into one JSON string, which either route sends as a single
        // field.
        String result = new com.google.gson.Gson().toJson(answers);
        // The study-center route is taken when isCSPro is false; the else branch uses the product
        // API.
        if (!isCSPro) {
            CourseStudyService bookApi = DataApiFactory.getInstance().getBookApi();
            // Used seconds are usedTimeOffset plus the live timer, truncated. For example, 30000
            // ms plus 45500 ms elapsed gives 75500 / 1000 = 75. A missing parent resource sends -1
            // as the resource id.
            bookApi.submitResourceParagraphWork(AccountHelper.getToken(),
                    categoryId, parentResource != null ? parentResource.getResourceId() : -1,
                    startTime, submitTime, 1, result,
                    productId, (long) goodsId,
                    (int) ((usedTimeOffset + (timer == null ? 0 : timer.getElapsedMillis())) / 1000))
                    .subscribeOn(Schedulers.newThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Runs on the main thread because of the later
                            // subscribeOn(mainThread), so the dialog can be shown here. The
                            // earlier subscribeOn moves the request itself onto a new thread.
                            LoadingDialogUtils.showLoadingDialog(CSProParagraphHomeworkAnswerActivity.this);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SCSubmitAnswerRes>() {
                        @Override
                        public void onCompleted() {
                            // Dismisses the dialog after onNext has run; onError dismisses it on
                            // its own.
                            LoadingDialogUtils.dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(this, e);
                            LoadingDialogUtils.dismissLoadingDialog();
                            // Failure leaves submitResult untouched, so the pass broadcast stays
                            // off.
                            showSubmitFailed();
                        }

                        @Override
                        public void onNext(SCSubmitAnswerRes scSubmitAnswerRes) {
                            // This response carries only answer details, so it is wrapped into a
                            // CSProSubmitAnswerRes to reuse the shared success path.
                            CSProSubmitAnswerRes answerRes = new CSProSubmitAnswerRes();
                            answerRes.data = new CSProSubmitAnswerRes.CSProHomeworkResult();
                            answerRes.data.answerList = scSubmitAnswerRes.data;
                            // Accuracy is all-or-nothing. It is 100 only when the list is
                            // non-empty and every detail has isRight == 2. Details 2, 2, 1 give 0.
                            // An empty list also gives 0, and onSubmitAnswerSuccess then reports a
                            // failure.
                            boolean isRight = false;
                            if (!CollectionUtils.isEmpty(scSubmitAnswerRes.data)) {
                                isRight = true;
                                for (AnswerDetail answerDetail : scSubmitAnswerRes.data) {
                                    if (answerDetail.isRight != 2) {
                                        isRight = false;
                                    }
                                }
                            }
                            answerRes.data.accuracy = isRight ? 100 : 0;
                            onSubmitAnswerSuccess(answerRes);
                            // save to local database
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on a plain background thread after the success
                                    // handling. Each submitted answer is matched to topics by both
                                    // topic id and question id, and each matching topic's stored
                                    // answer is written through its dbId.
                                    for (int i = 0; i < answers.size(); i++) {
                                        HomeworkAnswer answer = answers.get(i);
                                        for (int j = 0; j < questions.size(); j++) {
                                            for (Homework.Topic topic : questions.get(j).homework.topicList) {
                                                if (topic.id == answer.topicId && topic.qId == answer.questionId) {
                                                    DataApiFactory.getInstance().getLocalDbApi().updateTopicAnswer(topic.dbId, answer);
                                                }
                                            }

                                        }
                                    }
                                }
                            }).start();
                        }
                    });
        } else {
            // Submits through the product API with the fixed type value 205 plus the paragraph id,
            // start play time, path, plan and source. paragraphInfo must be non-null here.
            StudyApiService studyApiService = DataApiFactory.getInstance().getProductApi();
            studyApiService.submitHomework(AccountHelper.getToken(),
                    categoryId, parentResource != null ? parentResource.getResourceId() : -1,
                    startTime, submitTime, 205,
                    result, 0,
                    productId, null,
                    pathSource, planDate, paragraphInfo.getId(), startPlayTime,
                    (int) pathId, (long) goodsId,
                    (int) ((usedTimeOffset + (timer == null ? 0 : timer.getElapsedMillis())) / 1000))
                    .subscribeOn(Schedulers.newThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            LoadingDialogUtils.showLoadingDialog(CSProParagraphHomeworkAnswerActivity.this);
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
                            Logger.error(this, e);
                            LoadingDialogUtils.dismissLoadingDialog();
                            showSubmitFailed();
                        }

                        @Override
                        public void onNext(CSProSubmitAnswerRes csProSubmitAnswerRes) {
                            // The response goes straight to the shared path, so accuracy comes
                            // from the server on this route.
                            onSubmitAnswerSuccess(csProSubmitAnswerRes);
                            // save to local database
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Same background write-back of the submitted answers as the
                                    // other route.
                                    for (int i = 0; i < answers.size(); i++) {
                                        HomeworkAnswer answer = answers.get(i);
                                        for (int j = 0; j < questions.size(); j++) {
                                            for (Homework.Topic topic : questions.get(j).homework.topicList) {
                                                if (topic.id == answer.topicId && topic.qId == answer.questionId) {
                                                    DataApiFactory.getInstance().getLocalDbApi().updateTopicAnswer(topic.dbId, answer);
                                                }
                                            }

                                        }
                                    }
                                }
                            }).start();
                        }
                    });
        }
    }

    @Override
    protected void refreshUi() {
        super.refreshUi();
        // After the base refresh, the collect button is refreshed and the shadow view is hidden.
        refreshCollectButton();
        findViewById(R.id.shadow).setVisibility(View.GONE);
    }

    @Override
    protected void initTitle() {
        titleText.setText("课中弹题");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cspro_activity_paragraph_homework_answer;
    }

    @Override
    protected DBQuestionRecord createRecord() {
        // Records are tagged with the current user, course, lesson and source 1.
        DBQuestionRecord record = new DBQuestionRecord();
        record.setUserId(AccountHelper.getUserId());
        record.setCourseId(courseId);
        record.setLessonId(lessonId);
        record.setSource(1);
        return record;
    }

    /**
     * Both submit routes call this on the main thread. Feedback knowledge is kept even if the
     * answer-list check then fails. A missing or empty answer list ends here with
     * showSubmitFailed.
     */
    public void onSubmitAnswerSuccess(CSProSubmitAnswerRes submitAnswerRes) {
        if (submitAnswerRes != null && submitAnswerRes.data != null &&
                submitAnswerRes.data.feedback != null &&
                submitAnswerRes.data.feedback.knowledgeList != null &&
                submitAnswerRes.data.feedback.knowledgeList.size() > 0) {
            assistKitFeedbackList = submitAnswerRes.data.feedback.knowledgeList;
        }
        if (submitAnswerRes == null || submitAnswerRes.data == null || submitAnswerRes.data.answerList == null
                || submitAnswerRes.data.answerList.size() <= 0) {
            Logger.info("question", "onSubmitAnswerSuccess data error");
            showSubmitFailed();
            return;
        }

        //缓存结果
        submitResult = submitAnswerRes;

        // Pauses the session, then posts a study-status update for this category on the EventBus.
        pauseSession();
        EventData eventData = new EventData(EventType.CSPRO_UPDATE_STUDY_STATUS);
        eventData.put("categoryId", categoryId);
        de.greenrobot.event.EventBus.getDefault().post(eventData);

        // The first answer's userHomeworkId identifies the whole submission for recordAnswer, and
        // postCollectEvent supplies the collect type 2.
        recordAnswer(submitAnswerRes.data.answerList.get(0).userHomeworkId, postCollectEvent());

        // update local data
        for (int i = 0; i < submitAnswerRes.data.answerList.size(); i++) {
            AnswerDetail answerDetail = submitAnswerRes.data.answerList.get(i);
            for (QuestionInfo questionInfo : questions) {
                for (Homework.Topic topic : questionInfo.homework.topicList) {
                    if (topic != null && topic.qId == answerDetail.questionId && topic.id == answerDetail.topicId) {
                        topic.answerDetail = answerDetail;
                        DataApiFactory.getInstance().getLocalDbApi().updateTopicAnswerDetail(topic.dbId, answerDetail);
                    }
                }
            }
        }

        // Only sources 2 and 3 send the global finish broadcast.
        if (sourceType == 2 || sourceType == 3) {
            sendBroadcast(new Intent("action_homework_finish"));
        }

        // Runs after submitResult is cached, so showReport sees the current accuracy.
        showReport(submitAnswerRes);
    }

    @Override
    protected void showAnalyzeMode() {
        // Hides the report overlay so the question pager is visible, and shows the close icon
        // again.
        super.showAnalyzeMode();
        if (reportLayout != null) {
            reportLayout.setVisibility(View.GONE);
        }
        if (settingView != null) {
            settingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected CSProQuestionViewFragment createQuestionFragment(int position) {
        CSProQuestionViewFragment fragment = super.createQuestionFragment(position);
        // Every question page created here shows the paragraph bottom view.
        fragment.setShowParagraphBottomView(true);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The middle text of the bottom bar submits the answers; the base handler still sees every
        // click first.
        if (id == R.id.bottom_bar_middle_text) {
            onSubmitButtonClick();
        }
    }

    @Override
    protected boolean shouldShowExitDialog() {
        // No exit dialog; handleExit decides on its own whether to confirm.
        return false;
    }

    @Override
    protected String getDialogTitle() {
        return "小过老师提醒";
    }

    @Override
    protected void onInitScreenOrientation() {
        // The screen is always landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void showSettingWindow() {
        // The settings icon acts as a close button.
        handleExit();
    }

    @Override
    protected void refreshQuestionState() {
        // Only the analyze-only opening refreshes the page when question state changes.
        if (openType == 2) {
            onPageUpdated();
        }
    }

    @Override
    protected void showCardWindow() {
        // A new card window is built on each call. It shows the questions horizontally from the
        // right, with the current pager page selected.
        cardWindow = new HomeworkCardWindow(this, true);
        cardWindow.setIsAnalyzeView(openType == 2, analyzeMode);
        cardWindow.setOnHomeworkSelectListener(selectListener);
        cardWindow.setHorizontalData(questions);
        cardWindow.setSelectPosition(viewPager.getCurrentItem());
        cardWindow.setIsAnalyzeView(openType == 2, analyzeMode);
        cardWindow.showRight();
    }

    @Override
    protected String getUnfinishedTip(int unfinishedCount) {
        // Builds the confirmation text around the count; for example, 3 puts "3" between the fixed
        // parts.
        return "还有" + unfinishedCount + "道题目未完成，\n确定要提交吗";
    }

    /**
     * The collect event type passed to recordAnswer; subclasses can override it.
     */
    protected int postCollectEvent() {
        return 2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer2 != null) {
            timer2.stop();
        }
    }

    private void enableSkipExercise() {
        // Relabels the pass button as a skip action and enables it.
        passButton.setText("跳过练习");
        passButton.setEnabled(true);
    }

    /**
     * The subscription is added to mCompositeSubscription together with the rest of the screen's
     * subscriptions. Results go to onHomeworkLoaded, and errors show the empty view.
     */
    private void loadHomeworkData(final boolean isShowLoadingDialog, final String contentId) {
        StudyApiService studyApiService = DataApiFactory.getInstance().getProductApi();
        mCompositeSubscription.add(studyApiService.getHomeworkList(AccountHelper.getToken(), contentId, null, null)
                .flatMap(new Func1<HomeworkListRes, Observable<HomeworkListRes>>() {
                    @Override
                    public Observable<HomeworkListRes> call(HomeworkListRes homeworkListRes) {
                        // Runs synchronously on the worker thread inside flatMap. A null response
                        // or null data leaves the homework list without a collect result rather
                        // than failing the load.
                        QuestionCollectResultRes questionRes = DataApiFactory.getInstance().getServerApi()
                                .getQuestionCollectResult(AccountHelper.getToken(), contentId,
                                        1);
                        if (questionRes != null && questionRes.data != null) {
                            homeworkListRes.questionCollectResult = questionRes.data;
                        }
                        return Observable.just(homeworkListRes);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The dialog is optional; showErrorPage always asks for it.
                        if (isShowLoadingDialog) {
                            LoadingDialogUtils.showLoadingDialog(CSProParagraphHomeworkAnswerActivity.this);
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
                        // A failed load shows the empty view but keeps the skip button enabled.
                        noDataView.setVisibility(View.VISIBLE);
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(HomeworkListRes res) {
                        onHomeworkLoaded(res);
                    }
                }));
    }

    /**
     * Builds the report overlay once and reuses it; later calls only refresh its data. The
     * pass-analyze flag is fixed when the overlay is built: it is on only for rule 1 with a cached
     * accuracy of 100.
     */
    protected void showReport(CSProSubmitAnswerRes res) {
        if (reportLayout == null) {
            reportLayout = new CSProHomeworkReportLayout(this);
            if (paragraphInfo.getRule() == 1) {
                reportLayout.setShowPassAnalyze(submitResult != null && submitResult.data != null && submitResult.data.accuracy == 100);
            } else {
                reportLayout.setShowPassAnalyze(false);
            }

            RelativeLayout rootView = findViewById(R.id.root_view);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootView.addView(reportLayout, params);
            // Tapping a card item switches to analyze mode at that question.
            reportLayout.setOnAnswerCardItemClickListener(new CSProBaseReportLayout.OnAnswerCardItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    showAnalyzeMode();
                    viewPager.setCurrentItem(position);
                }
            });
            // The skip-analysis action finishes and tries the pass broadcast, while the redo
            // action only finishes. Each action is tracked under the label passed to reportClick.
            reportLayout.setEventListener(new CSProHomeworkReportLayout.EventListener() {
                @Override
                public void onPlayVideo() {
                    // 跳过解析
                    reportClick("跳过解析");
                    finish();
                    passExercise();
                }

                @Override
                public void onRedo() {
                    reportClick("播放视频");
                    finish();
                }

                @Override
                public void onShowAllAnalyze(int position) {
                    // 展开题目解析
                    reportClick("查看题目解析");
                    showAnalyzeMode();
                    viewPager.setCurrentItem(position);
                }
            });

            // Outside the career center, the redo action is labelled as continuing to study.
            if (!isCSPro) {
                reportLayout.setRedoText("继续学习");
            }
        }

        // Refreshes the report with the current questions and the paragraph name on every call.
        reportLayout.setData(questions, null, paragraphInfo.getName());
    }


    /**
     * Sends a local broadcast only when the paragraph rule is 1 and the cached accuracy is 100;
     * isCSPro picks the action name. It can be reached from the skip button, the report's skip
     * action and onExit.
     */
    private void passExercise() {
        if (paragraphInfo.getRule() == 1
                && submitResult != null && submitResult.data != null
                && submitResult.data.accuracy == 100) {
            Intent intent = new Intent(isCSPro ? "cspro_pass_paragraph" : "sc_pass_paragraph");
            intent.putExtra("paragraph", (android.os.Parcelable) paragraphInfo);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * 上报点击事件，只有职业学习中心入口需要
     */
    private void reportClick(String action) {
        // Outside the career center no click is tracked.
        if (!isCSPro) return;
        if (TextUtils.isEmpty(goodsName)) {
            // find name
            DBUserGoodsDao userGoodsDao = DBManager.getInstance().getUserGoodsDao();
            List<DBUserGoods> goodsList = userGoodsDao.queryBuilder()
                    .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId),
                            DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId()))
                    .orderDesc(DBUserGoodsDao.Properties.EndTime).list();
            if (goodsList != null && goodsList.size() > 0) {
                goodsName = goodsList.get(0).getGoodsName();
            }
        }
        // Blank category names fall back to CategoryUtils lookups by id.
        LearningStat.trackBulletInClass(this, goodsId, goodsName,
                secondCategoryId, TextUtils.isEmpty(secondCategoryName) ? CategoryUtils.getCategoryName(secondCategoryId) : secondCategoryName,
                categoryId, TextUtils.isEmpty(categoryName) ? CategoryUtils.getCategoryName(categoryId) : categoryName,
                action);
    }

}
