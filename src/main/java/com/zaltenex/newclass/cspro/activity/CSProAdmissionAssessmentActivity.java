/*
 * Runs an entrance assessment paper of one evaluate type inside the inherited question-and-paper
 * flow. The paper is requested in showErrorPage, which keeps its id in paperId2 and hands the
 * question list to onHomeworkLoaded. The answers go to the product API as JSON with start, end and
 * elapsed times, and a successful reply opens the report screen and closes this one. The
 * subject-basics type uses the parent's submit path. The other types page forward to the last
 * question, require every question answered and show a confirm dialog. Leaving through the exit
 * dialog saves the record, and a guide-window launch posts a tips event on destroy.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.entity.CSProSubmitEvaluatePaperBean;
import com.velrono.data.server.cspro.response.CSProSubmitEvaluatePaperRes;
import com.velrono.data.server.cspro.response.CSProSubmitEvaluatePaperResultRes;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.response.HomeworkListRes;
import com.zaltenex.newclass.cspro.activity.question.CSProBaseQuestionAndPaperActivity;
import com.zaltenex.newclass.cspro.entity.CSProEvaluateType;
import com.zaltenex.newclass.cspro.widget.CSProDialog;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;
import com.google.gson.Gson;
import base.common.android.util.network.NetworkStateUtils;
import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * desc   : CSPro 入学测评页面
 * <p>
 * - 基础测评
 * - 学习偏好
 * - 学习风格
 */
public class CSProAdmissionAssessmentActivity extends CSProBaseQuestionAndPaperActivity {
    /**
     * Content area toggled against noDataView: it is hidden on an empty or failed fetch and shown
     * again in refreshUi.
     */
    private View mDataContentView;
    /**
     * Selects which paper is requested, the title and the submit rules; readIntentExtras falls
     * back to TYPE_BASIC when the extra is missing.
     */
    private CSProEvaluateType mCSProEvaluateType;
    /**
     * Start timestamp sent with the submit. It is reset in refreshUi, so it marks when the
     * questions were shown rather than when the screen opened.
     */
    protected long startTime2;
    /**
     * Taken at the moment submitAnswers runs.
     */
    protected long endTime;

    /**
     * 测评题，试卷ID
     */
    private long paperId2;

    /**
     * Read from the intent_from_cspro_today_study extra and only forwarded to
     * CSProEvaluateReportActivity.start.
     */
    private boolean isFormTodayStudy;
    /**
     * 是否从引导窗进入的测评 由于判断finish的时候是否需要发送发送引导窗消息
     */
    private boolean fromGuideWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cspro_admission_assessment;

    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // The type arrives as a Serializable extra under the same key that startFrom writes.
        mCSProEvaluateType = (CSProEvaluateType) getIntent().getSerializableExtra("intent_cspro_evaluate_type");
        isFormTodayStudy = getIntent().getBooleanExtra("intent_from_cspro_today_study", false);
        fromGuideWindow = getIntent().getBooleanExtra("intent_from_guide_window", false);
        startTime2 = System.currentTimeMillis();
        if (mCSProEvaluateType == null) {
            mCSProEvaluateType = CSProEvaluateType.TYPE_BASIC;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mDataContentView = findViewById(R.id.rl_data_content_view);
        // INVISIBLE rather than GONE, so the settings control is hidden but still takes up its
        // layout space.
        settingView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void loadQuestions() {
        // Loading starts from the saved answer record instead of fetching directly.
        loadSavedRecord();
    }

    @Override
    protected void handleExit() {
        CSProDialog.Builder dialog = new CSProDialog.Builder(this);
        dialog.setMessage("真的要放弃测试吗？")
                .setLeftButton("取消", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setRightButton("确定", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                        // Only the subject-basics type sets the jump-admission-assessment
                        // preference for this goodsId before leaving.
                        if (CSProEvaluateType.TYPE_BASIC_SUBJCET == mCSProEvaluateType) {
                            PrefStore.getInstance().setCsproJumpAdmissionAssessment(true, goodsId);
                        }
                        // Answers are saved before finishing so the record exists for a later
                        // restore.
                        saveRecord();
                        finish();
                    }
                }).show();
    }

    @Override
    protected void refreshQuestionState() {
    }

    @Override
    protected void showEmptyView() {
        mDataContentView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        errorDescText.setText("暂无相关内容");
    }

    @Override
    protected void submitAnswers(final List<HomeworkAnswer> answerList) {
        // The elapsed seconds add usedTimeOffset to the running timer (0 when there is none) in
        // milliseconds and integer-divide by 1000. For example, 90000 + 35500 = 125500 ms gives
        // 125. A missing type is sent as 0.
        endTime = System.currentTimeMillis();
        StudyApiService studyApiService = DataApiFactory.getInstance().getProductApi();
        String answers = new Gson().toJson(answerList);
        Subscription subscription = studyApiService.submitEvaluatePaper(
                AccountHelper.getToken(), goodsId,
                mCSProEvaluateType != null ? mCSProEvaluateType.getType() : 0,
                paperId2, answers, startTime2, endTime, (int) ((usedTimeOffset + (timer == null ? 0L : timer.getElapsedMillis())) / 1000L))
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoading(CSProAdmissionAssessmentActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProSubmitEvaluatePaperResultRes>() {
                    @Override
                    public void onNext(CSProSubmitEvaluatePaperResultRes csProSubmitEvaluatePaperResultRes) {
                        // Only a non-null success opens the report with the returned report id and
                        // closes this screen. An unsuccessful reply only reaches onCompleted,
                        // which dismisses the loading dialog and leaves the user on the paper.
                        if (csProSubmitEvaluatePaperResultRes != null && csProSubmitEvaluatePaperResultRes.isSuccessful()) {
                            String reportId = csProSubmitEvaluatePaperResultRes.getData();
                            CSProEvaluateReportActivity.start(CSProAdmissionAssessmentActivity.this, goodsId, reportId, mCSProEvaluateType, isFormTodayStudy);
                            finish();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures dismiss the loading dialog and show the inherited submit-failed
                        // UI.
                        Logger.logThrowable(this, e);
                        LoadingDialogUtils.dismissLoading();
                        showSubmitFailed();
                    }
                });
        // The subscription joins the activity's composite only when that composite exists.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    protected String getBlankAnswerTip() {
        return "不能交白卷哦";
    }

    @Override
    protected void refreshUi() {
        startTime2 = System.currentTimeMillis();
        mDataContentView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        super.refreshUi();
    }

    @Override
    protected void initTitle() {
        String title = getEvaluateTitle();
        titleText.setText(title);
    }

    private String getEvaluateTitle() {
        // The generic title is kept for any type not matched below.
        String title = "入学评测";
        if (CSProEvaluateType.TYPE_BASIC == mCSProEvaluateType) {
            title = "基础测试";
        } else if (CSProEvaluateType.TYPE_STUDY_PREFERENCE == mCSProEvaluateType) {
            title = "学习偏好测试";
        } else if (CSProEvaluateType.TYPE_STUDY_STYLE == mCSProEvaluateType) {
            title = "学习风格测试";
        } else if (CSProEvaluateType.TYPE_BASIC_SUBJCET == mCSProEvaluateType) {
            title = "学科基础测试";
        }
        return title;
    }

    @Override
    protected String getRestoreMessage() {
        return "上次评测未完成，是否继续评测？";
    }


    @Override
    public void onSubmitButtonClick() {
        // Subject-basics uses the parent's submit flow unchanged. The other types move to the next
        // page until the last question, then need every question answered, then ask for
        // confirmation before doSubmit.
        if (CSProEvaluateType.TYPE_BASIC_SUBJCET == mCSProEvaluateType) {
            super.onSubmitButtonClick();
        } else {
            if (!isLastQuestion()) {
                goToNextPage();
                return;
            }
            if (!canSubmit()) {
                ToastUtil.showSimpleMessage(this, "无法提交，尚有题目未做完");
                return;
            }

            // The message warns that this paper can be submitted only once and names it by its
            // type's title.
            String content = getEvaluateTitle() + "只能提交一次，\n请确保各题已如实填写？";

            CSProDialog.Builder dialog = new CSProDialog.Builder(this);
            dialog.setMessage(content)
                    .setLeftButton("修改答案", new CommonDialogV1.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialogV1 dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButton("确定提交", new CommonDialogV1.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialogV1 dialog, int which) {
                            // Confirming goes through doSubmit, so the network check still
                            // applies.
                            doSubmit();
                        }
                    }).show();
        }
    }

    @Override
    protected void doSubmit() {
        // Checked before any answers are gathered, so being offline gives a toast and no request
        // is made.
        if (!NetworkStateUtils.isNetworkAvailable(CSProAdmissionAssessmentActivity.this)) {
            ToastUtil.showSimpleMessage(CSProAdmissionAssessmentActivity.this, "请检查网络连接");
            return;
        }
        submitAnswers(getAllUserAnswers());
    }

    private boolean canSubmit() {
        // Subject-basics accepts any single answer, and the other types need every question
        // answered. In the shown flow canSubmit is reached only from the non-subject branch.
        if (CSProEvaluateType.TYPE_BASIC_SUBJCET == mCSProEvaluateType) {
            if (hasAnyAnswer()) {
                return true;
            }
        } else {
            if (isAllAnswered()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for a null or empty question list. A question with position 6 is compound, and
     * every non-null topic in its topicList needs a non-empty answer list. Any other question
     * checks only its first topic. Null topics are skipped, so they count as answered.
     */
    public boolean isAllAnswered() {
        if (questions != null && questions.size() > 0) {
            for (int i = 0; i < questions.size(); i++) {
                QuestionInfo item = questions.get(i);
                //是否属于复合题 position ==6 属于复合体
                if (item.position == 6) {
                    for (Homework.Topic topicItem : item.homework.topicList) {
                        if (topicItem != null) {
                            HomeworkAnswer userAnswer = topicItem.userAnswer;
                            if (userAnswer == null || null == userAnswer.answer || userAnswer.answer.size() <= 0) {
                                return false;
                            }
                        }
                    }
                } else {
                    Homework.Topic topic = item.homework.topicList.get(0);
                    if (topic != null) {
                        HomeworkAnswer userAnswer = topic.userAnswer;
                        if (userAnswer == null || null == userAnswer.answer || userAnswer.answer.size() <= 0) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected boolean shouldShowExitDialog() {
        return true;
    }

    @Override
    protected void showErrorPage() {
        // Without a type there is no paper to request, so the method returns without loading
        // anything.
        if (mCSProEvaluateType == null) {
            return;
        }
        StudyApiService productApi = DataApiFactory.getInstance().getProductApi();
        // Requests the evaluate paper for goodsId and type, shows the loading dialog on subscribe,
        // and delivers the result on the main thread.
        mCompositeSubscription.add(productApi.fetchEvaluatePaper(AccountHelper.getToken(), goodsId, mCSProEvaluateType.getType())
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoading(CSProAdmissionAssessmentActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProSubmitEvaluatePaperRes>() {
                    @Override
                    public void onNext(CSProSubmitEvaluatePaperRes baseRes) {
                        if (baseRes.isSuccessful()) {
                            // A success with no data or an empty question list shows the empty
                            // view. Otherwise the question list is wrapped in a HomeworkListRes so
                            // the shared homework loader can consume it, and the paper id is kept
                            // for submitAnswers.
                            if (baseRes.getData() != null && baseRes.getData().getQuestionList() != null && baseRes.getData().getQuestionList().size() > 0) {
                                CSProSubmitEvaluatePaperBean data = baseRes.getData();
                                HomeworkListRes homeworkListRes = new HomeworkListRes();
                                homeworkListRes.data = data.getQuestionList();
                                paperId2 = data.getPaperId();
                                onHomeworkLoaded(homeworkListRes);
                            } else {
                                showEmptyView();
                            }
                        } else {
                            // An unsuccessful reply hides the content and shows the no-data view
                            // without setting the empty-state text.
                            mDataContentView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            LoadingDialogUtils.dismissLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logThrowable(this, e);
                        // On error only noDataView is made visible; the content view keeps
                        // whatever visibility it had.
                        noDataView.setVisibility(View.VISIBLE);
                        LoadingDialogUtils.dismissLoading();
                        Logger.logError(this, "获取入学评测试卷失败", e);
                    }
                })
        );
    }

    /**
     * Launches with the guide-window flag off.
     */
    public static void start(Context context, int goodsId, CSProEvaluateType mCSProEvaluateType, boolean isFromCSProTodayStudy) {
        startFrom(context, goodsId, mCSProEvaluateType, isFromCSProTodayStudy, false);
    }

    public static void startFrom(Context context, int goodsId, CSProEvaluateType mCSProEvaluateType, boolean isFromCSProTodayStudy, boolean fromGuideWindow) {
        Intent intent = new Intent(context, CSProAdmissionAssessmentActivity.class);
        // These keys must match the ones read in readIntentExtras; goodsId is not read in this
        // class.
        intent.putExtra("intent_cspro_evaluate_type", mCSProEvaluateType);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("intent_from_cspro_today_study", isFromCSProTodayStudy);
        intent.putExtra("intent_from_guide_window", fromGuideWindow);
        context.startActivity(intent);
    }

    @Override
    protected DBQuestionRecord createRecord() {
        DBQuestionRecord record = new DBQuestionRecord();
        record.setUserId(AccountHelper.getUserId());
        // The record carries the current user id, a task id of Integer.MAX_VALUE and source 4, and
        // no paper id is set on it here.
        record.setTaskId(Integer.MAX_VALUE);
        record.setSource(4);
        return record;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The bottom bar's middle text acts as the submit button, and it is handled after the
        // parent's click handling has run.
        if (v.getId() == R.id.bottom_bar_middle_text) {
            onSubmitButtonClick();
        }
    }

    @Override
    protected void onDestroy() {
        // The schedule-tips event is posted on every destroy of a guide-window launch, including
        // after a successful submit or an exit through the dialog.
        if (fromGuideWindow) {
            EventBus.getDefault().post(new EventData(EventType.ON_SHOW_CHANGE_STUDY_SCHEDULE_TIPS));
        }
        super.onDestroy();
    }
}
