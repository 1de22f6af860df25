/*
 * Shows a set of homework questions, submits the answers and shows the graded result. Answers go
 * to one of two server endpoints, chosen by sourceType. The AnswerDetail entries in the response
 * are copied into the in-memory topics of questions and into the local database. After that, the
 * screen shows a paragraph result view, a star score view or a confirmation dialog. Which of the
 * two result views is visible is the only record of the result state, and initTitle and
 * showAnalyzeMode read and reset it. When loading fails, tapping the no-data view reloads the
 * questions by id or by lesson, and onHomeworkLoaded receives the result.
 */
package com.zaltenex.newclass.studycenter.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.SubmitAnswerRes;
import com.velrono.data.server.response.SubmitYunsishuAnswer;
import com.velrono.data.server.response.SubmitYunsishuAnswerRes;
import com.velrono.data.server.response.YunsishuKnowledge;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.ScoreStarView;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Extends BaseQuestionActivity, which supplies questions, currentPosition, viewPager and the ids
 * and types read from the intent; this subclass adds submission and the result screens.
 */
public class QuestionAnswerActivity extends BaseQuestionActivity {
    /**
     * Shown only by showScoreResult and hidden again by showAnalyzeMode; isResultShown reads its
     * visibility.
     */
    private View submitEndView; // 提交答案后的答题页面


    private ScoreStarView scoreStarView;
    private TextView submitTips;
    private TextView rightAnswerText;
    private TextView wrongAnswerText;
    private TextView showAnalyzeView;

    /**
     * Result view for paragraph homework (questionType 4 under sourceType 2), filled by
     * fillResultViews; while it is visible, a result counts as shown.
     */
    private View paragraphAnalyzeView;

    /**
     * Holds one inflated row per topic and is cleared before each fill.
     */
    private LinearLayout answerResultListView;

    /**
     * Whole section is hidden when the response has no knowledge list.
     */
    private View knowledgePointsView;
    private LinearLayout knowledgePointsList;

    /**
     * The tips and the button are shown together, and only when at least one topic was not
     * answered right.
     */
    private TextView takeWeikeTips;
    private TextView takeWeikeButton;

    private TextView paragraphShowAnalyzeView;

    protected TextView selectHomeworkView;  // 选择作业

    /**
     * Read from the intent with a default of false, and sent as is_end_homework = 1 on the task
     * endpoint.
     */
    private boolean isLastParagraphHomework;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_answer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // The key matches the one startWithTask writes; start never sets it, so that path keeps
        // false.
        isLastParagraphHomework = getIntent().getBooleanExtra("isLastParagraphHomework", false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        errorDescText = findViewById(R.id.tv_error_page_desc);
        // Tapping the no-data view retries loading: showErrorPage hides the view and fetches
        // again, and a failed fetch makes it visible again.
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showErrorPage();
            }
        });
        submitEndView = findViewById(R.id.class_homework_submit_end_view);

        scoreStarView = findViewById(R.id.score_star_view);
        submitTips = findViewById(R.id.submit_tips);
        rightAnswerText = findViewById(R.id.right_answer_text);
        wrongAnswerText = findViewById(R.id.wrong_answer_text);
        showAnalyzeView = findViewById(R.id.show_analyze_view);
        // All four clickable views set up here route to this class's onClick, which tells them
        // apart by view id.
        showAnalyzeView.setOnClickListener(this);

        paragraphAnalyzeView = findViewById(R.id.paragraph_homework_analyze_view);
        answerResultListView = findViewById(R.id.list_answer_result_view);

        knowledgePointsView = findViewById(R.id.knowledge_points_view);
        knowledgePointsList = findViewById(R.id.knowledge_points_list);

        takeWeikeTips = findViewById(R.id.take_weike_tips);
        takeWeikeButton = findViewById(R.id.take_weike_button);
        takeWeikeButton.setOnClickListener(this);

        paragraphShowAnalyzeView = findViewById(R.id.paragraph_show_analyze_view);
        paragraphShowAnalyzeView.setOnClickListener(this);

        selectHomeworkView = findViewById(R.id.select_homework);
        if (selectHomeworkView != null) {
            // Kept INVISIBLE, which still reserves its space, until onPageUpdated shows the
            // position counter.
            selectHomeworkView.setVisibility(View.INVISIBLE);
            selectHomeworkView.setOnClickListener(this);
        }
    }

    @Override
    protected void saveRecord() {
        StatAgent2.onEvent(this, "Homework_clickSaveAndExit");
        super.saveRecord();
    }

    @Override
    protected void submitAnswers(List<HomeworkAnswer> answers) {
        final IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        // Source types 2 and 3 submit through the task endpoint with task, group and class
        // context. Every other source, including the 1 set by start, uses submitHomeworkAnswer
        // and gets the plain confirmation dialog.
        if (sourceType == 3
                || sourceType == 2) {
            String token = AccountHelper.getToken();
            int taskId = this.taskId;
            int groupId = this.groupId;
            // uiSource is fixed at 1 for every task submission from this screen.
            int uiSource = 1;
            Gson gson = new Gson();
            // The whole answer list is serialized with Gson and sent as one JSON string.
            String jsonAnswer = gson.toJson(answers);
            Long course_id = (long) courseId;
            Long lesson_id = (long) lessonId;
            // A recentParagraphId or classId of 0 is sent as null, so the server receives no
            // paragraph or class id instead of a zero.
            Long paragraph_id = null;
            if (this.recentParagraphId != 0) {
                paragraph_id = recentParagraphId;
            }
            Long uid = null;
            if (classId != 0) {
                uid = classId;
            }
            int is_end_homework = 0;    // 默认不是段落末尾的作业
            if (isLastParagraphHomework) {
                is_end_homework = 1;
            }
            // sub_type follows openType only for openType 1; every other openType sends 0.
            int sub_type = 0;
            if (openType == 1) {
                sub_type = 1;
            }
            // The first subscribeOn runs the request on a new thread. The later
            // subscribeOn(mainThread) governs the doOnSubscribe above it, so the loading dialog
            // opens on the main thread, and observeOn delivers the callbacks there as well.
            serverApi.submitYunsishuAnswer(token, taskId, groupId, uiSource, jsonAnswer, course_id, lesson_id, paragraph_id, uid, is_end_homework, sub_type, startTime, submitTime)
                    .subscribeOn(Schedulers.newThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            LoadingDialogUtils.showLoading(QuestionAnswerActivity.this);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SubmitYunsishuAnswerRes>() {
                        @Override
                        public void onCompleted() {
                            LoadingDialogUtils.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(this, e);
                            // The dialog is hidden here too because Rx does not call onCompleted
                            // after onError.
                            LoadingDialogUtils.hideLoading();
                            showSubmitFailed();
                        }

                        @Override
                        public void onNext(SubmitYunsishuAnswerRes response) {
                            // Memory, UI and topic answer details are updated first; the raw
                            // answers are then written to the local database off the main thread.
                            handleYunsishuResult(response);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // For each submitted answer, every topic of every question is
                                    // scanned, and each topic matching both topicId and questionId
                                    // has its dbId row updated, so the work grows with answers
                                    // times topics.
                                    for (int i = 0; i < answers.size(); i++) {
                                        HomeworkAnswer answer = answers.get(i);
                                        for (int j = 0; j < questions.size(); j++) {
                                            List<Homework.Topic> topics = questions.get(j).homework.topicList;
                                            for (Homework.Topic topic : topics) {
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
            // Every other sourceType submits the answer list directly with course, lesson and
            // paragraph; the trailing 0L is passed as is. The threading matches the task branch:
            // the request runs on a new thread, and the dialog and callbacks run on the main
            // thread.
            serverApi
                    .submitHomeworkAnswer(AccountHelper.getToken(), courseId, lessonId, recentParagraphId, startTime, submitTime, answers, 0L)
                    .subscribeOn(Schedulers.newThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            LoadingDialogUtils.showLoading(QuestionAnswerActivity.this);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SubmitAnswerRes>() {
                        @Override
                        public void onCompleted() {
                            LoadingDialogUtils.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(this, e);
                            LoadingDialogUtils.hideLoading();
                            showSubmitFailed();
                        }

                        @Override
                        public void onNext(SubmitAnswerRes response) {
                            // This endpoint's response carries only the detail list, so null is
                            // passed for the knowledge list.
                            onSubmitAnswerResult(response.data, null);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < answers.size(); i++) {
                                        HomeworkAnswer answer = answers.get(i);
                                        for (int j = 0; j < questions.size(); j++) {
                                            List<Homework.Topic> topics = questions.get(j).homework.topicList;
                                            for (Homework.Topic topic : topics) {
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
    protected void showAnalyzeMode() {
        hideSubmitEndView();
        hideParagraphAnalyze();
        super.showAnalyzeMode();
        // initTitle runs after both result views are hidden, so isResultShown is false and the
        // normal title and counter come back.
        initTitle();
    }

    @Override
    protected void onPageUpdated() {
        if (selectHomeworkView != null ) {
            selectHomeworkView.setVisibility(View.VISIBLE);
            // Example: currentPosition 2 with 10 questions shows (3/10), since the position is
            // zero-based.
            selectHomeworkView.setText("(" + (currentPosition + 1) + "/" + questions.size() + ")");
        }
    }


    /**
     * 是否已经出结果了
     */
    private boolean isResultShown() {
        // The result state is not kept in a field; it is read from whichever of the two result
        // views is visible.
        return paragraphAnalyzeView.getVisibility() == View.VISIBLE
                || submitEndView.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void initTitle() {
        // The right title button is hidden when openType is 2 or a result is on screen. Paragraph
        // homework (questionType 4) keeps its title in both states, while other types switch to
        // the result title. The counter view is GONE while a result is shown.
        rightText.setVisibility(openType == 2 || isResultShown() ? View.INVISIBLE : View.VISIBLE);
        if (questionType == 4) {
            titleText.setText(getResources().getString(R.string.paragraph_homework));
            if (isResultShown()) {
                selectHomeworkView.setVisibility(View.GONE);
            } else {
                selectHomeworkView.setVisibility(View.VISIBLE);
            }
        } else {
            if (isResultShown()) {
                titleText.setText(getResources().getString(R.string.text_result));
                selectHomeworkView.setVisibility(View.GONE);
            } else {
                titleText.setText(getResources().getString(R.string.homework_title));
                selectHomeworkView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected DBQuestionRecord createRecord() {
        DBQuestionRecord record = new DBQuestionRecord();
        record.setUserId(AccountHelper.getUserId());
        record.setCourseId(courseId);
        record.setLessonId(lessonId);
        // Paragraph homework is recorded with source 3, and every other questionType with source
        // 4.
        if (questionType == 4) {
            record.setSource(3);
        } else {
            record.setSource(4);
        }
        return record;
    }

    public void onSubmitAnswerResult(List<AnswerDetail> answerDetailList, List<YunsishuKnowledge> knowledgesList) {
        // A null or empty detail list counts as a failure even when the request itself succeeded,
        // so no result view is shown.
        if (answerDetailList != null && answerDetailList.size() > 0) {
            handleSubmitResult(answerDetailList, knowledgesList);
        } else {
            Logger.info("question", "onSubmitAnswerBack data error");
            showSubmitFailed();
        }
    }

    private void handleSubmitResult(final List<AnswerDetail> answerDetailList, final List<YunsishuKnowledge> knowledgesList) {
        pauseSession();
        // Copies each returned AnswerDetail onto every non-null topic whose qId and id both match,
        // in memory and in the local database, on the main thread. countAnswers and
        // fillResultViews later read topic.answerDetail, so this must finish before either runs.
        for (int i = 0; i < answerDetailList.size(); i++) {
            AnswerDetail answerDetail = answerDetailList.get(i);
            for (QuestionInfo question : questions) {
                // 更新作业里面的每个topic
                List<Homework.Topic> topics = question.homework.topicList;
                for (Homework.Topic topic : topics) {
                    if (topic != null
                            && topic.qId == answerDetail.questionId
                            && topic.id == answerDetail.topicId) {
                        topic.answerDetail = answerDetail;
                        DataApiFactory.getInstance().getLocalDbApi().updateTopicAnswerDetail(topic.dbId, answerDetail);
                    }
                }
            }
        }
        // Task sources 2 and 3 broadcast action_homework_finish; sourceType 1 and other values
        // send no broadcast.
        if (sourceType == 2 || sourceType == 3) {
            sendBroadcast(new Intent("action_homework_finish"));
        }

        // Only sourceType 2 shows an in-page result: questionType 4 gets the paragraph view and
        // questionType 1 the star score, while any other questionType shows nothing more.
        // sourceType 3 and all other values fall through to the dialog, whose buttons either
        // finish the activity or open analysis at the first page.
        if (sourceType == 2) {
            if (questionType == 4) {    // 批改完成后，显示随堂测试页面
                showParagraphAnalyze(answerDetailList, knowledgesList);
            } else if (questionType == 1) {
                showScoreResult();
            }

        } else {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setTitle("提示").setMessage("你已经成功提交本次课后作业啦")
                    .setLeftButton("退出报告", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int position) {
                            finish();
                        }
                    }).setRightButton("查看全部解析", new CommonDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(CommonDialog dialog, int position) {
                    showAnalyzeMode();
                    viewPager.setCurrentItem(0);
                }
            }).create().show();
        }
        // The lesson's question record is updated off the main thread with the size of
        // questionIds, not the number of answered topics.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataApiFactory.getInstance().getLocalDbApi().updateQuestionRecord(lessonId,
                        AccountHelper.getUserId(),
                        questionIds.size());
            }
        }).start();
    }

    /**
     * 显示随堂检测批改成功页面
     */
    private void showParagraphAnalyze(List<AnswerDetail> answerDetailList, List<YunsishuKnowledge> knowledgesList) {
        // The view is made visible before initTitle runs, so isResultShown is true and the title
        // hides the counter.
        paragraphAnalyzeView.setVisibility(View.VISIBLE);
        fillResultViews(answerDetailList, knowledgesList);
        initTitle();
    }

    private void fillResultViews(List<AnswerDetail> answerDetailList, List<YunsishuKnowledge> knowledgesList) {
        // Rows are cleared first, so a second fill does not add duplicate rows.
        answerResultListView.removeAllViews();
        if (answerDetailList != null) {
            boolean allRight = true;
            // count numbers the rows across all questions, so two questions with 2 and 3 topics
            // give rows 1 to 5.
            int count = 1;
            for (int i = 0; i < questions.size(); i++) {
                QuestionInfo question = questions.get(i);
                List<Homework.Topic> topics = question.homework.topicList;
                for (int j = 0; j < topics.size(); j++) {
                    Homework.Topic topic = topics.get(j);
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    View answerResultItemView = layoutInflater.inflate(R.layout.layout_question_answer_item, null);
                    TextView questionTitleView = answerResultItemView.findViewById(R.id.title);
                    questionTitleView.setText("随堂测习题" + count++);
                    TextView questionFlagView = answerResultItemView.findViewById(R.id.answer_result);
                    // isRight 2 is the only value shown as right; any other value marks the row
                    // wrong and clears allRight.
                    if (topic.answerDetail.isRight == 2) {
                        questionFlagView.setText("正确");
                    } else {
                        questionFlagView.setText("错误");
                        allRight = false;
                    }
                    answerResultListView.addView(answerResultItemView);
                }
            }
            if (allRight) { // 全对，不显示“去领取微课”
                takeWeikeTips.setVisibility(View.GONE);
                takeWeikeButton.setVisibility(View.GONE);
            } else {    // 不全对，显示“去领取微课”
                takeWeikeTips.setVisibility(View.VISIBLE);
                takeWeikeButton.setVisibility(View.VISIBLE);
            }

            // A null knowledge list hides the section; an empty list shows the section with no
            // rows.
            if (knowledgesList != null) {
                knowledgePointsView.setVisibility(View.VISIBLE);
                knowledgePointsList.removeAllViews();
                for (int i = 0; i < knowledgesList.size(); i++) {
                    YunsishuKnowledge knowledge = knowledgesList.get(i);
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    View knowledgeItemView = layoutInflater.inflate(R.layout.layout_question_knowledge_item, null);
                    TextView titleView = knowledgeItemView.findViewById(R.id.title);
                    TextView knowFlagView = knowledgeItemView.findViewById(R.id.answer_result);
                    titleView.setText(knowledge.title);
                    if (knowledge.knowWell == 0) {
                        knowFlagView.setText("未掌握");
                    } else {
                        knowFlagView.setText("已掌握");
                    }
                    knowledgePointsList.addView(knowledgeItemView);
                }
            } else {
                knowledgePointsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据答对个数计算等级
     */
    private float calculateScore(int rightCount, int wrongCount) {
        // The share of right answers as a percentage is mapped to half-star steps from 0 to 3.
        // Example: 3 right and 2 wrong gives 60, which lies in (50, 67] and scores 2.0. 1 of 6
        // gives about 16.7 and scores 0.5. 5 of 6 gives about 83.3, which is above 83, so it
        // scores 3.0.
        float score = 0;
        float percentory;
        percentory = (rightCount * 100.00f) / (rightCount + wrongCount);
        if (percentory == 0) {
            score = 0;
        } else if (0 < percentory
                && percentory <= 17) {
            score = 0.5f;
        } else if (17 < percentory
                && percentory <= 33) {
            score = 1.0f;
        } else if (33 < percentory
                && percentory <= 50) {
            score = 1.5f;
        } else if (50 < percentory
                && percentory <= 67) {
            score = 2.0f;
        } else if (67 < percentory
                && percentory <= 83) {
            score = 2.5f;
        } else {
            score = 3.0f;
        }
        return score;
    }

    /**
     * 计算答对和答错的题目个数
     */
    private int[] countAnswers() {
        // counts[0] holds the right topics (isRight 2) and counts[1] all other topics, across
        // every topic of every question.
        int[] counts = new int[2];
        for (int i = 0; i < questions.size(); i++) {
            QuestionInfo question = questions.get(i);
            List<Homework.Topic> topics = question.homework.topicList;
            for (int j = 0; j < topics.size(); j++) {
                Homework.Topic topic = topics.get(j);
                if (topic.answerDetail.isRight == 2) {
                    counts[0]++;
                } else {
                    counts[1]++;
                }
            }
        }
        return counts;
    }

    /**
     * 显示批改成功
     */
    private void showScoreResult() {
        submitEndView.setVisibility(View.VISIBLE);
        int[] counts = countAnswers();
        int rightCount = counts[0];
        int wrongCount = counts[1];

        float score = calculateScore(rightCount, wrongCount);

        // Below 1.5 stars shows tips3, 1.5 up to 2.5 shows tips2, and 2.5 or more shows tips1; the
        // 2.0 from 3 right of 5 shows tips2.
        if (score < 1.5) {
            submitTips.setText(getString(R.string.homework_score_tips3));
        } else if (1.5 <= score && score < 2.5) {
            submitTips.setText(getString(R.string.homework_score_tips2));
        } else {
            submitTips.setText(getString(R.string.homework_score_tips1));
        }
        scoreStarView.setScore(score);

        // The prefix plus its trailing space is four characters, so the colored span starts at
        // index 4 and covers only the digits; for 12 right it spans 4 to 6.
        SpannableString ss = new SpannableString("答对： " + rightCount + "道");
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_blue)),
                4, 4 + String.valueOf(rightCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rightAnswerText.setText(ss);

        // Same layout as the right-count line: the span starts at index 4 and its length is the
        // digit count of wrongCount.
        ss = new SpannableString("答错： " + wrongCount + "道");
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_blue)),
                4, 4 + String.valueOf(wrongCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wrongAnswerText.setText(ss);
        initTitle();
    }

    private void hideParagraphAnalyze() {
        paragraphAnalyzeView.setVisibility(View.GONE);
    }

    private void hideSubmitEndView() {
        submitEndView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first for its own views; the ids below belong to this layout.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.show_analyze_view || id == R.id.paragraph_show_analyze_view) {
            // Both analysis buttons hide the result views, switch to analysis mode and jump to the
            // first question.
            showAnalyzeMode();
            viewPager.setCurrentItem(0);
        } else if (id == R.id.take_weike_button) { // 去领取微课
            // Only hides the offer and shows a toast; this handler sends no request.
            takeWeikeButton.setVisibility(View.GONE);
            takeWeikeTips.setVisibility(View.GONE);
            ToastUtil.showSimpleMessage(QuestionAnswerActivity.this, "微课领取成功");
        } else if (id == R.id.select_homework) {
            showCardWindow();
        }
    }

    public void handleYunsishuResult(SubmitYunsishuAnswerRes response) {
        // Unpacks the task response into the detail list and knowledge list that the shared result
        // path expects.
        SubmitYunsishuAnswer yunsishuAnswer = response.data;
        onSubmitAnswerResult(yunsishuAnswer.answer_detail, yunsishuAnswer.knowledgesList);
    }

    @Override
    protected void showErrorPage() {
        // Hides the error view and reloads. With no question ids the whole lesson list is fetched;
        // otherwise only those ids are fetched, unboxed into a long array.
        noDataView.setVisibility(View.GONE);
        if (questionIds == null || questionIds.size() == 0) {
            loadHomeworkList();
        } else {
            long[] questionIdsArray = new long[questionIds.size()];
            for (int i = 0; i < questionIds.size(); i++) {
                questionIdsArray[i] = questionIds.get(i);
            }
            loadHomeworkByIds(true, questionIdsArray);
        }
    }

    private void loadHomeworkByIds(final boolean showLoading, long[] ids) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        // The subscription is added to mCompositeSubscription. On error the no-data view comes
        // back, so a tap retries. showLoading controls only whether the dialog opens; onCompleted
        // and onError hide it either way.
        mCompositeSubscription.add(serverApi
                .getHomeworkListByIds(AccountHelper.getToken(), AccountHelper.getUserId(), courseId, lessonId, null, null, null, ids)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (showLoading) LoadingDialogUtils.showLoading(QuestionAnswerActivity.this);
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
                    public void onNext(HomeworkListRes res) {
                        onHomeworkLoaded(res);
                    }
                })
        );
    }

    private void loadHomeworkList() {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        // Fetches by lesson alone and always shows the loading dialog; success and failure are
        // handled the same way as in loadHomeworkByIds, and both end in onHomeworkLoaded.
        mCompositeSubscription.add(serverApi
                .getHomeworkList(AccountHelper.getToken(), AccountHelper.getUserId(), lessonId, null, null, null)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoading(QuestionAnswerActivity.this);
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
                    public void onNext(HomeworkListRes res) {
                        onHomeworkLoaded(res);
                    }
                })
        );
    }

    /**
     * Starts a plain session. sourceType is fixed at 1, so submission uses submitHomeworkAnswer
     * and the result is the confirmation dialog. No task, group, class or last-paragraph extras
     * are written, and isLastParagraphHomework reads back false.
     */
    public static void start(Context context, int course_id, int lesson_id,
                              ArrayList<Long> questionIds, long recentParagraphId, int questionPosition, int openType, int questionType) {
        Intent intent = new Intent(context, QuestionAnswerActivity.class);
        intent.putExtra("courseId", course_id);
        intent.putExtra("lessonId", lesson_id);
        intent.putExtra("questionIds", questionIds);
        intent.putExtra("recentShowParagraphId", recentParagraphId);
        intent.putExtra("questionPosition", questionPosition);
        intent.putExtra("openType", openType);
        intent.putExtra("questionType", questionType);
        intent.putExtra("sourceType", 1);
        context.startActivity(intent);
    }

    /**
     * @param isLastParagraphHomework 是否是段落末尾的作业
     */
    public static void startWithTask(Context context, int course_id, int lesson_id,
                                     ArrayList<Long> questionIds, long recentParagraphId, int taskId, int groupId, int taskType, int classId, int questionPosition, int openType,
                                     int sourceType, int questionType, boolean isLastParagraphHomework) {
        // Writes every extra, including the caller's sourceType; passing 2 or 3 selects the task
        // endpoint and the finish broadcast after grading.
        Intent intent = new Intent(context, QuestionAnswerActivity.class);
        intent.putExtra("courseId", course_id);
        intent.putExtra("lessonId", lesson_id);
        intent.putExtra("questionIds", questionIds);
        intent.putExtra("recentShowParagraphId", recentParagraphId);
        intent.putExtra("questionPosition", questionPosition);
        intent.putExtra("openType", openType);
        intent.putExtra("taskId", taskId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("taskType", taskType);
        intent.putExtra("classId", classId);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("questionType", questionType);
        intent.putExtra("isLastParagraphHomework", isLastParagraphHomework);
        context.startActivity(intent);
    }

    @Override
    protected boolean isExitDialogEnabled() {
        // Turns off the exit dialog for this screen.
        return false;
    }

    @Override
    protected void exitPage() {
        // Logs the direct-exit event, then runs the base exit.
        StatAgent2.onEvent(this, "Homework_clickExitDirectly");
        super.exitPage();
    }
}
