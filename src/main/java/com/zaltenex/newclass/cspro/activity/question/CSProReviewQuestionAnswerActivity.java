/*
 * Runs a review-question session: it loads questions by id, submits the answers, and then shows
 * either a review report or a plain completion dialog. Question details and the user's collect
 * state are fetched together, and the result goes to onHomeworkLoaded. On submit, the answer list
 * is posted with the elapsed time, and server answer details are written back onto the in-memory
 * topics and the local database. When reviewId is positive, a lazily attached report presenter
 * fetches the report, and showReport renders it. The report can then send selected knowledge items
 * through the same presenter before the screen closes. openType 2 is the analysis mode, which
 * changes the title, the share icon, the bottom button and the back behaviour.
 */
package com.zaltenex.newclass.cspro.activity.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.cspro.entity.CSProReviewQuestionReport;
import com.velrono.data.server.cspro.response.CSProSubmitAnswerRes;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.QuestionCollectResultRes;
import com.zaltenex.newclass.cspro.activity.CSProNewHomeActivity;
import com.zaltenex.newclass.cspro.entity.CSProUploadReviewKnowledge;
import com.zaltenex.newclass.cspro.presenter.CSProReviewReportContract;
import com.zaltenex.newclass.cspro.presenter.CSProReviewReportPresenter;
import com.zaltenex.newclass.cspro.widget.CSProDialog;
import com.zaltenex.newclass.cspro.widget.CSProNewBaseReportLayout;
import com.zaltenex.newclass.cspro.widget.CSProReviewQuestionReportLayout;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.KeyHasher;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.StatusBarHelper;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.studycenter.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;


import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 复习题
 *
 */
public class CSProReviewQuestionAnswerActivity extends CSProBaseQuestionActivity implements CSProReviewReportContract.CSProReviewReportView {

    private CSProReviewQuestionReportLayout reportLayout;
    private ViewStub reportViewStub;
    private ImageView shareView;
    private View titleBarView;
    private String goodsName2;
    private String categoryName2;
    private String secondCategoryName2;
    /**
     * Copied from the submit response in onSubmitAnswerSuccess and passed to the report layout
     * together with the questions each time a report is shown.
     */
    private int accuracy;
    /**
     * Defaults to -1 when the extra is missing. Only a positive value sends a review id with the
     * submission and leads to the report instead of the completion dialog.
     */
    private int reviewId;

    /**
     * Null until the first successful submit with a positive reviewId. uploadReviewKnowledge
     * relies on it, and that method is only reached from the report, which exists only after this
     * presenter fetched it.
     */
    private CSProReviewReportContract.CSProReviewReportActions reviewPresenter;


    /**
     * Opens the new home screen for the current category. Both report exit paths call this just
     * before finish().
     */
    private void postCollectEvent() {
        CSProNewHomeActivity.Companion.start(this, categoryId);
    }

    private void shareToFriend() {
        // Takes the fragment on the page currently shown and shares by that question's homework
        // id. Nothing happens if the page or its question is not loaded.
        QuestionViewFragment fragment
                = (QuestionViewFragment) pagerAdapter.getFragment(currentPosition);

        if (fragment != null && fragment.getQuestionInfo() != null) {
            fragment.onShareToFriendClick(
                    fragment.getQuestionInfo().homework.id);
        }
    }

    /**
     * Paints the status bar white and pushes the title bar below it: with a status bar height of
     * 72 px, the title bar's top margin becomes 72. It is reapplied after the report is hidden,
     * because the report sets its own status bar colour.
     */
    private void adjustTitleBarMargin() {
        StatusBarHelper.StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleBarView.getLayoutParams();
        lp.topMargin = statusBarHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cspro_activity_homework_answer;
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        goodsId = getIntent().getIntExtra("goodsId", 0);
        goodsName2 = getIntent().getStringExtra("goods_name");
        categoryName2 = getIntent().getStringExtra("category_name");
        secondCategoryName2 = getIntent().getStringExtra("second_category_name");
        // The start() method below never sets questionPosition, so screens opened through it begin
        // on the first question.
        currentPosition = getIntent().getIntExtra("questionPosition", 0);
        reviewId = getIntent().getIntExtra("reviewId", -1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        reportViewStub = findViewById(R.id.report_container);
        settingView.setVisibility(View.GONE);
        analyzeText.setVisibility(View.GONE);
        shareView = findViewById(R.id.analyze_share_view);
        titleView = findViewById(R.id.root_view);
        titleBarView = findViewById(R.id.title_view);
        // The report stays a collapsed stub until showReport inflates it on the first report.
        reportViewStub.setVisibility(View.GONE);
        // Must come after titleBarView is looked up, because this adjusts its layout params.
        adjustTitleBarMargin();
    }

    @Override
    protected boolean shouldShowExitDialog() {
        return false;
    }

    @Override
    protected void handleExit() {
        // In analysis mode, once a report has been inflated, back first brings the hidden report
        // back instead of leaving.
        if (reportLayout != null && reportLayout.getVisibility() != View.VISIBLE && openType == 2) {
            reportLayout.setVisibility(View.VISIBLE);
            reportLayout.setStatusBarColor(this);
            return;
        }

        //上报知识点
        if (reportLayout != null && reportLayout.getVisibility() == View.VISIBLE) {
            if (reportLayout.getSelectedKnowledgeList() != null
                    && reportLayout.getSelectedKnowledgeList().size() > 0) {
                uploadReviewKnowledge(reportLayout.getSelectedKnowledgeList(), new CSProReviewReportContract.ReviewKnowledgeCallback() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        Logger.warn("", "onCloseActivity onUploadReviewKnowledgeFailed : " + errMsg);
                        finish();
                    }
                });
            } else {
                finish();
            }
        } else {
            // While answering, leaving with no answers closes at once. Otherwise the base class
            // decides, and shouldShowExitDialog above returns false.
            if (!hasAnyAnswer()) {
                finish();
            } else {
                super.handleExit();
            }
        }
    }

    @Override
    protected void submitAnswers(List<HomeworkAnswer> answers) {
        String answerJson = new com.google.gson.Gson().toJson(answers);
        // 做题时长（秒）
        long duration = (usedTimeOffset + (timer == null ? 0L : timer.getElapsedMillis())) / 1000L;
        mCompositeSubscription.add(DataApiFactory.getInstance().getProductApi()
                .submitHomework(AccountHelper.getToken(), categoryId, -1L, startTime, submitTime, 201, answerJson, 0,
                        productId, reviewId > 0 ? Integer.valueOf(reviewId) : null, pathSource, planDate,
                        null, null, (int) pathId, (long) goodsId, (int) duration)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.show(CSProReviewQuestionAnswerActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProSubmitAnswerRes>() {
                    @Override
                    public void onNext(CSProSubmitAnswerRes res) {
                        onSubmitAnswerSuccess(res);
                        // 本地保存作答记录
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < answers.size(); i++) {
                                    HomeworkAnswer answer = answers.get(i);
                                    for (QuestionInfo q : questions) {
                                        for (Homework.Topic topic : q.homework.topicList) {
                                            if (topic.id == answer.topicId && topic.qId == answer.questionId) {
                                                DataApiFactory.getInstance().getLocalDbApi().saveHomeworkAnswer(topic.dbId, answer);
                                            }
                                        }
                                    }
                                }
                            }
                        }).start();
                    }

                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismiss();
                    }

                    // The loading dialog is dismissed here as well as in onCompleted, because
                    // RxJava calls only one of the two.
                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.dismiss();
                        showSubmitFailed();
                    }
                }));
    }

    @Override
    protected void refreshUi() {
        super.refreshUi();
        refreshCollectButton();
    }

    @Override
    protected void initTitle() {
        // Screens opened by start() use openType 1, so they get the answering title and no share
        // icon.
        if (openType == 2) {
            titleText.setText("复习题解析");
            shareView.setVisibility(View.VISIBLE);
        } else {
            titleText.setText("复习题");
            shareView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showAnalyzeMode() {
        super.showAnalyzeMode();

        // The report is only hidden, not discarded, so handleExit can show it again.
        if (reportLayout != null) {
            reportLayout.setVisibility(View.GONE);
            adjustTitleBarMargin();
        }

        // The list is only filled when the submit response carried a non-empty knowledge feedback
        // list.
        if (assistKitFeedbackList != null && assistKitFeedbackList.size() > 0) {
            showAssistKit(assistKitFeedbackList);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void refreshQuestionState() {
        // 复习题只在分析模式下更新"开始今日学习按钮"
        if (openType == 2) {
            bottomMiddleText.setText("开始今日学习");
        }
    }

    @Override
    protected String getUnfinishedTip(int unfinishedCount) {
        return "还有" + unfinishedCount + "道题目未完成，\n确定要提交吗";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        // The middle bottom button is routed to the submit handler in every mode.
        if (vId == R.id.bottom_bar_middle_text) {
            onSubmitButtonClick();

        } else if (vId == R.id.analyze_share_view) {
            shareToFriend();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reviewPresenter != null) {
            reviewPresenter.onDetach();
        }
    }

    @Override
    protected DBQuestionRecord createRecord() {
        DBQuestionRecord record = new DBQuestionRecord();
        record.setUserId(AccountHelper.getUserId());
        record.setCourseId(courseId);
        record.setLessonId(lessonId);
        // Records from this screen are saved with source 1, together with the current user, course
        // and lesson.
        record.setSource(1);
        return record;
    }

    @Override
    protected void showErrorPage() {
        // The empty view is hidden first, so a retry that succeeds leaves no stale error on
        // screen. With no question ids there is nothing to load, and the empty message is shown
        // instead.
        noDataView.setVisibility(View.GONE);
        if (questionIds == null || questionIds.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            errorDescText.setText("暂无相关作业");
        } else {
            loadHomeworkList(true, questionIds);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }


    @Override
    public void showError(String msg) {
        ToastUtil.showMessage(CSProReviewQuestionAnswerActivity.this, msg);
        new CSProDialog.Builder(this)
                .setTitle(getDialogTitle())
                .setMessage("你已经成功提交复习题啦")
                .setLeftButton("退出", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int position) {
                        finish();
                    }
                })
                .setRightButton("查看全部解析", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int position) {
                        showAnalyzeMode();
                        viewPager.setCurrentItem(0);
                    }
                })
                .create()
                .show();
    }

    public static void start(Context context,
                             ArrayList<Long> questionIds,
                             int categoryId,
                             String categoryName,
                             int secondCategoryId,
                             long productId,
                             String secondCategoryName,
                             int goodsId,
                             String goodsName,
                             int reviewId) {
        Intent intent = new Intent(context, CSProReviewQuestionAnswerActivity.class);
        intent.putExtra("questionIds", questionIds);
        // Always opens in answering mode (openType 1) with sourceType 1. That sourceType keeps
        // onSubmitAnswerSuccess from sending the homework-finish broadcast for screens started
        // here.
        intent.putExtra("openType", 1);
        intent.putExtra("questionType", 1);
        intent.putExtra("sourceType", 1);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_name", categoryName);
        intent.putExtra("second_category_id", secondCategoryId);
        intent.putExtra("second_category_name", secondCategoryName);
        intent.putExtra("productId", productId);

        intent.putExtra("goodsId", goodsId);
        intent.putExtra("goods_name", goodsName);
        intent.putExtra("reviewId", reviewId);
        context.startActivity(intent);
    }

    /**
     * 获取复习题 题目
     */
    private void loadHomeworkList(boolean showLoading, ArrayList<Long> questionIds) {
        // Joins the ids with commas, so [11, 12] becomes "11,12". The same string is used for both
        // requests.
        String questionIdsStr = KeyHasher.join(",", questionIds);
        // 获取题目详情
        final IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        mCompositeSubscription.add(
                DataApiFactory.getInstance().getProductApi()
                        .getHomeworkList(AccountHelper.getToken(), questionIdsStr, null, null)
                        .flatMap(new Func1<HomeworkListRes, Observable<HomeworkListRes>>() {
                            @Override
                            public Observable<HomeworkListRes> call(HomeworkListRes homeworkListRes) {
                                // A blocking call made on the same worker thread as the list
                                // request. A null response or null data just leaves the collect
                                // result unset, while an exception goes to onError and shows the
                                // empty view.
                                QuestionCollectResultRes questionCollectResultRes
                                        = serverApi.getQuestionCollectResult(AccountHelper.getToken(), questionIdsStr, 1);

                                if (questionCollectResultRes != null
                                        && questionCollectResultRes.data != null) {
                                    homeworkListRes.questionCollectResult = questionCollectResultRes.data;
                                }

                                return Observable.just(homeworkListRes);
                            }
                        })
                        .subscribeOn(Schedulers.newThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // The flag lets showErrorPage-style retries choose whether a
                                // loading dialog appears.
                                if (showLoading) {
                                    LoadingDialogUtils.show(CSProReviewQuestionAnswerActivity.this);
                                }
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
                                noDataView.setVisibility(View.VISIBLE);
                                LoadingDialogUtils.dismiss();
                            }

                            @Override
                            public void onNext(HomeworkListRes homeworkRes) {
                                onHomeworkLoaded(homeworkRes);
                            }
                        }));
    }


    public void onSubmitAnswerSuccess(CSProSubmitAnswerRes res) {
        // The submit-completed event carries the category id and is posted on the greenrobot
        // EventBus before the response is checked further.
        accuracy = res.data.accuracy;
        // 复习题提交成功事件
        EventData cspROReviewQuestionCompletedEvent =
                new EventData(EventType.CSPRO_ON_REVIEW_QUESTION_COMPLETED);
        cspROReviewQuestionCompletedEvent.put("categoryId", categoryId);
        de.greenrobot.event.EventBus.getDefault().post(cspROReviewQuestionCompletedEvent);

        // 保存错题知识点列表
        if (res != null
                && res.data != null
                && res.data.feedback != null
                && res.data.feedback.knowledgeList != null
                && res.data.feedback.knowledgeList.size() > 0) {
            // Keeps the previous feedback list unless the response has at least one knowledge
            // item.
            assistKitFeedbackList = res.data.feedback.knowledgeList;
        }

        if (res != null
                && res.data != null
                && res.data.answerList != null
                && res.data.answerList.size() > 0) {
            // The session is paused, and the record is stored under the first answer's
            // userHomeworkId with status 1, before any analysis is attached.
            pauseSession();
            recordAnswer(res.data.answerList.get(0).userHomeworkId, 1);
            for (int i = 0; i < res.data.answerList.size(); i++) {
                AnswerDetail answerDetail = res.data.answerList.get(i);

                // 保存解析结果
                for (QuestionInfo q : questions) {
                    for (Homework.Topic topic : q.homework.topicList) {
                        if (topic != null
                                && topic.qId == answerDetail.questionId
                                && topic.id == answerDetail.topicId) {
                            // The detail is attached to the in-memory topic so analysis mode can
                            // show it at once, and it is also written to the local database under
                            // the topic's database id.
                            topic.answerDetail = answerDetail;
                            DataApiFactory.getInstance().getLocalDbApi().saveAnswerDetail(topic.dbId, answerDetail);
                        }
                    }
                }
            }

            // Only sources 2 and 3 send the homework-finish broadcast.
            if (sourceType == 2 || sourceType == 3) {
                Intent intent = new Intent("action_homework_finish");
                sendBroadcast(intent);
            }

            if (reviewId > 0) {
                // The presenter is created and attached only once. Later submits reuse it, and
                // onDestroy detaches it.
                if (reviewPresenter == null) {
                    reviewPresenter = new CSProReviewReportPresenter();
                    reviewPresenter.onAttach(this);
                }

                // The report is keyed by the first answer's userHomeworkId. Its result arrives
                // through showReport, which this class implements from the view contract.
                reviewPresenter.fetchReviewReport(AccountHelper.getToken(), categoryId, goodsId,
                        productId, reviewId, res.data.answerList.get(0).userHomeworkId);
            } else {
                new CommonDialog.Builder(this)
                        .setTitle(getDialogTitle())
                        .setMessage("你已经成功提交复习题啦")
                        .setLeftButton("退出", new CommonDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int position) {
                                finish();
                            }
                        })
                        .setRightButton("查看全部解析", new CommonDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int position) {
                                showAnalyzeMode();
                                viewPager.setCurrentItem(0);
                            }
                        })
                        .create()
                        .show();
            }
        } else {
            // A response with no answer list is treated as a failed submit, even though the
            // request itself succeeded.
            Logger.warn("question", "onSubmitAnswerSuccess data error");
            showSubmitFailed();
        }
    }

    @Override
    protected void onQuestionPageChanged(int position, int total) {
        super.onQuestionPageChanged(position, total);
        // Keeps the bottom button text correct after every page change, because the base class may
        // reset it.
        refreshQuestionState();
    }

    @Override
    public void showReport(CSProReviewQuestionReport questionReport) {
        // Inflating and wiring the listeners happen only on the first call, since a ViewStub can
        // be inflated just once. Later calls only refresh the data.
        if (reportLayout == null) {
            reportLayout = (CSProReviewQuestionReportLayout) reportViewStub.inflate();
            reportLayout.setVisibility(View.VISIBLE);
            reportLayout.setStatusBarColor(this);
            reportLayout.setOnItemClickListener(new CSProNewBaseReportLayout.OnReportClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping a report item or an answer-card cell switches to analysis mode and
                    // jumps to that question's page.
                    showAnalyzeMode();
                    viewPager.setCurrentItem(position);
                }

                @Override
                public void onRedo() {

                }
            });

            reportLayout.setOnAnswerCardItemClickListener(new CSProNewBaseReportLayout.OnAnswerCardItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    showAnalyzeMode();
                    viewPager.setCurrentItem(position);
                }
            });

            reportLayout.setEventListener(new CSProReviewQuestionReportLayout.EventListener() {
                @Override
                public void onBackButtonClick(List<CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> knowledgeList) {
                    // 上报知识点
                    if (knowledgeList != null && knowledgeList.size() > 0) {
                        uploadReviewKnowledge(knowledgeList, new CSProReviewReportContract.ReviewKnowledgeCallback() {
                            @Override
                            public void onSuccess() {
                                finish();
                            }

                            @Override
                            public void onFailure(String errMsg) {
                                Logger.warn("", "onBackButtonClick onUploadReviewKnowledgeFailed : " + errMsg);
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }

                @Override
                public void onClickStartTodayStudy(List<CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> knowledgeList) {
                    // 上报知识点
                    if (knowledgeList != null && knowledgeList.size() > 0) {
                        uploadReviewKnowledge(knowledgeList, new CSProReviewReportContract.ReviewKnowledgeCallback() {
                            @Override
                            public void onSuccess() {
                                postCollectEvent();
                                finish();
                            }

                            @Override
                            public void onFailure(String errMsg) {
                                Logger.warn("", "onUploadReviewKnowledgeFailed : " + errMsg);
                                ToastUtil.showMessage(CSProReviewQuestionAnswerActivity.this, errMsg);
                                postCollectEvent();
                                finish();
                            }
                        });
                    } else {
                        postCollectEvent();
                        finish();
                    }
                }
            });

            setTitle("复习报告");
            SensorsDataAPI.sharedInstance().trackViewScreen(this);
        }

        reportLayout.setData(questions, accuracy);
    }

    private void uploadReviewKnowledge(List<CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> selectedKnowledgeList,
                                       CSProReviewReportContract.ReviewKnowledgeCallback callback) {
        List<CSProUploadReviewKnowledge> knowledgeList = new ArrayList<>();
        // Each selected item becomes one upload entry: its resource id and type, plus the
        // knowledge graph id taken from its parent group.
        for (CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge bean : selectedKnowledgeList) {
            CSProUploadReviewKnowledge upload = new CSProUploadReviewKnowledge();
            upload.setResourceId(bean.getResId());
            upload.setKnowledgeId(bean.getParent().getKnowledgeGraphId());
            upload.setResourceType(bean.getType());
            knowledgeList.add(upload);
        }

        reviewPresenter.submitReviewKnowledge(AccountHelper.getToken(), categoryId,
                productId, reviewId, knowledgeList, callback);
    }

    @Override
    protected String getDialogTitle() {
        return "小过老师提醒";
    }

}
