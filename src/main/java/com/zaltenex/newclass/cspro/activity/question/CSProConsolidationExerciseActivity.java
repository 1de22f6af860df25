/*
 * Runs a consolidation practice screen on top of CSProBaseQuestionActivity. Questions first come
 * from a HomeworkListRes stored as JSON in diskCache. If that lookup yields null, a server chain
 * runs instead: it fetches the paper, gathers its question ids, loads and stores the homework
 * locally, and attaches collect status. Both paths end in onHomeworkLoaded and record paperType,
 * which submitAnswers later sends through presenter3. The presenter answers through
 * showAnswerDetail or showAnswerDetailError; on success, answer details are copied onto matching
 * local topics, events are posted and a dialog offers analysis or exit. With openType 2 the screen
 * is read-only: exit and the bottom middle button both just finish.
 */
package com.zaltenex.newclass.cspro.activity.question;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.PaperContent;
import com.velrono.data.server.entity.PaperQuestionAnswerDetailList;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.PaperContentRes;
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes;
import com.velrono.data.server.response.QuestionCollectResultRes;
import com.zaltenex.newclass.cspro.presenter.CSProSubmitPaperPresenter;
import com.zaltenex.newclass.cspro.presenter.PaperQuestionAnswerContract;
import com.zaltenex.newclass.cspro.widget.CSProDialog;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.utils.KeyHasher;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CSProConsolidationExerciseActivity extends CSProBaseQuestionActivity implements PaperQuestionAnswerContract.PaperQuestionAnswerView {
    /**
     * Read from the "userAnswerId" extra and may be null or non-numeric. Only when it parses to a
     * positive long does the server load send it as origin_user_answer_id.
     */
    private String userAnswerId;
    /**
     * Taken from the loaded HomeworkListRes, where the server path copies it from paper_info.type,
     * and sent with the submitted answers. It stays 0 until questions load.
     */
    private int paperType;
    /**
     * Assigned in initViews and hidden by initTitle in both modes, so no countdown is shown on
     * this screen.
     */
    private TextView countTimeView;
    /**
     * Attached in onCreate after super.onCreate returns and detached in onDestroy. It handles
     * submissions and reports back through showAnswerDetail or showAnswerDetailError.
     */
    CSProSubmitPaperPresenter presenter3;
    /**
     * Created in onCreate before the base class runs its own creation, read by loadQuestions, and
     * closed in onDestroy.
     */
    SimpleDiskLruCache diskCache;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // getStringExtra gives null when the launcher did not set this extra; postCollectEvent
        // checks for that with TextUtils.isEmpty.
        userAnswerId = getIntent().getStringExtra("userAnswerId");
    }

    @Override
    protected void refreshUi() {
        super.refreshUi();
        // Runs after the base refresh so the collect button matches the state the base class has
        // just set.
        refreshCollectButton();
    }

    @Override
    protected void initTitle() {
        // Uses the analysis title for openType 2 and the practice title for any other value. It
        // dereferences countTimeView, so initViews must already have assigned that view.
        if (openType == 2) {
            titleText.setText("巩固解析");
        } else {
            titleText.setText("巩固练习");
        }

        titleText.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);
    }

    @Override
    protected void showAnalyzeMode() {
        super.showAnalyzeMode();
        // assistKitFeedbackList is filled only by showAnswerDetail when the submit response
        // carries a non-empty knowledge list, so a plain analysis view shows no assist kit.
        if(assistKitFeedbackList!=null && assistKitFeedbackList.size()>0){
            showAssistKit(assistKitFeedbackList);
        }
    }

    // 从磁盘缓存读取试卷题目
    @Override
    protected void loadQuestions() {
        // A null cached value ends in showLoadError. In openType 2 an empty result shows the
        // no-data view; a result with data is passed to onHomeworkLoaded in both modes.
        com.google.gson.Gson gsonHelper = new com.google.gson.Gson();
        // The key is fixed, so whichever HomeworkListRes was last stored under it is used. Gson
        // returns null for a null string, which sends control to showErrorPage and the server
        // load.
        HomeworkListRes listRes = gsonHelper.fromJson(diskCache.getString("cspro_paper_question"),HomeworkListRes.class);
        if (listRes != null) {
            // paperType is copied before the openType branch, so it is set even when review mode
            // finds no data.
            paperType = listRes.paperType;
            if (openType == 2) {
                if (listRes == null || listRes.data == null || listRes.data.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    errorDescText.setText("暂无相关作业");
                    LoadingDialogUtils.hide();
                } else {
                    onHomeworkLoaded(listRes);
                }
            } else {
                onHomeworkLoaded(listRes);
            }
        } else {
            // The override below hides noDataView and starts postCollectEvent, so a cache miss
            // turns into a server load rather than an error screen.
            showErrorPage();
        }
    }

    /**
     * 加载试卷题目，保存到本地库并获取收藏状态
     */
    private void postCollectEvent() {
        // Captured here for the collect-status call, which runs later inside flatMap on the worker
        // thread.
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        // Kept in mCompositeSubscription together with the activity's other subscriptions.
        mCompositeSubscription.add(
                DataApiFactory.getInstance().getProductApi().getPaperContent(categoryId, AccountHelper.getToken(), userAnswerId, productId)
                        .subscribeOn(Schedulers.newThread())
                        .flatMap(new Func1<PaperContentRes, Observable<HomeworkListRes>>() {
                            @Override
                            public Observable<HomeworkListRes> call(PaperContentRes paperContentRes) {
                                // Several cases all fall through to Observable.error, which the
                                // subscriber turns into the no-data view: a missing response
                                // level, a paper with no grouped ids, or an IOException from the
                                // synchronous calls.
                                if (paperContentRes != null
                                        && paperContentRes.data != null
                                        && paperContentRes.data.question_list != null) {
                                    ArrayList<Long> questionIds = new ArrayList<>();
                                    List<PaperContent.QuestionList.QuestionGroup> group_list = paperContentRes.data.question_list.group_list;
                                    if (group_list != null) {
                                        // Ids are appended group by group in list order, with
                                        // duplicates kept. For example, groups [11, 12] and [13]
                                        // give questionIds [11, 12, 13].
                                        for (int j = 0; j < group_list.size(); j++) {
                                            PaperContent.QuestionList.QuestionGroup item = group_list.get(j);
                                            if (item.question_id_list != null && item.question_id_list.size() > 0) {
                                                questionIds.addAll(item.question_id_list);
                                            }
                                        }
                                    }
                                    if (questionIds.size() > 0) {
                                        String keys = KeyHasher.join(",", questionIds);
                                        try {
                                            Long origin_user_answer_id = null;
                                            Long question_source_cspro_id = null;
                                            // Both optional ids stay null unless userAnswerId
                                            // parses to a positive long. NumberUtils.toLong
                                            // returns 0 for text that does not parse, so "abc" or
                                            // "0" leave both null. A paperId of 0 or less also
                                            // leaves question_source_cspro_id null.
                                            if (!TextUtils.isEmpty(userAnswerId) &&
                                                    org.apache.commons.lang3.math.NumberUtils.toLong(userAnswerId) > 0L) {
                                                origin_user_answer_id = org.apache.commons.lang3.math.NumberUtils.toLong(userAnswerId, 0L);
                                                question_source_cspro_id = paperId > 0 ? (long) paperId : null;
                                            }
                                            // execute() makes the request synchronously on the
                                            // newThread worker, so the homework list, the local
                                            // saves and the collect call below run one after
                                            // another.
                                            HomeworkListRes res = DataApiFactory.getInstance().getProductApi().getHomeworkListByIds(
                                                    AccountHelper.getToken(),
                                                    keys,
                                                    origin_user_answer_id,
                                                    question_source_cspro_id).execute().body();
                                            // The paper-level fields from paper_info are copied
                                            // onto the homework result, so the server path carries
                                            // the same paperType, answer time and video that the
                                            // cached JSON holds.
                                            res.ids = questionIds;
                                            res.paperType = paperContentRes.data.paper_info.type;
                                            res.answerTime = paperContentRes.data.paper_info.answer_time;
                                            res.paperVideo = paperContentRes.data.paper_info.video;
                                            for (Homework dao : res.data) {
                                                // Each homework is stored in the local database
                                                // under the current user id before the result
                                                // reaches the UI. handleSubmitResult later writes
                                                // answers against these rows through topic.dbId.
                                                DataApiFactory.getInstance().getLocalDbApi().saveHomework(dao, AccountHelper.getUserId(), 0L);
                                            }
                                            QuestionCollectResultRes questionCollectResult = serverApi.getQuestionCollectResult(
                                                    AccountHelper.getToken(),
                                                    KeyHasher.join(",", questionIds),
                                                    1);
                                            // Collect status is set only when the call returns
                                            // data; otherwise the field is left as the homework
                                            // response had it.
                                            if(questionCollectResult != null && questionCollectResult.data != null){
                                                res.questionCollectResult = questionCollectResult.data;
                                            }
                                            return Observable.just(res);
                                        } catch (IOException e) {
                                            Logger.error("", e);
                                        }
                                    }
                                }
                                return Observable.error(new Throwable());
                            }
                        })
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                LoadingDialogUtils.show(CSProConsolidationExerciseActivity.this);
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<HomeworkListRes>() {
                            @Override
                            public void onCompleted() {
                                // Hides the dialog once loading completes, in both modes.
                                LoadingDialogUtils.hide();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.error(this, e);
                                noDataView.setVisibility(View.VISIBLE);
                                LoadingDialogUtils.hide();
                            }

                            @Override
                            public void onNext(HomeworkListRes homeworkRes) {
                                paperType = homeworkRes.paperType;
                                if (openType == 2) {
                                    if (homeworkRes == null || homeworkRes.data == null || homeworkRes.data.size() == 0) {
                                        noDataView.setVisibility(View.VISIBLE);
                                        errorDescText.setText("暂无相关作业");
                                        LoadingDialogUtils.hide();
                                    } else {
                                        CSProConsolidationExerciseActivity.this.onHomeworkLoaded(homeworkRes);
                                    }
                                } else {
                                    CSProConsolidationExerciseActivity.this.onHomeworkLoaded(homeworkRes);
                                }
                            }
                        })
        );
    }

    @Override
    protected void showErrorPage() {
        noDataView.setVisibility(View.GONE);
        postCollectEvent();
    }

    @Override
    protected void handleExit() {
        // Review mode, or a set finishing flag, leaves at once. Otherwise showFinishDialog is
        // shown first.
        if (openType == 2 || finishing) {
            finish();
        } else {
            showFinishDialog();
        }
    }

    @Override
    protected boolean shouldShowExitDialog() {
        return false;
    }

    @Override
    protected boolean isUIFullScreen() {
        return false;
    }

    @Override
    protected String getDialogTitle() {
        // Also used as the title of the completion dialog in handleSubmitResult.
        return "小过老师提醒";
    }

    @Override
    protected String getBlankAnswerTip() {
        return "不能交白卷哦";
    }

    @Override
    protected DBQuestionRecord createRecord() {
        return new DBQuestionRecord();
    }

    @Override
    public void showAnswerDetail(PaperQuestionAnswerDetailListRes paperQuestionAnswerDetailListRes) {
        if (paperQuestionAnswerDetailListRes != null
                && paperQuestionAnswerDetailListRes.data != null
                && paperQuestionAnswerDetailListRes.data.userAnswerDetailList != null) {
            List<AnswerDetail> details = collectAnswerDetails(paperQuestionAnswerDetailListRes.data.userAnswerDetailList);
            onSubmitAnswerBack(details);
            recordAnswer(paperQuestionAnswerDetailListRes.userAnswerId, 5);
        } else {
            showSubmitFailed();
        }
        if (paperQuestionAnswerDetailListRes != null && paperQuestionAnswerDetailListRes.data != null && paperQuestionAnswerDetailListRes.data.feedback != null && paperQuestionAnswerDetailListRes.data.feedback.knowledgeList != null && paperQuestionAnswerDetailListRes.data.feedback.knowledgeList.size() > 0) {
            assistKitFeedbackList = paperQuestionAnswerDetailListRes.data.feedback.knowledgeList;
        }
    }

    public List<AnswerDetail> collectAnswerDetails(HashMap<String, PaperQuestionAnswerDetailList.PaperAnswerDetail> paperAnswerDetailHashMap) {
        // Flattens each question's answer_detail list into one list. The order follows HashMap
        // iteration, not question order, and entries with a null list add nothing. An empty map
        // gives an empty list, which onSubmitAnswerBack treats as a failure.
        List<AnswerDetail> dataList = new ArrayList<>();
        for (Map.Entry<String, PaperQuestionAnswerDetailList.PaperAnswerDetail> entrySet : paperAnswerDetailHashMap.entrySet()) {
            PaperQuestionAnswerDetailList.PaperAnswerDetail eachAnswerDetail = entrySet.getValue();
            if (eachAnswerDetail.answer_detail != null) {
                dataList.addAll(eachAnswerDetail.answer_detail);
            }
        }
        return dataList;
    }

    @Override
    protected void initViews() {
        super.initViews();
        countTimeView = findViewById(R.id.view_count_time);
        // Clicks on the timer view reach onClick here, where only the bottom middle button is
        // acted on after the base handling.
        countTimeView.setOnClickListener(this);
        refreshQuestionState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cspro_activity_paper_question_answer;
    }

    @Override
    protected void refreshQuestionState() {
        // Only review mode relabels the bottom button to return to the report. It is called from
        // both initViews and onCreate, and setting the same label twice has no further effect.
        if(openType == 2){
            bottomMiddleText.setText("返回报告");
        }
    }

    @Override
    protected String getUnfinishedTip(int unfinishedCount) {
        // With unfinishedCount 3, the first line of the prompt carries the count and the second
        // asks for confirmation.
        return "还有" + unfinishedCount + "道题目未完成，\n确定要提交吗";
    }

    @Override
    protected void submitAnswers(List<HomeworkAnswer> answers) {
        // Answers are sent as Gson JSON, and productId and goodsId become null unless positive.
        // Used time is in whole seconds: usedTimeOffset plus the timer's elapsed time (0 without a
        // timer), then integer division by 1000 truncates. For example, 61500 + 900 ms gives 62.
        // The fixed 0L, 0 and 202 are passed through as they are.
        presenter3.loadAnswerDetail(AccountHelper.getToken(),
                categoryId,
                paperId,
                paperType,
                startTime,
                submitTime,
                new com.google.gson.Gson().toJson(answers),
                0L, 0, 202,
                productId > 0 ? productId : null,
                goodsId > 0 ? goodsId : null,
                getQuestionIds(),
                pathSource,
                planDate,
                (int) ((usedTimeOffset + (timer != null ? timer.getElapsedMillis() : 0L)) / 1000L)
        );
    }

    @Override
    public void showAnswerDetailError(Throwable throwable) {
        Logger.error(this, throwable);
        showSubmitFailed();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Then the bottom middle button either finishes
        // (review mode) or starts the submit flow.
        super.onClick(v);
        if (v.getId() == R.id.bottom_bar_middle_text) {
            if(openType == 2){
                finish();
            }else{
                onSubmitButtonClick();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate so the cache exists during base-class setup. presenter3,
        // by contrast, is still null until super.onCreate returns.
        diskCache = new SimpleDiskLruCache(this);
        super.onCreate(savedInstanceState);
        presenter3 = new CSProSubmitPaperPresenter();
        presenter3.onAttach(this);
        refreshQuestionState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter3 != null) {
            // The null check covers a destroy before onCreate reached the presenter line.
            presenter3.onDetach();
        }
        // Closes the cache opened in onCreate.
        diskCache.closeQuietly();
    }

    private void sendPaperSubmitEvent() {
        // Posts ON_CS_PAPER_SUBMIT with no payload on the default EventBus.
        EventData data = EventData.create(EventType.ON_CS_PAPER_SUBMIT);
        de.greenrobot.event.EventBus.getDefault().post(data);
    }

    private void handleSubmitResult(List<AnswerDetail> answerDetailList) {
        // The session is paused before the results are applied and the completion dialog is shown.
        pauseSession();
        //本地保存答案详情
        for (int i = 0; i < answerDetailList.size(); i++) {
            //根据试题id和topic_id找到本地试题并保存答案
            AnswerDetail answerDetail = answerDetailList.get(i);
            // A detail is applied to every topic whose qId and id both match, both in memory and
            // in the local database through topic.dbId. The work grows with details times
            // questions times topics.
            for (QuestionInfo wrapper : questions) {
                for (Homework.Topic topic : wrapper.homework.topicList) {
                    if (topic != null && topic.qId == answerDetail.questionId && topic.id == answerDetail.topicId) {
                        topic.answerDetail = answerDetail;
                        DataApiFactory.getInstance().getLocalDbApi().saveAnswerDetail(topic.dbId, answerDetail);
                    }
                }
            }
        }

        // Notifications go out only after all matching topics are saved: a broadcast, a
        // study-status event carrying categoryId, and the paper-submit event.
        sendBroadcast(new Intent("action_homework_finish"));

        EventData eventData = new EventData(EventType.CSPRO_UPDATE_STUDY_STATUS);
        eventData.put("categoryId", categoryId);
        de.greenrobot.event.EventBus.getDefault().post(eventData);

        sendPaperSubmitEvent();

        // The dialog cannot be cancelled, so the user must pick a button. "Analysis" switches to
        // analysis mode, jumps to the first page and sets the analysis title; "Exit" finishes the
        // activity.
        Dialog completeDialog = new CSProDialog.Builder(CSProConsolidationExerciseActivity.this)
                .setTitle(getDialogTitle())
                .setMessage("你已经成功提交巩固练习题啦")
                .setRightButton("查看解析", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                        showAnalyzeMode();
                        viewPager.setCurrentItem(0);
                        titleText.setText("巩固解析");
                    }
                })
                .setLeftButton("退出", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                        finish();
                    }
                }).create();
        completeDialog.setCancelable(false);
        completeDialog.show();
    }

    public void onSubmitAnswerBack(List<AnswerDetail> answerDetailList) {
        // A null or empty list is logged and shown as a failed submit instead of opening the
        // completion dialog.
        if (answerDetailList != null && answerDetailList.size() > 0) {
            handleSubmitResult(answerDetailList);
        } else {
            Logger.info("question", "onSubmitAnswerBack data error");
            showSubmitFailed();
        }
    }

    @Override
    protected void restoreFromRecord(DBQuestionRecord record) {
        super.restoreFromRecord(record);
    }

    @Override
    protected void onHomeworkLoaded(HomeworkListRes homeworkRes) {
        super.onHomeworkLoaded(homeworkRes);
    }

    public static void launchPractice(Context context,
                                      int paperId,
                                      int categoryId,
                                      int secondCategoryId,
                                      long sourceCourseId,
                                      int knowledgeId,
                                      String knowledgeName,
                                      int goodsId,
                                      String userAnswerId,
                                      int pathSource,
                                      String planDate,
                                      long intentPathId){
        // Starts the screen in practice mode with openType 1 and sourceType 4.
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. sourceCourseId is stored
        // under "productId", and plan_date is added only when non-empty.
        Intent intent = new Intent(context, CSProConsolidationExerciseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("paperId", paperId);
        intent.putExtra("openType", 1);
        intent.putExtra("sourceType", 4);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("second_category_id", secondCategoryId);
        intent.putExtra("productId", sourceCourseId);
        intent.putExtra("knowledgeId", knowledgeId);
        intent.putExtra("knowledgeName", knowledgeName);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("userAnswerId", userAnswerId);
        intent.putExtra("path_source", pathSource);
        intent.putExtra("intent_path_id", intentPathId);
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }
        context.startActivity(intent);

    }
}
