/*
 * Runs the in-class pop-up exercises for one course paragraph on top of the shared question
 * activity base. The paragraph and start position come from the launching intent, and the homework
 * whose id is the paragraph content is loaded when the base class asks for its error page.
 * Submitted answers are turned into a result whose accuracy is 100 only when every answer is
 * marked right; that result is kept in submitResult, saved locally and shown in a report overlay.
 * The skip button, finish dialog, onExit and the report's skip action call passExercise, which
 * broadcasts a paragraph pass only for rule 1 paragraphs answered fully right.
 */
package com.zaltenex.newclass.studycenter.coursedetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBQuestionRecord;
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
import com.zaltenex.newclass.cspro.activity.question.CSProBaseQuestionActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProQuestionViewFragment;
import com.zaltenex.newclass.cspro.widget.CSProBaseReportLayout;
import com.zaltenex.newclass.cspro.widget.CSProHomeworkReportLayout;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.studycenter.practice.ElapsedTimer;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CourseParagraphHomeworkAnswerActivity extends CSProBaseQuestionActivity {
    /**
     * Stopped in onDestroy when it has been set.
     */
    protected ElapsedTimer elapsedTimer;
    /**
     * 跳过按钮
     */
    private TextView passButton;

    /**
     * Set only by onSubmitAnswerSuccess when the answer list is non-empty; while it stays null,
     * passExercise sends nothing and the report's pass flag is false.
     */
    private CSProSubmitAnswerRes submitResult;

    private String startPlayTime;
    /**
     * Dereferenced without a null check in passExercise and showReport, so the launch must supply
     * it; start always puts it under "paragraph".
     */
    private CSProParagraphInfo paragraphInfo;
    /**
     * Created on the first showReport call and reused by later calls.
     */
    private CSProHomeworkReportLayout reportLayout;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();

        // Falls back to the first question when the extra is absent.
        currentPosition = getIntent().getIntExtra("questionPosition", 0);
        startPlayTime = getIntent().getStringExtra("startPlayTime");
        paragraphInfo = getIntent().getParcelableExtra("paragraph");
    }

    @Override
    protected String getDialogTitle() {
        return "小过老师提醒";
    }

    @Override
    protected void initViews() {
        super.initViews();
        passButton = findViewById(R.id.text_pass);
        // Stays disabled until showSkipButton runs, after showErrorPage has started loading the
        // homework.
        passButton.setEnabled(false);
        passButton.setVisibility(View.VISIBLE);
        // finish only schedules closing, so passExercise can still read submitResult and
        // paragraphInfo afterwards.
        passButton.setOnClickListener(v -> {
            finish();
            passExercise();
        });
    }

    /**
     * With unfinished questions this goes through showFinishDialog, which here closes and calls
     * passExercise; with none it only finishes, so no pass broadcast is sent on that path.
     */
    @Override
    protected void handleExit() {
        // 打开类型为2或已结束时直接退出
        if (openType == 2 || finishing) {
            finish();
        } else {
            if (getUnfinishedInfo()[0] > 0) { //未完成的题目数
                showFinishDialog();
            } else {
                finish();
            }
        }
    }

    /**
     * Runs the same pass check as the skip button.
     */
    @Override
    protected void onExit() {
        passExercise();
    }

    @Override
    protected boolean shouldShowExitDialog() {
        return false;
    }

    /**
     * Sends the answers as Gson JSON, using -1 as the resource id when there is no parent
     * resource. Time used is (usedTimeOffset + timer milliseconds) / 1000 with integer division:
     * an offset of 30000 plus 12500 elapsed gives 42 seconds, and a null timer adds 0.
     */
    @Override
    protected void submitAnswers(final List<HomeworkAnswer> answers) {
        String answerJson = new Gson().toJson(answers);
        CourseStudyService service = DataApiFactory.getInstance().getBookApi();
        Observable<SCSubmitAnswerRes> observable = service.submitResourceParagraphWork(AccountHelper.getToken(),
                categoryId, parentResource == null ? -1 : parentResource.getResourceId(), startTime,
                submitTime, 1, answerJson, productId, (long) goodsId,
                (int) ((usedTimeOffset + (timer != null ? timer.getElapsedMillis() : 0L))
                        / 1000L));
        // In RxJava 1 the first subscribeOn decides where the request runs (a new thread); the
        // later subscribeOn(mainThread) makes doOnSubscribe, and so the loading dialog, run on the
        // UI thread.
        observable.subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoading(CourseParagraphHomeworkAnswerActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SCSubmitAnswerRes>() {

                    @Override
                    public void onNext(SCSubmitAnswerRes scSubmitAnswerRes) {
                        CSProSubmitAnswerRes res = new CSProSubmitAnswerRes();
                        res.data = new CSProSubmitAnswerRes.CSProHomeworkResult();
                        res.data.answerList =
                                scSubmitAnswerRes.data;
                        // Starts false so a null or empty answer list gives accuracy 0; one
                        // isRight other than 2 also gives 0. For isRight values 2, 2, 1 accuracy
                        // is 0; for 2, 2 it is 100.
                        boolean isAllRight = false;
                        if (!CollectionUtils.isEmpty(scSubmitAnswerRes.data)) {
                            isAllRight = true;
                            for (AnswerDetail answerDetail : scSubmitAnswerRes.data) {
                                if (answerDetail.isRight != 2) {
                                    isAllRight = false;
                                }
                            }
                        }

                        if (isAllRight) {
                            res.data.accuracy = 100;
                        } else {
                            res.data.accuracy = 0;
                        }
                        // An empty answer list makes this warn and show the submit failure instead
                        // of the report.
                        onSubmitAnswerSuccess(res);

                        // 把我的答案存入数据库
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (int m = 0; m < answers.size(); m++) {
                                    final HomeworkAnswer answer = answers.get(m);
                                    for (int i = 0; i < questions.size(); i++) {
                                        QuestionInfo questionInfo = questions.get(i);
                                        Homework homework = questionInfo.homework;
                                        for (Homework.Topic topic : homework.topicList) {
                                            if (topic.id == answer.topicId && topic.qId == answer.questionId) {
                                                DataApiFactory.getInstance().getLocalDbApi().saveHomeworkAnswer(topic.dbId, answer);
                                            }
                                        }
                                    }

                                }
                            }
                        }).start();
                    }

                    // The dialog is hidden on both completion and error, so it never outlives the
                    // request.
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.error(this, throwable);
                        LoadingDialogUtils.hideLoading();
                        showSubmitFailed();
                    }
                });
    }

    @Override
    protected void refreshUi() {
        super.refreshUi();

        // Refreshes the collect button after the base refresh has drawn the page.
        refreshCollectButton();

        findViewById(R.id.shadow).setVisibility(View.GONE);
    }

    @Override
    protected void initTitle() {
        titleText.setText("课中弹题");
    }

    /**
     * Hides the report overlay so the question pager shows again, and brings back the pass button
     * that showReport hid.
     */
    @Override
    protected void showAnalyzeMode() {
        super.showAnalyzeMode();
        if (reportLayout != null) {
            reportLayout.setVisibility(View.GONE);
        }
        if (passButton != null) {
            passButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called only from showErrorPage once a homework id is available.
     */
    private void showSkipButton() {
        passButton.setText("跳过");
        passButton.setEnabled(true);
    }

    /**
     * Shows no dialog here: closes the screen and runs the pass check, just like the skip button.
     */
    @Override
    protected void showFinishDialog() {
        finish();
        passExercise();
    }

    /**
     * Only rule 1 paragraphs can pass, and only with a stored result of accuracy 100; every other
     * case leaves quietly. The broadcast is local to the app process.
     */
    private void passExercise() {
        if (paragraphInfo.getRule() == 1) {
            // 提交了并且全对才发送通知
            if (submitResult != null && submitResult.data != null && submitResult.data.accuracy == 100) {
                Intent intent = new Intent("sc_pass_paragraph");
                intent.putExtra("paragraph", (android.os.Parcelable) paragraphInfo);
                LocalBroadcastManager.getInstance(CourseParagraphHomeworkAnswerActivity.this)
                        .sendBroadcast(intent);
            }
        }
    }

    @Override
    protected void showCardWindow() {
        super.showCardWindow();
        cardWindow.setSubmitText("提交");
        cardWindow.setBackgroundResource(R.drawable.shape_white_top_round_8dp);
    }

    /**
     * The settings button acts as the exit path here.
     */
    @Override
    protected void showSettingWindow() {
        handleExit();
    }

    /**
     * Only openType 2 refreshes the page state; other open types do nothing here.
     */
    @Override
    protected void refreshQuestionState() {
        if (openType == 2) {
            onPageUpdated();
        }
    }

    /**
     * Message shown before submitting with unanswered questions; the count is inserted as is.
     */
    @Override
    protected String getUnfinishedTip(int unfinishedCount) {
        return "还有" + unfinishedCount + "道题目未完成，\n确定要提交吗";
    }

    /**
     * The base handler runs first; the middle text of the bottom bar then submits.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bottom_bar_middle_text) {
            onSubmitButtonClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Stretches the window to fill the screen in both directions after the base setup.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (elapsedTimer != null) {
            elapsedTimer.stop();
        }
    }

    /**
     * Passed to recordAnswer when a submit succeeds; createRecord uses source 1 for its own
     * record.
     */
    protected int getRecordSource() {
        return 2;
    }

    @Override
    protected void onInitScreenOrientation() {
        // Leaves the orientation to the system instead of fixing it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sc_activity_paragraph_homework_answer;
    }

    /**
     * Ties the local question record to the current user, course and lesson.
     */
    @Override
    protected DBQuestionRecord createRecord() {
        DBQuestionRecord record = new DBQuestionRecord();
        record.setUserId(AccountHelper.getUserId());

        record.setCourseId(courseId);
        record.setLessonId(lessonId);

        record.setSource(1);
        return record;
    }

    /**
     * Instead of showing an error, loads the homework whose id is the paragraph content and
     * enables skipping; the "no homework" message appears only when the paragraph or its content
     * is missing.
     */
    @Override
    protected void showErrorPage() {
        noDataView.setVisibility(View.GONE);
        if (paragraphInfo != null && !TextUtils.isEmpty(paragraphInfo.getContent())) {
            loadHomework(true, paragraphInfo.getContent());
            showSkipButton();
        } else {
            noDataView.setVisibility(View.VISIBLE);
            errorDescText.setText("暂无相关作业");
        }
    }

    @Override
    protected CSProQuestionViewFragment createQuestionFragment(int position) {
        CSProQuestionViewFragment fragment = super.createQuestionFragment(position);
        // Each question page shows the paragraph-style bottom view.
        fragment.setShowParagraphBottomView(true);
        return fragment;
    }

    /**
     * The pass flag and all listeners are set only when the overlay is first built, so the flag
     * reflects submitResult at that moment. Every call then sets five answer-card columns, hides
     * the pass button and reloads the data from questions and the paragraph name.
     */
    protected void showReport(CSProSubmitAnswerRes info) {
        boolean showPass = false;
        if (reportLayout == null) {
            reportLayout = new CSProHomeworkReportLayout(this);
            showPass = paragraphInfo.getRule() == 1 && submitResult != null
                    && submitResult.data != null && submitResult.data.accuracy == 100;
            reportLayout.setShowPassAnalyze(showPass);

            RelativeLayout layout = findViewById(R.id.root_view);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The top margin of one title bar height keeps the activity's title bar above the
            // overlay.
            params.topMargin = getResources().getDimensionPixelSize(
                    R.dimen.title_bar_height);
            layout.addView(reportLayout, params);

            reportLayout.setPassAnalyzeRightMargin(15);

            // Tapping a card item switches to analysis and jumps to that question.
            reportLayout.setOnAnswerCardItemClickListener(new CSProBaseReportLayout.OnAnswerCardItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    showAnalyzeMode();
                    viewPager.setCurrentItem(position);
                }
            });
            reportLayout.setEventListener(new CSProHomeworkReportLayout.EventListener() {
                @Override
                public void onRedo() {
                    // "Continue learning" only closes the screen, without the pass check.
                    trackEvent("播放视频");
                    finish();
                }

                @Override
                public void onShowAllAnalyze(int pos) {
                    trackEvent("查看题目解析");
                    showAnalyzeMode();
                    viewPager.setCurrentItem(pos);
                }

                @Override
                public void onPlayVideo() {
                    // Closes the screen and runs the pass check, like the skip button.
                    trackEvent("跳过解析");
                    finish();
                    passExercise();
                }
            });
            reportLayout.setRedoText("继续学习");
        }
        reportLayout.answerCardColumn = 5;
        passButton.setVisibility(View.GONE);
        reportLayout.setData(questions, null, paragraphInfo.getName());
        reportLayout.mTitleBar.setVisibility(View.GONE);
    }

    /**
     * Empty, so the event names passed in go nowhere.
     */
    private void trackEvent(String eventId) {
    }

    /**
     * Needs a non-empty answer list; otherwise it warns, shows the submit failure and returns
     * before any state is kept. On success it stores the result, pauses the session, posts a
     * study-status event with the category id and records the answer using the first entry's
     * userHomeworkId.
     */
    public void onSubmitAnswerSuccess(CSProSubmitAnswerRes info) {
        if (info != null
                && info.data != null
                && info.data.feedback != null
                && info.data.feedback.knowledgeList != null
                && info.data.feedback.knowledgeList.size() > 0) {
            // Replaced only when the feedback knowledge list has entries.
            assistKitFeedbackList = info.data.feedback.knowledgeList;
        }
        if (info != null
                && info.data != null
                && info.data.answerList != null
                && info.data.answerList.size() > 0) {
            submitResult = info;
            pauseSession();
            EventData e = new EventData(EventType.CSPRO_UPDATE_STUDY_STATUS);
            e.put("categoryId", categoryId);
            de.greenrobot.event.EventBus.getDefault().post(e);
            recordAnswer(info.data.answerList.get(0).userHomeworkId, getRecordSource());
            //将题目对应的答案存入题目
            for (int i = 0; i < info.data.answerList.size(); i++) {
                AnswerDetail answerDetail = info.data.answerList.get(i);
                for (QuestionInfo questionInfo : questions) {
                    Homework homework = questionInfo.homework;
                    for (Homework.Topic topic : homework.topicList) {
                        if (topic != null && topic.qId == answerDetail.questionId
                                && topic.id == answerDetail.topicId) {
                            topic.answerDetail = answerDetail;
                            DataApiFactory.getInstance().getLocalDbApi().saveAnswerDetail(topic.dbId, answerDetail);
                        }
                    }
                }
            }
        } else {
            Logger.warn((Object) "question", "onSubmitAnswerSuccess data error");
            showSubmitFailed();
            return;
        }
        // Only source types 2 and 3 send the global homework-finish broadcast; start always passes
        // 1.
        if (sourceType == 2
                || sourceType == 3) {
            sendBroadcast(new Intent("action_homework_finish"));
        }
        showReport(info);
    }

    /**
     * Opens the screen with open, question and source types all fixed at 1. The lesson id and
     * title travel as the knowledge id and name, and the plan date is added only when it is not
     * empty.
     */
    public static void start(Context context, CSProResource cSProResource, int categoryId, int secondCategoryId,
                             long productId, int lessonId, String title, int goodsId, int pathSource, String planDate, String startPlayTime,
                             CSProParagraphInfo paragraphInfo, long intentPathId) {
        Intent intent = new Intent(context, CourseParagraphHomeworkAnswerActivity.class);
        intent.putExtra("openType", 1);
        intent.putExtra("questionType", 1);
        intent.putExtra("sourceType", 1);
        intent.putExtra("parent_resource", cSProResource);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("second_category_id", secondCategoryId);
        intent.putExtra("productId", productId);
        intent.putExtra("knowledgeId", lessonId);
        intent.putExtra("knowledgeName", title);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("startPlayTime", startPlayTime);
        intent.putExtra("paragraph", (android.os.Parcelable) paragraphInfo);
        intent.putExtra("intent_path_id", intentPathId);
        intent.putExtra("path_source", pathSource);
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }
        context.startActivity(intent);
    }

    /**
     * Fetches the homework list, then calls the collect-result request for the same id in flatMap
     * on the same worker thread, attaching its data only when it has some. An error from either
     * call, with or without the dialog, shows the no-data view.
     */
    private void loadHomework(boolean isShowLoading, final String homeworkId) {
        StudyApiService productApi = DataApiFactory.getInstance().getProductApi();
        mCompositeSubscription.add(productApi.getHomeworkList(AccountHelper.getToken(), homeworkId,
                null, null)
                .flatMap(homeworkListRes -> {
                    QuestionCollectResultRes questionCollectResultRes = DataApiFactory.getInstance().getServerApi().getQuestionCollectResult(AccountHelper.getToken(), homeworkId, 1);
                    if (questionCollectResultRes != null && questionCollectResultRes.data != null)
                        homeworkListRes.questionCollectResult = questionCollectResultRes.data;
                    return Observable.just(homeworkListRes);
                })
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The dialog is optional, but hideLoading is still called when the request
                        // ends.
                        if (isShowLoading)
                            LoadingDialogUtils.showLoading(CourseParagraphHomeworkAnswerActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeworkListRes>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        noDataView.setVisibility(View.VISIBLE);
                        LoadingDialogUtils.hideLoading();
                    }

                    @Override
                    public void onNext(HomeworkListRes homeworkListRes) {
                        // Results reach the base class on the UI thread through observeOn.
                        onHomeworkLoaded(homeworkListRes);
                    }
                }));
    }
}
