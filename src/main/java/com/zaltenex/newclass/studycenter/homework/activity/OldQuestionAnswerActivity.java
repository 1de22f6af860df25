/*
 * Runs the per-lesson homework question screen on top of QuestionAnswerReportBaseActivity,
 * covering answering, redoing and reviewing answers. Static launchers pack course, lesson,
 * question ids and mode flags into Intent extras, and readIntentExtras copies them back into
 * fields that the request and submit calls reuse. startOrShowFinishDialog first checks local
 * question records and the deadline to decide whether to offer a choice dialog or open the screen
 * directly. Questions load either by lesson page or by explicit ids, and both paths end in
 * onHomeworkLoaded. On submit, submitAnswers picks one of three server calls, and
 * onSubmitAnswerSuccess stores the returned details, broadcasts completion, shows the report and
 * updates the local record count.
 */
package com.zaltenex.newclass.studycenter.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.SubmitAnswerRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.velrono.data.server.studycenter.response.SCQSHomeworkSecondRes;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.homework.bean.OldQuestionAnswerParams;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.studycenter.report.ExamReportContract;
import com.zaltenex.newclass.studycenter.report.ExamReportPresenter;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 问题解析/课后作业详情页
 */
public class OldQuestionAnswerActivity extends QuestionAnswerReportBaseActivity implements ExamReportContract.ExamReportView {

    public static final String QUESTION_CANCEL_DO = "question_cancel_do";
    public static final String QUESTION_ACTIVITY_DESTROY = "question_activity_destroy";

    private int homeworkCourseId; // 课后作业中的courseId  (注：就是课后作业中的productId)
    private int homeworkLessonId; // 课后作业中的lessonId

    /**
     * Created and attached in initViews and detached in onDestroy, so it stays null until
     * initViews runs.
     */
    private ExamReportContract.ExamReportPresenter examReportPresenter;
    //class
    private long homeworkClassId;

    /**
     * 按课节获取作业题目列表
     */
    private void getWrongQuestionIds() {

        // Requests the lesson's questions by lesson id alone, with no explicit ids; showErrorPage
        // uses this when questionIds is null or empty.
        IServerApi api = DataApiFactory.getInstance().getServerApi();

        // The subscription goes into the inherited mCompositeSubscription, the same holder
        // requestHomeworkByIds uses. Under RxJava 1 the subscribeOn nearest the source (newThread)
        // runs the request, while the later subscribeOn(mainThread) makes doOnSubscribe show the
        // dialog on the UI thread.
        mCompositeSubscription.add(api.getHomeworkListByPage(
                AccountHelper.getToken(), AccountHelper.getUserId(), homeworkLessonId,
                !TextUtils.isEmpty(getUserAnswerId())? getUserAnswerId():null,
                getReportType(), getErrorType())
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.show(OldQuestionAnswerActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeworkListRes>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        // Shows the no-data view so the user can retry; showErrorPage hides it
                        // again before reloading.
                        noDataView.setVisibility(View.VISIBLE);
                        LoadingDialogUtils.dismiss();
                    }

                    @Override
                    public void onNext(HomeworkListRes homeworkListRes) {
                        // The loading dialog is not dismissed here; onCompleted or onError closes
                        // it after the result is handled.
                        onHomeworkLoaded(homeworkListRes);
                    }
                }));

    }

    /**
     * Collects the wrong-answer question ids for a lesson and reopens this screen on them. The
     * launch uses openType 3, questionType 1, an empty answer id, showType 3, errorType 2 and
     * fromPage 11. Traced through this class: openType 3 suppresses the exit dialog, fromPage 11
     * with openType 3 gives the title "错题重做", and errorType 2 falls outside the 3-and-up range, so
     * getSourceTypeCode uses the base code and the sourceType 1 submit goes to submitHomeWork.
     */
    private static void startWrongQuestionsHomework(final Context context, int courseId, int lessonId, long paragraphId,
                                                    int currentPage, int goodsId, int categoryId) {

        DataApiFactory.getInstance().getServerApi();
        // The lesson id is sent as a string, and the course id as the int passed in.
        DataApiFactory.getInstance().getBookApi().getErrorHomeworkLessonList(AccountHelper.getToken(), goodsId, String.valueOf(lessonId), courseId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.show(context);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SCBaseResponseRes<List<SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO>>>() {
                    // Nothing is dismissed here; every onNext branch and onError closes the
                    // loading dialog themselves.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.dismiss();
                        ToastUtil.showSimpleMessage(context, "获取错题失败，请重试");
                    }

                    @Override
                    public void onNext(SCBaseResponseRes<List<SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO>> scBaseResponseRes) {
                        // The ids from every returned lesson entry are merged into one list, and
                        // entries with null or empty lists are skipped. For example, entries
                        // holding [5, 6] and null give idList [5, 6].
                        if (scBaseResponseRes != null && scBaseResponseRes.data != null && scBaseResponseRes.data.size() > 0) {
                            ArrayList<Long> idList = new ArrayList<>();
                            for (SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO errorLessonInfo : scBaseResponseRes.data) {
                                List<Long> questionIds = errorLessonInfo.getQuestionIds();
                                if (questionIds != null && questionIds.size() > 0) {
                                    idList.addAll(questionIds);
                                }
                            }
                            if (idList.size() > 0) {
                                LoadingDialogUtils.dismiss();
                                // Opens a new screen instead of updating an existing one;
                                // questionPosition comes from currentPage, which the dialog caller
                                // passes as 0.
                                launchWithAnswerAndPage(context, courseId, lessonId, idList, paragraphId, currentPage, 3, 1, goodsId, categoryId, "", 3, 2, 11);
                            } else {
                                LoadingDialogUtils.dismiss();
                                ToastUtil.showSimpleMessage(context, "没有相关错题数据");
                            }
                        } else {
                            LoadingDialogUtils.dismiss();
                            ToastUtil.showSimpleMessage(context, "没有相关错题数据");
                        }
                    }
                });
    }

    @Override
    protected void readIntentExtras() {


        super.readIntentExtras();
        // Only launchWithParams puts "objId", so the other launchers leave lastTime at 0. Negative
        // values are clamped to 0 because lastTime is later sent in the error/collect submit call.
        lastTime = getIntent().getLongExtra("objId",0l);
        if(lastTime < 0){
            lastTime = 0;
        }
        homeworkLessonId = getIntent().getIntExtra("lessonId", 0);
        // productId and homeworkCourseId always start out equal, both taken from the "courseId" extra.
        productId = homeworkCourseId = getIntent().getIntExtra("courseId", 0);
        homeworkClassId = getIntent().getLongExtra("classId", 0);
        // The "categoryId" extra is stored as tempIndex and passed to both book-api submit calls.
        tempIndex = getIntent().getIntExtra("categoryId", 0);
        currentPosition = getIntent().getIntExtra("questionPosition", 0);
        String answerId = getIntent().getStringExtra("userAnswerId");
        // A missing answer id becomes "", so the later TextUtils.isEmpty checks work the same way
        // for null and empty; the requests then send null for it.
        setUserAnswerId(TextUtils.isEmpty(answerId) ? "" : answerId);
        // The "showType" extra becomes the report category, and onHomeworkLoaded only acts on it
        // when it is 1.
        setReportCategory(getIntent().getIntExtra("showType", 0));
    }

    @Override
    protected void initViews() {

        super.initViews();
        // The presenter gets this activity as its view; onDestroy detaches it again.
        examReportPresenter = new ExamReportPresenter();
        examReportPresenter.onAttach(this);
    }

    @Override
    protected boolean shouldShowExitDialog() {

        // 试题解析第三种模式不须弹出dialog
        if (openType == 3) {
            return false;
        }
        return super.shouldShowExitDialog();
    }

    @Override
    protected void submitAnswers(final List<HomeworkAnswer> answers) {
        // The path depends on sourceType. Values 2 and 3 post through the server api with task,
        // group and type ids. Any other value uses the book api, where getErrorType picks one of
        // two calls. Each launcher in this class puts the "sourceType" extra as 1.
        IServerApi api = DataApiFactory.getInstance().getServerApi();
        if (sourceType == 3 || sourceType == 2) {
            // A paragraph id or class id of 0 is sent as null, so the request carries no value for
            // it instead of a zero.
            api.submitAnswer(
                    AccountHelper.getToken(),
                    taskId,
                    groupId,
                    taskType,
                    new com.google.gson.Gson().toJson(answers),
                    (long) homeworkCourseId,
                    (long) homeworkLessonId,
                    recentParagraphId != 0 ? recentParagraphId : null,
                    homeworkClassId != 0 ? homeworkClassId : null)
                    .subscribeOn(Schedulers.newThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            LoadingDialogUtils.show(OldQuestionAnswerActivity.this);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SubmitAnswerRes>() {
                        @Override
                        public void onCompleted() {
                            LoadingDialogUtils.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(this, e);
                            LoadingDialogUtils.dismiss();
                            showSubmitFailed();
                        }

                        @Override
                        public void onNext(SubmitAnswerRes res) {
                            // The success handling runs first on the main thread, and the copy
                            // below runs afterwards on its own thread.
                            onSubmitAnswerSuccess(res);

                            // 另储存一份答案
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Saves each submitted answer against every topic whose
                                    // topicId and questionId both match, searching all loaded
                                    // questions. The work is nested loops of answers times topics,
                                    // and a topic that matches in several questions is saved once
                                    // per match.
                                    for (int i = 0; i < answers.size(); i++) {
                                        HomeworkAnswer answer = answers.get(i);

                                        for (int j = 0; j < questions.size(); j++) {
                                            for (Homework.Topic topic : questions.get(j).homework.topicList) {
                                                if (topic.id == answer.topicId
                                                        && topic.qId == answer.questionId) {
                                                    DataApiFactory.getInstance().getLocalDbApi().saveAnswer(topic.dbId, answer);
                                                }
                                            }
                                        }
                                    }
                                }
                            }).start();
                        }
                    });
        } else {

            Observable<SubmitAnswerRes> submitAnswerObservable;
            // This branch runs only when getErrorType() is non-null and above 2, because
            // the > 0 check together with != 0, != 1 and != 2 leaves values from 3 upward. Any
            // other value, null included, goes to submitHomeWork.
            if (getErrorType() != null && getErrorType() > 0 && getErrorType() != 0
                    && getErrorType() != 1 && getErrorType() != 2) {

                // Taken for error types 3 and up. lastTime is the value clamped in
                // readIntentExtras. The openType 3 and fromPage 10 conditions are turned into 0/1
                // flags. The final argument is whole seconds: usedTimeOffset 30000 plus 12500
                // elapsed gives 42500 ms, which becomes 42, and a null timer counts only the
                // offset.
                submitAnswerObservable = DataApiFactory.getInstance().getBookApi().submitErrorOrCollectQuestionByQtype(
                        AccountHelper.getToken(),
                        lastTime,
                        recentParagraphId,
                        startTime,
                        submitTime,
                        new com.google.gson.Gson().toJson(answers),
                        1,
                        getErrorType(),
                        openType == 3 ? 1 : 0,
                        getFromPage() == 10?1:0,
                        null,
                        tempIndex,
                        (int) ((usedTimeOffset + (timer == null ? 0 : timer.getElapsedMillis())) / 1000));
            } else {
                // The regular homework submit for a null error type or one from 0 to 2, such as
                // the errorType 2 set by startWrongQuestionsHomework. It uses the same
                // time-in-seconds calculation and the same 0/1 flags as the call above.
                submitAnswerObservable = DataApiFactory.getInstance().getBookApi().submitHomeWork(
                        AccountHelper.getToken(),
                        goodsId,
                        homeworkCourseId,
                        homeworkLessonId,
                        recentParagraphId,
                        startTime,
                        submitTime,
                        new com.google.gson.Gson().toJson(answers),
                        tempIndex,
                        1,
                        openType == 3 ? 1 : 0,
                        getFromPage() == 10?1:0,
                        null, null, null, null, null,
                        (int) ((usedTimeOffset + (timer == null ? 0 : timer.getElapsedMillis())) / 1000));
            }
            // The same threading as the other requests applies: the network call runs on a new
            // thread, and the dialog and callbacks run on the main thread.
            submitAnswerObservable
                    .subscribeOn(Schedulers.newThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            LoadingDialogUtils.show(OldQuestionAnswerActivity.this);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SubmitAnswerRes>() {
                        @Override
                        public void onCompleted() {
                            LoadingDialogUtils.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(this, e);
                            LoadingDialogUtils.dismiss();
                            showSubmitFailed();
                        }

                        @Override
                        public void onNext(SubmitAnswerRes res) {
                            onSubmitAnswerSuccess(res);

                            // 另储存一份答案
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // This local copy works the same way as in the sourceType 2/3
                                    // branch: answers are matched to topics by topicId and
                                    // questionId and saved through the local db api.
                                    for (int i = 0; i < answers.size(); i++) {
                                        HomeworkAnswer answer = answers.get(i);

                                        for (int j = 0; j < questions.size(); j++) {
                                            for (Homework.Topic topic : questions.get(j).homework.topicList) {
                                                if (topic.id == answer.topicId
                                                        && topic.qId == answer.questionId) {
                                                    DataApiFactory.getInstance().getLocalDbApi().saveAnswer(topic.dbId, answer);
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
    protected void initTitle() {
        super.initTitle();

        // This is the default title. For example, fromPage 11 with openType 3 becomes "错题重做", and
        // any fromPage with openType 2 becomes "题目解析".
        titleText.setText("课后作业");
        // Later assignments override earlier ones. openType 2 always ends up as "题目解析", whatever
        // getFromPage() returns.
        if(getFromPage() == 10 && openType != 2){
            titleText.setText("收藏重做");
        }
        if(getFromPage() == 11 && openType != 2){
            titleText.setText("错题重做");
        }
        if(openType == 2){
            titleText.setText("题目解析");
        }
    }

    @Override
    protected void saveRecord() {
        // The statistics event is logged before the base class saves and exits.
        StatAgent2.onEvent(this, "Homework_clickSaveAndExit");
        super.saveRecord();
    }

    @Override
    protected void exitPage() {
        // The statistics event is logged before the base class leaves the page.
        StatAgent2.onEvent(this, "Homework_clickExitDirectly");
        super.exitPage();
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; here only the right_text view starts
        // submitHomework.
        super.onClick(view);

        int id = view.getId();
        if (id != R.id.select_homework && id == R.id.right_text) {
            submitHomework();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {

        // Posts ON_QUESTION_ACTIVITY_DESTROY on the default EventBus before the base teardown
        // runs.
        de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_QUESTION_ACTIVITY_DESTROY));
        super.onDestroy();
        // examReportPresenter is only assigned in initViews, so it is null if that never ran.
        if (examReportPresenter != null) {
            examReportPresenter.onDetach();
        }
    }

    @Nullable
    @Override
    public Integer getCollectCategoryId() {
        // Returns the lesson id as the collect category id.
        return homeworkLessonId;
    }

    @Nullable
    @Override
    protected Integer getCollectLessonId() {
        // Always returns 0 as the collect lesson id for this screen.
        return 0;
    }

    @Override
    protected DBQuestionRecord createRecord() {
        // The record carries user, course, lesson and source 1. startOrShowFinishDialog searches
        // with the same user, source and lesson, so records created here are the ones it finds as
        // unfinished work.
        DBQuestionRecord record = new DBQuestionRecord();
        record.setUserId(AccountHelper.getUserId());
        record.setCourseId(homeworkCourseId);
        record.setLessonId(homeworkLessonId);
        record.setSource(1);
        return record;
    }

    @Override
    protected void showErrorPage() {
        // Used as the retry path. If no explicit ids exist, questions load by lesson; otherwise
        // the boxed id list is copied into the long[] that the varargs request takes.
        noDataView.setVisibility(View.GONE);
        if (questionIds == null || questionIds.size() == 0) {
            getWrongQuestionIds();
        } else {

            long[] questionIds = new long[this.questionIds.size()];
            for (int i = 0; i < this.questionIds.size(); i++) {
                questionIds[i] = this.questionIds.get(i);
            }
            requestHomeworkByIds(true, questionIds);
        }
    }

    @Override
    protected int getSourceTypeCode() {

        // The range test is the same as in submitAnswers, values from 3 upward. Codes 7 and 6
        // apply only inside it, when getFromPage() is 10 or 11. Everything else uses the base
        // code.
        if (getErrorType() != null && getErrorType() > 0 && getErrorType() != 0
                && getErrorType() != 1 && getErrorType() != 2) {
            // For example, errorType 3 with fromPage 10 returns 7, errorType 3 with fromPage 11
            // returns 6, and errorType 3 with fromPage 12 uses the base code.
            if (getFromPage() == 10) {
                return 7;
            }
            if (getFromPage() == 11) {
                return 6;
            }
        }
        return super.getSourceTypeCode();
    }

    /**
     * 开启课后作业
     *
     * @param context 上下文信息
     * @param courseId 课程id
     * @param lesson 课节对象
     * @param questionPosition 题目序号
     * @param goodsId 商品id
     * @param isNeedFinishDialog 是否需要显示【完成答题弹出框】
     * @param tempIndex 课程分类
     * @param deadline 截止时间
     */
    public static void startFromLesson(Context context, int courseId, DBLesson lesson, int questionPosition, int goodsId,
                                       boolean isNeedFinishDialog, int tempIndex, long deadline) {

        // The raw cast requires lesson.questionIds to be an ArrayList at run time. The paragraph
        // id is fixed at 0.
        startOrShowFinishDialog(context, courseId, lesson.getLesson_id(), (ArrayList) lesson.questionIds, 0L, questionPosition, goodsId, isNeedFinishDialog, tempIndex, deadline);
    }

    /**
     *
     * @param context 上下文信息
     * @param courseId 课程id
     * @param lessonId 课节id
     * @param questionIds 问题id列表集合
     * @param recentParagraphId 最近显示段落id
     * @param questionPosition 问题所在位置
     * @param openType 开启类型
     * @param questionType 问题类型
     * @param goodsId 商品id
     * @param categoryId 课程分类
     */
    public static void launch(Context context, int courseId, int lessonId,
                              ArrayList<Long> questionIds, long recentParagraphId,
                              int questionPosition, int openType, int questionType, int goodsId, int categoryId) {
        // This launch puts no "userAnswerId", "showType", "errorType", "fromPage" or "objId", so
        // readIntentExtras falls back to "", 0, the reader's defaults and lastTime 0. The source
        // type is always 1.
        Intent intent = new Intent(context, OldQuestionAnswerActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("questionIds", questionIds);
        intent.putExtra("recentShowParagraphId", recentParagraphId);
        intent.putExtra("questionPosition", questionPosition);
        intent.putExtra("openType", openType);
        intent.putExtra("questionType", questionType);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("sourceType", 1);
        context.startActivity(intent);
    }

    @Override
    protected void onHomeworkLoaded(HomeworkListRes res) {
        // Runs for both the by-lesson and by-ids loads, after the base class has processed the
        // result.
        super.onHomeworkLoaded(res);

        int reportCategory = getReportCategory();
        // With report category 1 and no answer id yet, the first item's userHomeworkIdStr is
        // stored without opening the report. If an answer id was already supplied, the report
        // opens straight away. For example, launchWithAnswer with showType 1 and answerId "a1"
        // calls showAnswerReport("a1", false).
        if (reportCategory == 1) {
            String userAnswerId = getUserAnswerId();
            if (TextUtils.isEmpty(userAnswerId)) {
                if (res != null && res.data != null && res.data.size() > 0) {
                    userAnswerId = res.data.get(0).userHomeworkIdStr;
                    setUserAnswerId(userAnswerId);
                }
            } else {
                showAnswerReport(userAnswerId, false);
            }
        }
    }

    private void applyAnswerDetail(SubmitAnswerRes submitAnswerRes) {
        // Only the first detail is used. Its userHomeworkIdStr becomes the user answer id that
        // later requests send, and the report opens for it.
        if (submitAnswerRes.data != null && submitAnswerRes.data.size() > 0) {
            AnswerDetail answerDetail = submitAnswerRes.data.get(0);
            setUserAnswerId(answerDetail.userHomeworkIdStr);
            showAnswerReport(answerDetail.userHomeworkIdStr, false);
        }
    }

    /**
     * Works like launch and also puts the answer id and show type. errorType is added only when
     * non-null, so a null leaves the extra absent and the reader's default applies.
     */
    public static void launchWithAnswer(Context context, int courseId, int lessonId, ArrayList<Long> questionIds, long recentParagraphId, int questionPosition, int openType, int questionType,
                                        int goodsId, int tempIndex, String answerId, int showType, Integer errorType) {
        Intent intent = new Intent(context, OldQuestionAnswerActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("questionIds", questionIds);
        intent.putExtra("recentShowParagraphId", recentParagraphId);
        intent.putExtra("questionPosition", questionPosition);
        intent.putExtra("openType", openType);
        intent.putExtra("questionType", questionType);
        intent.putExtra("categoryId", tempIndex);
        intent.putExtra("sourceType", 1);
        intent.putExtra("userAnswerId", answerId);
        intent.putExtra("showType", showType);
        if (errorType != null) {
            intent.putExtra("errorType", errorType);
        }

        context.startActivity(intent);
    }

    public static void launchWithAnswerAndPage(Context context, int courseId, int lessonId,
                                               ArrayList<Long> questionIds, long recentParagraphId, int questionPosition, int openType, int questionType,
                                               int goodsId, int tempIndex, String answerId, int showType, Integer errorType, Integer fromPage) {

        // Works like launchWithAnswer, with the same null rule for "fromPage". That value drives
        // the title, the submit flag and getSourceTypeCode.
        Intent intent = new Intent(context, OldQuestionAnswerActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("questionIds", questionIds);
        intent.putExtra("recentShowParagraphId", recentParagraphId);
        intent.putExtra("questionPosition", questionPosition);
        intent.putExtra("openType", openType);
        intent.putExtra("questionType", questionType);
        intent.putExtra("categoryId", tempIndex);
        intent.putExtra("sourceType", 1);
        intent.putExtra("userAnswerId", answerId);
        intent.putExtra("showType", showType);
        if (errorType != null) {
            intent.putExtra("errorType", errorType);
        }
        if (fromPage != null) {
            intent.putExtra("fromPage", fromPage);
        }
        context.startActivity(intent);
    }

    public static void launchWithParams(Context context, OldQuestionAnswerParams params) {
        // Each extra is filled from a params getter as written. errorType and fromPage are added
        // only when their getters return a positive value. "objId" always comes from
        // getDurationMs, and readIntentExtras clamps it to lastTime of at least 0.
        Intent intent = new Intent(context, OldQuestionAnswerActivity.class);
        intent.putExtra("goodsId", params.getStatus());
        intent.putExtra("courseId", params.getLessonId());
        intent.putExtra("lessonId", params.getPosition());
        intent.putExtra("questionIds", params.getQuestionIds());
        intent.putExtra("recentShowParagraphId", params.getStartTime());
        intent.putExtra("questionPosition", params.getProgress());
        intent.putExtra("openType", params.getRightCount());
        intent.putExtra("questionType", params.getWrongCount());
        intent.putExtra("categoryId", params.getMode());
        intent.putExtra("sourceType", 1);
        intent.putExtra("userAnswerId", params.getTitle());
        intent.putExtra("showType", params.getPageIndex());
        if (params.getTopicCount() > 0) {
            intent.putExtra("errorType", params.getTopicCount());
        }

        if (params.getAnswerStatus() > 0) {
            intent.putExtra("fromPage", params.getAnswerStatus());
        }
        intent.putExtra("objId",params.getDurationMs());
        context.startActivity(intent);
    }

    public static void startOrShowFinishDialog(final Context context, final int courseId, final int lessonId, final ArrayList<Long> questionIds,
                                               final long recentParagraphId, final int questionPosition, final int goodsId, final boolean isNeedFinishDialog,
                                               final int tempIndex, final long deadline) {
        // 如果需要，检测答题完成数
        int finishCount = 0;
        // When the finish dialog is forced, the database is not read and finishCount stays 0;
        // isNeedFinishDialog alone then satisfies the all-done condition below.
        if (!isNeedFinishDialog) {
            finishCount = DataApiFactory.getInstance().getLocalDbApi().getQuestionRecordCount(lessonId, AccountHelper.getUserId());
        }

        Logger.debug("", "Finish Count: %d ", finishCount);

        // 查询本课节未完成的做题记录
        final DBQuestionRecord searchRecord = new DBQuestionRecord();
        searchRecord.setUserId(AccountHelper.getUserId());
        searchRecord.setSource(1);
        searchRecord.setLessonId(lessonId);

        // Only the first matching record is checked, and it counts as unfinished only if its
        // lesson id equals the requested one.
        List<DBQuestionRecord> records = DataApiFactory.getInstance().getLocalDbApi().queryRecords(searchRecord);
        DBQuestionRecord record = null;
        if (records != null && records.size() > 0) {
            record = records.get(0);
        }

        boolean hasUnfinished = record != null && record.getSafeLessonId() == lessonId;

        // 判断作业提交时间是否截止
        boolean isDeadlineUp = deadline > 0 && System.currentTimeMillis() >= deadline;

        String title = "该作业已全部完成，请选择你的操作";
        if (hasUnfinished) {
            title = "您上次完成过该作业部分题目，是否继续上次做题?";
        }

        // The options follow a fixed order of precedence: unfinished work first, then all
        // questions done or the finish dialog forced, then a passed deadline. For example, with 5
        // ids, 5 finished and no record, the options are Wrong_Homework, New, Analyze and Cancel.
        // With 3 of 5 finished and the deadline passed, they are Analyze and Cancel, with the
        // deadline title.
        DialogOption[] options = null;
        if (hasUnfinished) {
            options = new DialogOption[]{
                    DialogOption.Continue,
                    DialogOption.New,
                    DialogOption.Cancel};
        } else if (questionIds != null && questionIds.size() > 0
                && (isNeedFinishDialog || finishCount == questionIds.size())) {
            options = new DialogOption[]{
                    DialogOption.Wrong_Homework,
                    DialogOption.New,
                    DialogOption.Analyze,
                    DialogOption.Cancel};
        } else if (isDeadlineUp) {
            options = new DialogOption[]{
                    DialogOption.Analyze,
                    DialogOption.Cancel};
            title = "作业提交时限已过\n截止" + DateUtils2.formatDateTime(deadline);
        }
        // When the deadline has passed, options are filtered. [Continue, New, Cancel] becomes
        // [Cancel], and the all-done set loses New. The list is copied into an ArrayList because
        // the list from Arrays.asList is fixed-size and remove would throw
        // UnsupportedOperationException.
        if (isDeadlineUp && options != null) {
            // 时间截止，移除继续上次作答、再来一组

            List<DialogOption> dialogOptionList = Arrays.asList(options);
            List<DialogOption> list = new ArrayList<>(dialogOptionList);
            int index = list.indexOf(DialogOption.Continue);
            if (index >= 0) {
                list.remove(index);
            }
            index = list.indexOf(DialogOption.New);
            if (index >= 0) {
                list.remove(index);
            }
            DialogOption[] tmp = new DialogOption[list.size()];
            for (int i = 0; i < list.size(); i++) {
                tmp[i] = list.get(i);
            }
            options = tmp;
        }

        // With no options, for example nothing recorded, not all done and no deadline passed, the
        // screen opens directly in openType 1 at the given questionPosition. Options chosen in the
        // dialog always start at position 0.
        if (options != null) {
            final CommonDialog dialog = new CommonDialog.Builder(context).create();
            final String contentTitle = title;
            showOptionDialog(dialog, context, contentTitle, options, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // The clicked view's tag holds the chosen DialogOption. Analyze opens openType
                    // 2, New opens 1 and Continue opens 4. Wrong_Homework goes through
                    // startWrongQuestionsHomework, which uses 3, and Cancel only posts
                    // ON_QUESTION_CANCEL_DO.
                    DialogOption option = (DialogOption) v.getTag();
                    if (option == DialogOption.Cancel) {

                        de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_QUESTION_CANCEL_DO));
                    } else if (option == DialogOption.Analyze) {
                        OldQuestionAnswerActivity.launch(context, courseId, lessonId, questionIds,
                                recentParagraphId, 0, 2, 1, goodsId, tempIndex);
                    } else if (option == DialogOption.New) {
                        OldQuestionAnswerActivity.launch(context, courseId, lessonId, questionIds,
                                recentParagraphId, 0, 1, 1, goodsId, tempIndex);
                    } else if (option == DialogOption.Wrong_Homework) {
                        OldQuestionAnswerActivity.startWrongQuestionsHomework(context, courseId, lessonId, recentParagraphId,
                                0, goodsId, tempIndex);
                    } else if (option == DialogOption.Continue) {
                        OldQuestionAnswerActivity.launch(context, courseId, lessonId, questionIds,
                                recentParagraphId, 0, 4, 1, goodsId, tempIndex);
                    }
                }
            });
            dialog.show();
        } else {

            launch(context, courseId, lessonId, questionIds, recentParagraphId,
                    questionPosition, 1, 1, goodsId, tempIndex);
        }
    }

    /**
     * Unlike getWrongQuestionIds, this request also sends the course id and the explicit question
     * ids. showLoading only decides whether the dialog appears; it is dismissed on completion or
     * error either way.
     */
    protected void requestHomeworkByIds(final boolean showLoading, final long[] ids) {
        IServerApi api = DataApiFactory.getInstance().getServerApi();

        mCompositeSubscription.add(api.getHomeworkListVarargs(
                AccountHelper.getToken(), AccountHelper.getUserId(), homeworkCourseId, homeworkLessonId,
                !TextUtils.isEmpty(getUserAnswerId())? getUserAnswerId():null,
                getReportType(), getErrorType(),
                ids)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // 显示加载中 Dialog
                        if (showLoading) {
                            LoadingDialogUtils.show(OldQuestionAnswerActivity.this);
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeworkListRes>() {
                    @Override
                    public void onCompleted() {
                        // 隐藏加载中 Dialog
                        LoadingDialogUtils.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        noDataView.setVisibility(View.VISIBLE);
                        // 隐藏加载中 Dialog
                        LoadingDialogUtils.dismiss();
                    }

                    @Override
                    public void onNext(HomeworkListRes res) {
                        onHomeworkLoaded(res);
                    }
                }));

    }

    public void onSubmitAnswerSuccess(SubmitAnswerRes event) {
        // A null or empty result is treated as a failed submit, and nothing is paused, saved or
        // broadcast.
        if (event == null || event.data == null || event.data.size() <= 0) {
            Logger.warn("question", "onSubmitAnswerSuccess data error");
            showSubmitFailed();
            return;
        }
        // Pauses the answering session before the results are applied.
        pauseSession();

        // Each returned detail is attached to every topic with the same questionId and topicId,
        // then saved to the local database under that topic's dbId.
        for (int i = 0; i < event.data.size(); i++) {
            AnswerDetail detail = event.data.get(i);

            for (QuestionInfo info : questions) {
                for (Homework.Topic topic : info.homework.topicList) {
                    if (topic != null && topic.qId == detail.questionId && topic.id == detail.topicId) {
                        topic.answerDetail = detail;
                        // save answer detail
                        DataApiFactory.getInstance().getLocalDbApi().saveTopicAnswerDetail(topic.dbId, detail);
                    }
                }
            }
        }

        // All three source types 1, 2 and 3 send the "action_homework_finish" broadcast.
        if (sourceType == 2 || sourceType == 1 || sourceType == 3) {
            // 发消息给课后作业
            Intent intent = new Intent("action_homework_finish");
            sendBroadcast(intent);
        }

        List<AnswerDetail> details = event.data;
        if (details != null && details.size() > 0) {
            // Opens the answer report for the first returned detail.
            applyAnswerDetail(event);
        } else {

            CommonDialog dialog = new CommonDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("你已经成功提交本次课后作业啦")
                    .setPositiveButton("退出报告", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int which) {
                            OldQuestionAnswerActivity.this.finish();
                        }
                    })
                    .setNegativeButton("查看全部解析", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int which) {
                            showAnalyzeMode();
                            viewPager.setCurrentItem(0);
                        }
                    })
                    .create();
            dialog.show();
        }

        // Updates the stored record for this lesson and user with the question count on a
        // background thread, so the completion check in startOrShowFinishDialog can compare it to
        // the id list size.
        if (null != questionIds && !questionIds.isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DataApiFactory.getInstance().getLocalDbApi()
                            .updateQuestionRecord(homeworkLessonId, AccountHelper.getUserId(), questionIds.size());
                }
            }).start();
        }
    }
}
