/*
 * Runs a homework answering screen for a scheduled lesson by filling in the hooks of
 * BaseQuestionActivity. Callers start it either through openHomeworkEntry, which may first show a
 * choice dialog, or directly through launch; both pack intent extras that readIntentExtras copies
 * into fields. showErrorPage picks the question source: an explicit id list, the question ids
 * attached to a lesson video resource, or the lesson's whole homework list. Every source hands its
 * server reply to onHomeworkLoaded. Answers go out through submitAnswers, and handleSubmitResult
 * attaches the reply to the loaded topics, stores it locally and reports it through a broadcast
 * and a dialog.
 */
package com.zaltenex.newclass.studycenter.courseschedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.api.ApiClient;
import com.velrono.data.courseschedule.response.ScheduleLessonVideoResourceRes;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.api3.CourseStudyService;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.HomeworkError;
import com.velrono.data.server.response.HomeworkErrorRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.SubmitAnswerRes;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.courseschedule.delegate.ScheduleLessonDbUtils;
import com.zaltenex.newclass.studycenter.homework.activity.BaseQuestionActivity;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.studycenter.practice.ElapsedTimer;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.KeyHasher;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ScheduleLessonHomeworkAnswerActivity extends BaseQuestionActivity {

    /**
     * Two distinct lesson ids are kept. lessonId2 goes to the video resource request, the submit
     * call and the finish broadcast. hqLessonId keys the homework list requests, the local
     * question record and the progress update.
     */
    private int courseId2;
    private int lessonId2;
    private int hqLessonId;
    /**
     * Optional in the layout, so every use is null-checked. It stays invisible until the first
     * page is shown, then shows the position and count and opens the answer card when tapped.
     */
    protected TextView selectHomeworkView;

    public static final String QUESTION_CANCEL_DO = "question_cancel_do";
    public static final String QUESTION_ACTIVITY_DESTROY = "question_activity_destroy";

    /**
     * A resourceVideoId above zero makes showErrorPage load questions from the video resource
     * rather than the homework list. scheduleId, stageId and relationType are only passed back to
     * the server in submitAnswers.
     */
    private int resourceVideoId;
    private int scheduleId;
    private int stageId;
    private String relationType;

    /**
     * Asks the server which questions belong to the video resource resourceVideoId in lesson
     * lessonId2, then loads those questions by id. A loading dialog is shown on subscribe and
     * dismissed on completion or error. On error the no-data view is shown.
     */
    private void initTimer() {
        Subscription subscription = ApiClient.getInstance().getApiService()
                .getLessonVideoResource(resourceVideoId, lessonId2, AccountHelper.getToken())
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(ScheduleLessonHomeworkAnswerActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ScheduleLessonVideoResourceRes>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError(this, e);
                        noDataView.setVisibility(View.VISIBLE);
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(ScheduleLessonVideoResourceRes scheduleLessonVideoResourceRes) {
                        // A null response, null data, or a null or empty id list all end in the
                        // empty view, so loadQuestionsByIds is never called with no ids.
                        if (scheduleLessonVideoResourceRes != null && scheduleLessonVideoResourceRes.getData() != null && scheduleLessonVideoResourceRes.getData().getQuestionIds() != null
                                && scheduleLessonVideoResourceRes.getData().getQuestionIds().size() > 0) {

                            List<Integer> selectQuestionIds = scheduleLessonVideoResourceRes.getData().getQuestionIds();
                            // Converts the Integer id list to the long array that
                            // loadQuestionsByIds takes.
                            loadQuestionsByIds(true, KeyHasher.toLongArray(selectQuestionIds));

                        } else {
                            showEmptyView();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Fetches the homework for hqLessonId with no id selection, since the last three arguments are
     * null. It is used when neither an id list nor a video resource is given.
     */
    private void loadHomeworkList() {
        IServerApi apiService = DataApiFactory.getInstance().getServerApi();
        Subscription subscription = apiService.getHomeworkList(AccountHelper.getToken(), AccountHelper.getUserId(), hqLessonId, null, null, null)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(ScheduleLessonHomeworkAnswerActivity.this);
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
                        Logger.logError(this, e);
                        noDataView.setVisibility(View.VISIBLE);
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(HomeworkListRes res) {
                        onHomeworkLoaded(res);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void readIntentExtras() {
        // Only these extras are read here; goodsId, questionIds, openType and the other extras
        // that launch puts are not read in this method. Missing int extras default to 0 and a
        // missing relationType is null.
        super.readIntentExtras();

        lessonId2 = getIntent().getIntExtra("lessonId", 0);
        hqLessonId = getIntent().getIntExtra("hqLessonId", 0);
        courseId2 = getIntent().getIntExtra("courseId", 0);
        // A 0-based page index; onPageUpdated adds 1 for display.
        currentPosition = getIntent().getIntExtra("questionPosition", 0);
        resourceVideoId = getIntent().getIntExtra("resourceVideoId", 0);
        scheduleId = getIntent().getIntExtra("scheduleId", 0);
        stageId = getIntent().getIntExtra("stageId", 0);
        relationType = getIntent().getStringExtra("relationType");
        // The categoryId extra is kept in tempIndex and sent back with the submitted answers.
        tempIndex = getIntent().getIntExtra("categoryId", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();

        selectHomeworkView = (TextView) findViewById(R.id.select_homework);
        // The layout may lack this view. It is set INVISIBLE rather than GONE, so it keeps its
        // space until onPageUpdated shows it.
        if (selectHomeworkView != null) {
            selectHomeworkView.setVisibility(View.INVISIBLE);
            selectHomeworkView.setOnClickListener(this);
        }
    }

    /**
     * Sends all answers in one request, serialized to JSON with Gson. The server reply is handled
     * on the main thread, and the answers are then written to the local database on a separate
     * thread.
     */
    @Override
    protected void submitAnswers(final List<HomeworkAnswer> answers) {
        CourseStudyService apiService = DataApiFactory.getInstance().getBookApi();
        // The flag after the literal 1 is 1 only when openType is 3, the value used when wrong
        // questions are opened. The last argument is the time used in whole seconds: with
        // usedTimeOffset 30000 and 95500 elapsed milliseconds, it is 125500 / 1000 = 125,
        // truncated. With no timer, only the offset counts.
        Subscription subscription = apiService.submitHomeWork(
                AccountHelper.getToken(),
                goodsId,
                courseId2,
                lessonId2,
                recentParagraphId,
                startTime,
                submitTime,
                new Gson().toJson(answers),
                tempIndex,
                1,
                openType == 3 ? 1 : 0,
                0,
                null,
                resourceVideoId,
                scheduleId,
                stageId,
                relationType,
                (int)((usedTimeOffset + (timer == null ? 0 : timer.getElapsedMillis())) / 1000)
        )
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(ScheduleLessonHomeworkAnswerActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubmitAnswerRes>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError(this, e);
                        LoadingDialogUtils.dismissLoadingDialog();
                        // A network failure shows the same failure state that handleSubmitResult
                        // uses when the reply carries no data.
                        showSubmitFailed();
                    }

                    @Override
                    public void onNext(SubmitAnswerRes res) {
                        // The server reply is applied first, on the main thread, before the local
                        // answer save starts.
                        handleSubmitResult(res);

                        // Each answer is saved against every topic whose id and question id both
                        // match, using the topic's dbId. The three nested loops cost answers ×
                        // questions × topics comparisons.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < answers.size(); i++) {
                                    HomeworkAnswer answer = answers.get(i);
                                    for (int j = 0; j < questions.size(); j++) {
                                        QuestionInfo info = questions.get(j);
                                        for (Homework.Topic topic : info.homework.topicList
                                                ) {
                                            if (topic.id == answer.topicId && topic.qId == answer.questionId) {
                                                DataApiFactory.getInstance().getLocalDbApi().saveHomeworkAnswer(topic.dbId, answer);
                                            }
                                        }
                                    }
                                }

                            }
                        });
                        thread.start();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onPageUpdated() {
        // currentPosition is 0-based. Page index 2 of 10 questions shows "(3/10)".
        if (selectHomeworkView != null) {
            selectHomeworkView.setVisibility(View.VISIBLE);
            selectHomeworkView.setText("(" + (currentPosition + 1) + "/" + questions.size() + ")");
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();

    }

    @Override
    protected void saveRecord() {
        // The stat event is sent before the superclass handles the save, and exitPage does the
        // same for a direct exit.
        StatAgent2.onEvent(this, "Homework_clickSaveAndExit");
        super.saveRecord();
    }

    @Override
    protected void exitPage() {
        StatAgent2.onEvent(this, "Homework_clickExitDirectly");
        super.exitPage();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base class handles the click first; this view additionally opens the answer card
        // window.
        if (v.getId() == R.id.select_homework) {
            showCardWindow();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Posted on the greenrobot EventBus each time this activity is destroyed, before the
        // superclass teardown.
        de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_QUESTION_ACTIVITY_DESTROY));
        super.onDestroy();
    }

    /**
     * The extra keys must match those read in readIntentExtras. sourceType is always 1. Callers
     * choose openType: 1 for a new attempt or the default start, 2 for analysis, 3 for wrong
     * questions and 4 for continuing.
     */
    public static void launch(Context context, int courseId, int lessonId, int hqLessonId, ArrayList<Long> questionIds, long recentShowParagraphId, int questionPosition, int openType, int questionType, int goodsId, int resourceVideoId, int scheduleId, int stageId, String relationType, int categoryId) {
        Intent intent = new Intent(context, ScheduleLessonHomeworkAnswerActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("hqLessonId", hqLessonId);
        intent.putExtra("questionIds", questionIds);
        intent.putExtra("recentShowParagraphId", recentShowParagraphId);
        intent.putExtra("questionPosition", questionPosition);
        intent.putExtra("openType", openType);
        intent.putExtra("questionType", questionType);
        intent.putExtra("sourceType", 1);
        intent.putExtra("resourceVideoId", resourceVideoId);
        intent.putExtra("scheduleId", scheduleId);
        intent.putExtra("stageId", stageId);
        intent.putExtra("relationType", relationType);
        intent.putExtra("categoryId", categoryId);

        context.startActivity(intent);
    }

    /**
     * Decides how to open the homework. It counts finished questions, except for mock exams, and
     * checks for a saved local record and a passed deadline. From these it either shows a choice
     * dialog or launches a new attempt at once.
     */
    public static void openHomeworkEntry(Context context, int courseId, int lessonId, int hqLessonId, ArrayList<Long> questionIds, long recentShowParagraphId, int questionPosition,
                                         int goodsId, int resourceVideoId, boolean isMockExam, int scheduleId, int stageId, String relationType, int categoryId, long mockExamDeadline) {
        // For mock exams count stays 0, and isMockExam alone triggers the finished branch below.
        int count = 0;
        if (!isMockExam)
            count = ScheduleLessonDbUtils.getHomeworkProgress(goodsId, lessonId, hqLessonId);

        // Logs the finished count read from local progress.
        Logger.logFormat("", "Finish Count: %d ", count);

        DBQuestionRecord queryRecord = new DBQuestionRecord();
        queryRecord.setUserId(AccountHelper.getUserId());
        queryRecord.setLessonId(hqLessonId);
        queryRecord.setSource(1);
        DBQuestionRecord record = DataApiFactory.getInstance().getLocalDbApi().queryQuestionRecord(queryRecord);

        // The query uses the same user, lesson and source 1 that createRecord writes, so it finds
        // a record saved by an earlier session of this screen for hqLessonId.
        boolean isCurrentLesson = (record != null && hqLessonId == record.getSafeLessonId());

        // A deadline of 0 or less means no deadline, so it can never count as passed.
        boolean isDeadlinePassed = (mockExamDeadline > 0 && System.currentTimeMillis() >= mockExamDeadline);

        DialogOption[] options = null;
        String title = "该作业已全部完成，请选择你的操作";

        // The finished branch needs a non-empty id list. Example: with 10 question ids and a
        // stored count of 10 it is taken, while a count of 7 falls through to the deadline and
        // saved-record checks.
        if (questionIds != null && questionIds.size() > 0 && (isMockExam || count == questionIds.size())) {
            if (isCurrentLesson) {
                options = new DialogOption[]{DialogOption.Continue, DialogOption.Wrong_Homework, DialogOption.New, DialogOption.Analyze, DialogOption.Cancel};
            } else {
                options = new DialogOption[]{DialogOption.Wrong_Homework, DialogOption.New, DialogOption.Analyze, DialogOption.Cancel};
            }
        } else if (isDeadlinePassed) {
            options = new DialogOption[]{DialogOption.Analyze, DialogOption.Cancel};
            title = "作业提交时限已过\n截止" + DateUtils2.formatDateTime(mockExamDeadline);
        } else if (isCurrentLesson) {
            options = new DialogOption[]{DialogOption.Continue, DialogOption.New, DialogOption.Cancel};
        }

        // With a passed deadline, Continue and New are removed from whatever the branches chose.
        // The finished set Continue, Wrong_Homework, New, Analyze, Cancel becomes Wrong_Homework,
        // Analyze, Cancel. The deadline-only set has neither option and stays unchanged.
        if (isDeadlinePassed && options != null) {
            List<DialogOption> optionList = new ArrayList<>(Arrays.asList(options));

            int continueIndex = optionList.indexOf(DialogOption.Continue);
            if (continueIndex >= 0) {
                optionList.remove(continueIndex);
            }
            int newIndex = optionList.indexOf(DialogOption.New);
            if (newIndex >= 0) {
                optionList.remove(newIndex);
            }
            options = new DialogOption[optionList.size()];
            for (int i = 0; i < optionList.size(); ++i) {
                options[i] = optionList.get(i);
            }
        }
        // With a dialog, the method returns here and waits for the user's choice. Every choice
        // except Cancel relaunches at position 0 with its own openType, and Cancel posts
        // ON_QUESTION_CANCEL_DO.
        if (options != null) {
            final CommonDialog dialog = new CommonDialog.Builder(context).build();
            showOptionDialog(dialog, context, title, options, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    DialogOption o = (DialogOption) v.getTag();
                    if (o == DialogOption.Cancel) {
                        de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_QUESTION_CANCEL_DO));
                    } else if (o == DialogOption.Analyze) {
                        launch(context, courseId, lessonId, hqLessonId, questionIds, recentShowParagraphId, 0, 2, 1, goodsId, resourceVideoId, scheduleId, stageId, relationType, categoryId);
                    } else if (o == DialogOption.New) {
                        launch(context, courseId, lessonId, hqLessonId, questionIds, recentShowParagraphId, 0, 1, 1, goodsId, resourceVideoId, scheduleId, stageId, relationType, categoryId);
                    } else if (o == DialogOption.Wrong_Homework) {
                        // Wrong questions are fetched from the server before launching, so this
                        // path has no questionIds.
                        loadWrongQuestionsAndStart(context, courseId, lessonId, hqLessonId, recentShowParagraphId, 0, goodsId, resourceVideoId, scheduleId, stageId, relationType, categoryId);
                    } else if (o == DialogOption.Continue) {
                        launch(context, courseId, lessonId, hqLessonId, questionIds, recentShowParagraphId, 0, 4, 1, goodsId, resourceVideoId, scheduleId, stageId, relationType, categoryId);
                    }
                }
            });
            dialog.show();
            return;
        }

        // Reached only when the homework is unfinished, no deadline has passed and no saved record
        // exists. It starts a new attempt at the requested question position.
        launch(context, courseId, lessonId, hqLessonId, questionIds, recentShowParagraphId, questionPosition, 1, 1, goodsId, resourceVideoId, scheduleId, stageId, relationType, categoryId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_answer;
    }

    @Override
    protected DBQuestionRecord createRecord() {
        DBQuestionRecord record = new DBQuestionRecord();
        record.setUserId(AccountHelper.getUserId());
        record.setCourseId(courseId2);
        record.setLessonId(hqLessonId);
        if (timer != null) {
            record.setPracticeTime((int) ((usedTimeOffset + timer.getElapsedMillis()) / 1000));
        }
        record.setSource(1);
        return record;
    }

    @Override
    protected void showErrorPage() {
        // Hides the no-data view before reloading. Each load path's onError shows it again if the
        // retry also fails.
        noDataView.setVisibility(View.GONE);
        // With no explicit ids, a positive resourceVideoId selects the video resource questions,
        // and otherwise the full homework list for hqLessonId is loaded.
        if (questionIds == null || questionIds.size() == 0) {

            if (resourceVideoId > 0) {
                initTimer();
            } else {
                loadHomeworkList();
            }
            return;
        }

        // Unboxes the Long id list into the primitive array that loadQuestionsByIds takes.
        long[] selectQuestionIds = new long[questionIds.size()];
        for (int i = 0; i < questionIds.size(); i++) {
            selectQuestionIds[i] = questionIds.get(i);
        }
        loadQuestionsByIds(true, selectQuestionIds);
    }

    /**
     * Fetches the user's wrong answers for a lesson and opens this screen on just those questions
     * with openType 3. It is static so that the dialog in openHomeworkEntry can call it with only
     * a Context. It shows a toast instead of launching when the lookup fails or finds nothing.
     */
    private static void loadWrongQuestionsAndStart(final Context context, final int courseId, final int lessonId, final int hqLessonId,
                                                   final long recentShowParagraphId, final int questionPosition,
                                                   final int goodsId, final int resourceVideoId, final int scheduleId, final int stageId, final String relationType, final int categoryId) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        String token = AccountHelper.getToken();
        // Wrong answers are requested by lessonId, not hqLessonId. The reply is a map keyed by
        // that id as a string, so lesson 42 is read under "42".
        serverApi.getHomeworkErrors(token, (long) lessonId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(context);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeworkErrorRes>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError(this, e);
                        LoadingDialogUtils.dismissLoadingDialog();
                        ToastUtil.showMessage(context, "获取错题失败，请重试");
                    }

                    @Override
                    public void onNext(HomeworkErrorRes res) {
                        // A null reply, null data or an empty map all end in the no-data toast, as
                        // does a map without this lesson's key.
                        if (res != null && res.data != null && res.data.size() > 0) {

                            if (res.data.get(lessonId + "") != null) {
                                List<HomeworkError> errors = res.data.get(lessonId + "");
                                ArrayList<Long> questionIds = new ArrayList<>();
                                for (int i = 0; i < errors.size(); i++) {
                                    questionIds.add((long) errors.get(i).questionId);
                                }

                                // openType 3 here is what makes submitAnswers send 1 for its flag.
                                launch(context, courseId, lessonId, hqLessonId, questionIds, recentShowParagraphId,
                                        questionPosition, 3, 1, goodsId, resourceVideoId, scheduleId, stageId, relationType, categoryId);
                            } else {
                                // Dismissed here as well, because a reply without matching data
                                // still ends the request.
                                LoadingDialogUtils.dismissLoadingDialog();
                                ToastUtil.showMessage(context, "没有相关错题数据");
                            }
                        } else {
                            LoadingDialogUtils.dismissLoadingDialog();
                            ToastUtil.showMessage(context, "没有相关错题数据");
                        }
                    }
                });
    }

    /**
     * Loads the given question ids for hqLessonId and passes the reply to onHomeworkLoaded.
     * showProgress only controls whether the loading dialog is shown; it is dismissed on
     * completion or error either way.
     */
    private void loadQuestionsByIds(final boolean showProgress, long[] selectIds) {
        IServerApi apiService = DataApiFactory.getInstance().getServerApi();
        Subscription subscription = apiService.getHomeworkListByIds(AccountHelper.getToken(), AccountHelper.getUserId(), hqLessonId, selectIds)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (showProgress) {
                            LoadingDialogUtils.showLoadingDialog(ScheduleLessonHomeworkAnswerActivity.this);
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
                        Logger.logError(this, e);
                        noDataView.setVisibility(View.VISIBLE);
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(HomeworkListRes homeworkListRes) {
                        onHomeworkLoaded(homeworkListRes);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Applies a submit reply. A reply with data stops the session timer, copies each answer detail
     * onto the matching topic, saves it, announces the finish and offers to exit or to review the
     * analysis. A null reply or empty data is logged and shown as a failed submit.
     */
    public void handleSubmitResult(SubmitAnswerRes res) {
        if (res != null && res.data != null && res.data.size() > 0) {
            // Called before the report dialog appears, so time spent on the dialog is not counted.
            pauseSession();

            for (int i = 0; i < res.data.size(); i++) {
                AnswerDetail detail = res.data.get(i);
                for (QuestionInfo info : questions
                        ) {
                    for (Homework.Topic topic : info.homework.topicList
                            ) {
                        // A detail is matched by both question id and topic id. Topics that match
                        // none keep their previous answerDetail.
                        if (topic != null && topic.qId == detail.questionId && topic.id == detail.topicId) {
                            topic.answerDetail = detail;
                            DataApiFactory.getInstance().getLocalDbApi().saveAnswerDetail(topic.dbId, detail);
                        }
                    }
                }
            }

            // Broadcasts action_homework_finish with lessonId2, the same lesson id that was sent
            // in the submit call.
            Intent mIntent = new Intent("action_homework_finish");
            mIntent.putExtra("lessonId", lessonId2);
            sendBroadcast(mIntent);

            // The left button closes the screen. The right button switches to analysis mode and
            // returns to the first question.
            CommonDialog mDialog = new CommonDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("你已经成功提交本次课后作业啦")
                    .setLeftButton("退出报告", new CommonDialog.OnDialogButtonClickListener() {

                        @Override
                        public void onClick(CommonDialog dialog, int which) {
                            finish();
                        }
                    })
                    .setRightButton("查看全部解析", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int which) {
                            showAnalyzeMode();
                            viewPager.setCurrentItem(0);
                        }
                    })
                    .build();
            mDialog.show();

            // The progress write runs off the main thread. It passes the size of the id list,
            // under the same goods, lesson and hq lesson ids that openHomeworkEntry uses to read
            // progress, and it is skipped when there is no id list.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (questionIds != null)
                        ScheduleLessonDbUtils.updateHomeworkProgress(goodsId, lessonId2, hqLessonId, questionIds.size());
                }
            });
            thread.start();
        } else {
            // A reply without answer details counts as a failed submit, even though the request
            // itself succeeded.
            Logger.logMessage((Object) "question", (Object) "onSubmitAnswerSuccess data error");
            showSubmitFailed();
        }
    }
}
