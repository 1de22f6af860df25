/*
 * Shows one FAQ question with its answer in a list and lets the user like the answer, collect the
 * question, adopt the answer, file a complaint, open the question's source, or ask a follow-up.
 * The question id comes from the intent and goes to the presenter. The load callback stores the
 * result in questionDetail, binds it to the adapter and redraws the bottom bar. Each user action
 * goes through the presenter, and the action callback then patches questionDetail in place,
 * refreshes the views and posts an EventBus event carrying the question id. Until a load succeeds,
 * questionDetail is null. Back presses may be held back to ask whether the answer solved the
 * question.
 */
package com.zaltenex.newclass.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.courseschedule.entity.IntentCourseSchedule;
import com.velrono.data.courseschedule.entity.IntentStage;
import com.velrono.data.server.faq.entity.FAQQuestionDetailInfo;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.faq.adapter.QuestionDetailAdapter;
import com.zaltenex.newclass.faq.audio.AudioPlayerFactory;
import com.zaltenex.newclass.faq.c.CourseCommitParams;
import com.zaltenex.newclass.faq.c.FaqCourseRequest;
import com.zaltenex.newclass.faq.c.FaqLiveRequest;
import com.zaltenex.newclass.faq.c.FaqQuestionRequest;
import com.zaltenex.newclass.faq.c.FaqRequestParams;
import com.zaltenex.newclass.faq.presenter.FAQQuestionPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity;
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity;
import com.zaltenex.newclass.studycenter.courseschedule.CourseScheduleStageDetailActivity;
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.FileSizeUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

import com.yy.android.educommon.log.Logger;

/**
 * Registered with the router under this path; the login interceptor runs before a router request
 * opens the screen.
 */
@RouterUri(path = {"/faqDetail"}, interceptors = {LoginInterceptor.class})
public class FAQQuestionDetailActivity extends AppBaseActivity implements View.OnClickListener {
    public static String questionNotAdoptedKey = "key_faq_question_not_adopted_";
    // Read from the "questionId" extra, defaulting to 0 when absent, and reused for every reload
    // of the detail.
    private long questionId;
    private LoadingDataStatusView statusView;
    private RecyclerView recyclerView;
    private QuestionDetailAdapter adapter;
    private TextView likeCountView;
    private TextView collectionCountView;
    private TextView viewCountView;
    private TitleBar titleBar;
    private ConstraintLayout bottomBar;
    private FAQQuestionPresenter presenter;
    // Stays null until the first successful load; the action callbacks change its fields directly
    // instead of reloading from the server.
    FAQQuestionDetailInfo questionDetail;
    // False unless the launch intent sets it; it decides both the read-count event after each load
    // and whether back presses are intercepted.
    boolean refreshReplyStatus;
    // Receives the results of like, collect, adopt and complain requests made through the
    // presenter and mirrors them into questionDetail and the views.
    FAQQuestionPresenter.OnQuestionActionListener actionCallback = new FAQQuestionPresenter.OnQuestionActionListener() {
        @Override
        public void onError(Throwable error) {
            ToastUtil.showMessage(FAQQuestionDetailActivity.this, "\u51fa\u9519\u4e86\uff0c\u8bf7\u91cd\u8bd5");
        }

        @Override
        public void showLoadingDialog() {
            LoadingDialogUtils.showLoading(FAQQuestionDetailActivity.this);
        }

        @Override
        public void dismissLoadingDialog() {
            LoadingDialogUtils.dismissLoading();
        }

        @Override
        public void onCollectResult(int status, long questionId) {
            // Status 1 means the question is now collected; any other status is handled as a
            // cancel. Example: collection_num 5 with status 1 becomes 6 and have_collected becomes
            // 1, so updateBottomBar switches the icon and text.
            EventData eventData = null;
            if(status == 1) {
                questionDetail.have_collected = 1;
                questionDetail.collection_num++;
                eventData = new EventData(EventType.ON_FAQ_COLLECT_QUESTION);
            } else {
                questionDetail.have_collected = 0;
                questionDetail.collection_num--;
                eventData =  new EventData(EventType.ON_FAQ_CANCEL_COLLECT_QUESTION);
            }
            updateBottomBar();
            // The event carries the id of the loaded detail rather than the questionId argument of
            // this callback.
            eventData.put("questionId", questionDetail.id);
            EventBus.getDefault().post(eventData);
        }

        @Override
        public void onLikeResult(int status, long questionId) {
            EventData eventData = null;
            if(status == 1) {
                // Like state is stored on the answer object, not on the question, so both the list
                // rows and the bottom bar are refreshed afterwards.
                questionDetail.question_answer.haveLiked = 1;
                questionDetail.question_answer.like_num++;
                eventData = new EventData(EventType.ON_FAQ_LIKE_QUESTION);
            } else {
                questionDetail.question_answer.haveLiked = 0;
                questionDetail.question_answer.like_num--;
                eventData = new EventData(EventType.ON_FAQ_CANCEL_LIKE_QUESTION);
            }
            adapter.notifyDataSetChanged();
            eventData.put("questionId", questionDetail.id);
            EventBus.getDefault().post(eventData);
            updateBottomBar();
        }

        @Override
        public void onAdoptSuccess() {
            // Setting is_best to 1 also stops interceptBackIfUnsolved from prompting, because it
            // only prompts while is_best is 0.
            questionDetail.question_answer.is_best = 1;
            adapter.notifyDataSetChanged();
            EventData eventData = new EventData(EventType.ON_FAQ_ACCEPT_QUESTION_ANSWER);
            eventData.put("questionId", questionDetail.id);
            EventBus.getDefault().post(eventData);
            updateBottomBar();
        }

        @Override
        public void onAdoptFailure(String errmsg) {
            ToastUtil.showMessage(FAQQuestionDetailActivity.this, "\u91c7\u7eb3\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        }

        @Override
        public void onCollectFailure(String errmsg) {
            ToastUtil.showMessage(FAQQuestionDetailActivity.this, errmsg);
        }

        @Override
        public void onLikeFailure(String errmsg) {
            ToastUtil.showMessage(FAQQuestionDetailActivity.this, errmsg);
        }

        @Override
        public void onComplainSuccess() {
            // The complained flag is set locally without a reload, and the adapter is notified so
            // the rows read the new value.
            questionDetail.is_complained = 1;
            adapter.notifyDataSetChanged();
            ToastUtil.showSuccess(FAQQuestionDetailActivity.this,"\u63d0\u4ea4\u6210\u529f");
        }

        @Override
        public void onComplainFailure(String errmsg) {
            // The server message is only logged; the user sees a fixed toast instead.
            Logger.logError((Object) "", "\u6295\u8bc9\u5931\u8d25 \uff1a " + errmsg);
            ToastUtil.showMessage(FAQQuestionDetailActivity.this, "\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        }
    };

    // Handles the detail load: the status view shows progress during the request and is hidden
    // afterwards, or switched to its error view on failure.
    FAQQuestionPresenter.OnQuestionDetailListener loadCallback = new FAQQuestionPresenter.OnQuestionDetailListener() {
        @Override
        public void onError(Throwable throwable) {
            Logger.logException("", throwable);
            // On failure questionDetail keeps whatever it held before, so the bottom bar is hidden
            // only if no load has succeeded yet; tapping the status view retries.
            statusView.showErrorView();
            updateBottomBar();
        }

        @Override
        public void onGetDetailSuccess(FAQQuestionDetailInfo questionDetailInfo) {
            // The whole detail object is replaced on every load, including reloads triggered by
            // ON_FAQ_COMMIT_SUCCESS, so changes made locally are overwritten by server data.
            questionDetail = questionDetailInfo;
            StatAgent2.onViewQuestionDetail(getApplicationContext(), StatAgent.getInstance().getCurrentPage(), questionId, questionDetail.second_category_name, questionDetail.category_name);
            adapter.setQuestionDetail(questionDetailInfo);
            adapter.notifyDataSetChanged();
            updateBottomBar();
            // Posted after every successful load, reloads included, but only when the screen was
            // launched with refreshReplyStatus set.
            if (refreshReplyStatus) {
                EventData eventData = new EventData(EventType.ON_FAQ_READ_COUNT_CHANGE);
                EventBus.getDefault().post(eventData);
            }
        }

        @Override
        public void dismissLoadingDialog() {
            statusView.hide();
        }

        @Override
        public void showLoadingDialog() {
            statusView.showLoadingProgressBarView();
        }

        @Override
        public void onGetDetailFailure(String errmsg) {
            statusView.showErrorView();
            updateBottomBar();
        }
    };

    // Callbacks raised by rows in the adapter; the title bar's right button and the like count in
    // the bottom bar reuse them as well.
    QuestionDetailAdapter.OnDetailActionListener detailActionListener = new QuestionDetailAdapter.OnDetailActionListener() {
        @Override
        public void onComplainClick() {
            if(questionDetail == null) return;
            View contentView = LayoutInflater.from(FAQQuestionDetailActivity.this).inflate(R.layout.layout_complaint_text, null);
            TextView contentText = contentView.findViewById(R.id.text_complaint);
            ImageView ivDelete = contentView.findViewById(R.id.iv_faq_complaint_delete);
            CommonDialog commonDialog = new CommonDialog.Builder(FAQQuestionDetailActivity.this).setCancelable(true)
                    .setLeftButton("\u63d0\u4ea4", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int which) {
                            // The reason must be 8 to 50 characters long, inclusive, counted as
                            // UTF-16 chars. Seven characters are rejected and eight accepted, and
                            // 51 are rejected. On rejection the method returns before dismiss, so
                            // the dialog stays open with the text kept.
                            String content = contentText.getEditableText().toString();
                            if(TextUtils.isEmpty(content) || content.length() < 8) {
                                ToastUtil.showMessage(FAQQuestionDetailActivity.this, "\u65e0\u6cd5\u63d0\u4ea4\uff0c\u60a8\u8f93\u5165\u7684\u539f\u56e0\u592a\u7b80\u5355");
                                return;
                            }
                            if(content.length() > 50) {
                                ToastUtil.showMessage(FAQQuestionDetailActivity.this, "\u6295\u8bc9\u539f\u56e0\u4e0d\u80fd\u8d85\u8fc750\u5b57");
                                return;
                            }
                            presenter.complainQuestion(mCompositeSubscription, content, questionDetail.id);
                            dialog.dismiss();
                        }
                    }, false).create();
            // The delete icon closes the dialog without submitting anything.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });
            commonDialog.setCustomView(contentView);
            commonDialog.show();
        }

        @Override
        public void onSourceClick() {
            StatAgent2.onEvent(FAQQuestionDetailActivity.this, "QuestionDetail_clickQuestionSource");
            // The branch depends on the source string, and a source not listed below only records
            // the stat event. goodsId falls back like this: goods_id if above 0, otherwise the
            // first entry of goodIds_by_lessonId_and_uid, otherwise 0. Example: goods_id 0 and
            // list [42, 7] gives 42.
            int goodsId = 0;
            if(questionDetail.source.equals("live")) {
                goodsId = questionDetail.goods_id;
                if(goodsId <= 0) {
                    goodsId = questionDetail.goodIds_by_lessonId_and_uid != null && questionDetail.goodIds_by_lessonId_and_uid.size() > 0 ? questionDetail.goodIds_by_lessonId_and_uid.get(0) : 0;
                }
                CourseLiveDetailActivity.start(FAQQuestionDetailActivity.this,
                        questionDetail.product_id,
                        questionDetail.category_id,
                        goodsId,
                        "",
                        questionDetail.second_category,
                        questionDetail.lesson_id);
            }
            else if(questionDetail.source.equals("record")) {
                goodsId = questionDetail.goods_id;
                if(goodsId <= 0) {
                    goodsId = questionDetail.goodIds_by_lessonId_and_uid != null && questionDetail.goodIds_by_lessonId_and_uid.size() > 0 ? questionDetail.goodIds_by_lessonId_and_uid.get(0) : 0;
                }
                // A recorded lesson opens the schedule-stage screen only when both
                // courseScheduleId and stageId are positive; otherwise it opens the plain
                // recorded-course screen.
                if(questionDetail.courseScheduleId > 0 && questionDetail.stageId > 0) {
                    IntentCourseSchedule courseSchedule = new IntentCourseSchedule();
                    courseSchedule.setScheduleId(questionDetail.courseScheduleId);
                    courseSchedule.setCategoryId(questionDetail.category_id);
                    courseSchedule.setCategoryName(questionDetail.category_name);
                    courseSchedule.setGoodsId(questionDetail.goods_id);
                    IntentStage intentStage = new IntentStage();
                    intentStage.setStageGroupId(questionDetail.stageGroupId);
                    intentStage.setStageId(questionDetail.stageId);
                    CourseScheduleStageDetailActivity.start(FAQQuestionDetailActivity.this,
                            courseSchedule,
                            intentStage,
                            goodsId,
                            questionDetail.second_category,
                            questionDetail.category_id,
                            0L,
                            0,
                            questionDetail.lesson_id,
                            questionDetail.resourceVideoId,
                            0,
                            0);
                } else {
                    CourseRecordDetailActivity.start(FAQQuestionDetailActivity.this,
                            questionDetail.course_id,
                            questionDetail.category_id,
                            goodsId,
                            "",
                            questionDetail.second_category,
                            questionDetail.lesson_id);
                }
            }
            else if(questionDetail.source.equals("question")) {
                // The answer screen takes a list of ids, so the single question id is wrapped in
                // one.
                ArrayList<Long> questionIds = new ArrayList<>();
                questionIds.add(questionDetail.question_id);
                OldQuestionAnswerActivity.launch(FAQQuestionDetailActivity.this,
                        questionDetail.course_id,
                        questionDetail.lesson_id,
                        questionIds,
                        0L,
                        0,
                        2,
                        1, 0, questionDetail.category_id);
            }
        }

        @Override
        public void onAdoptClick() {
            StatAgent2.onEvent(FAQQuestionDetailActivity.this, "QuestionDetail_clickAdopt");
            // Only the right button gets a listener here; confirming starts the adopt request, and
            // the result comes back through onAdoptSuccess or onAdoptFailure.
            CommonDialog commonDialog = new CommonDialog(FAQQuestionDetailActivity.this);
            commonDialog.setMessage("\u95ee\u9898\u662f\u5426\u5df2\u89e3\u51b3");
            commonDialog.setLeftButtonText((CharSequence)"\u53d6\u6d88");
            commonDialog.setRightButtonText("\u786e\u5b9a");
            commonDialog.setOnRightButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(CommonDialog dialog, int which) {
                    adoptBestAnswer();
                }
            });
            commonDialog.show();
        }

        @Override
        public void onAskCloselyClick() {
            StatAgent2.onEvent(FAQQuestionDetailActivity.this, "QuestionDetail_clickQuestionClosely");
            // Builds one of four request subclasses depending on the source. The fields set after
            // the branches are written through the base type, so they apply whichever branch ran.
            // source is overwritten there with questionDetail.source, which for app_yss is the
            // same string set inside that branch.
            FaqRequestParams request = null;
            if(questionDetail.source.equals("question")) {
                FaqLiveRequest liveRequest = new FaqLiveRequest();
                request = liveRequest;
                liveRequest.level = questionDetail.knowledge_id;
                liveRequest.content = questionDetail.knowledge_name;
                liveRequest.userId = questionDetail.question_id;
                liveRequest.subjectId = questionDetail.lesson_id;
                liveRequest.grade = questionDetail.course_id;
                request.status = questionDetail.goods_id;
                request.startTime = questionDetail.product_id;
            }
            else if(questionDetail.source.equals("record") || questionDetail.source.equals("live")) {
                // Recorded and live sources share the same request type and the same goodsId
                // fallback used in onSourceClick.
                CourseCommitParams courseCommitParams = new CourseCommitParams();
                request = courseCommitParams;
                courseCommitParams.courseId = questionDetail.course_id;
                courseCommitParams.lessonId = questionDetail.lesson_id;
                int goodsId = questionDetail.goods_id;
                if(goodsId <= 0) {
                    goodsId = questionDetail.goodIds_by_lessonId_and_uid != null && questionDetail.goodIds_by_lessonId_and_uid.size() > 0 ? questionDetail.goodIds_by_lessonId_and_uid.get(0) : 0;
                }
                courseCommitParams.goodsId = goodsId;
                courseCommitParams.courseScheduleId = questionDetail.courseScheduleId;
                courseCommitParams.stageGroupId = questionDetail.stageGroupId;
                courseCommitParams.stageId = questionDetail.stageId;
                courseCommitParams.resourceVideoId = questionDetail.resourceVideoId;
            }
            else if(questionDetail.source.equals("app_yss")) {
                FaqCourseRequest courseRequest = new FaqCourseRequest();
                request = courseRequest;
                courseRequest.source = "app_yss";
                courseRequest.categoryId = questionDetail.knowledge_id;
                courseRequest.onlyMine = true;
                courseRequest.status = questionDetail.goods_id;
                courseRequest.startTime = questionDetail.product_id;
                courseRequest.questionId = questionDetail.lesson_id;
            }
            else {
                // Any source other than question, record, live or app_yss lands in this branch.
                FaqQuestionRequest questionRequest = new FaqQuestionRequest();
                request = questionRequest;
                questionRequest.level = questionDetail.teach_book_id;
                questionRequest.pageNo = questionDetail.chapter_id;
                questionRequest.count = questionDetail.knowledge_id;
                questionRequest.firstCategoryId = questionDetail.teach_book_id;
                questionRequest.secondCategoryId = questionDetail.chapter_id;
                questionRequest.thirdCategoryId = questionDetail.knowledge_id;
                questionRequest.remark = questionDetail.knowledge_name;
                questionRequest.status = questionDetail.goods_id;
                request.startTime = questionDetail.product_id;
            }
            // id 为 -1 时进入带搜索的提问页，否则进入追问页
            request.faqId = questionDetail.id;
            request.startTime = questionDetail.product_id;
            request.pageSize = questionDetail.second_category;
            request.pageIndex = questionDetail.category_id;
            request.searchText = questionDetail.title; // 搜索文本
            request.source = questionDetail.source;
            request.type = questionDetail.questionType;
            if(request.faqId == -1) {
                FAQCommitQuestionWithSearchActivity.start(FAQQuestionDetailActivity.this, request);
            } else {
                FAQCommitAppendQuestionActivity.start(FAQQuestionDetailActivity.this, request);
            }
        }

        @Override
        public void onLikeClick() {
            StatAgent2.onEvent(FAQQuestionDetailActivity.this, "QuestionDetail_clickLike");
            // Toggles the like: it sends -1 when the answer is already liked and 1 otherwise,
            // along with the answer id. The counts change only once onLikeResult reports the
            // outcome.
            presenter.likeAnswer(mCompositeSubscription, questionDetail.question_answer.haveLiked == 1 ? -1 : 1, questionDetail.question_answer.id);
        }

        @Override
        public void onReAskClick() { // 继续追问
            // Only clears reAck and rebinds the adapter so the rows redraw; no request is sent.
            if(questionDetail != null) {
                questionDetail.reAck = false;
                adapter.setQuestionDetail(questionDetail);
                adapter.notifyDataSetChanged();
            }
        }
    };

    // Returns true and shows a prompt only when refreshReplyStatus is set, a detail with an answer
    // is loaded, and that answer is not yet adopted (is_best 0). In the prompt, the left button
    // closes the screen. The right button adopts the answer and leaves the screen open.
    private boolean interceptBackIfUnsolved() {// 当点击左上角返回按钮或则点击硬件返回按钮的时候，是否拦截?拦截，就提示没解决的问题，进行解决
        if(!refreshReplyStatus || questionDetail == null || questionDetail.question_answer == null || questionDetail.question_answer.is_best != 0) return false;

        new CommonDialog.Builder(this)
                .setMessage((CharSequence)"\u8001\u5e08\u56de\u590d\u7684\u7b54\u6848\u662f\u5426\u89e3\u51b3\u4e86\u4f60\u7684\u7591\u95ee\u5462\uff1f")
                .setLeftButton("\u5e76\u6ca1\u6709", new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                       FAQQuestionDetailActivity.this.finish();
                    }
                })
                .setRightButton("\u5df2\u89e3\u51b3", new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        adoptBestAnswer();
                    }
                })
                .create()
                .show();

        return true;
    }

    // Sends the answer id together with the question id; the result arrives through onAdoptSuccess
    // or onAdoptFailure on actionCallback.
    private void adoptBestAnswer() {
        presenter.adoptAnswer(mCompositeSubscription, questionDetail.question_answer.id, questionDetail.id);
    }

    // Must run before the first load so that questionId is set. askQuestion is read separately in
    // onCreate, and intents from newIntent or openByRouter leave refreshReplyStatus false.
    private void initParams() {
        Intent intent = getIntent();
        questionId = intent.getLongExtra("questionId", 0);
        refreshReplyStatus = intent.getBooleanExtra("refreshReplyStatus", false);
    }

    // Also called at the end of onCreate, while questionDetail is still null, which keeps the bar
    // hidden until a load succeeds.
    private void updateBottomBar() {
        bottomBar.setVisibility(questionDetail != null ? View.VISIBLE : View.GONE);
        if(questionDetail == null) return;
        viewCountView.setText("\u6d4f\u89c8 " + questionDetail.views);
        if(questionDetail.have_collected == 1) {
            collectionCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.faq_ic_collected, 0,0, 0);
        } else {
            collectionCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.faq_ic_collect, 0,0, 0);
        }
        String collectionNumText = FileSizeUtils.formatCount(questionDetail.collection_num);
        collectionCountView.setText(collectionNumText);
        // INVISIBLE rather than GONE keeps the like view's space in the bar when there is no
        // answer.
        likeCountView.setVisibility(View.INVISIBLE);
        if(questionDetail.question_answer != null) {
            likeCountView.setVisibility(View.VISIBLE);
            int likeNum = questionDetail.question_answer.like_num;
            String likeNumText = null;
            // Zero or negative counts show a fixed label. Counts from 10000 up are divided by
            // 10000 with integer division and given a suffix, so 25000 shows as 2 plus the suffix.
            // Counts from 1 to 9999 are shown as they are.
            if(likeNum <= 0) {
                likeNumText = "\u70b9\u8d5e";
            } else if(likeNum >= 10000) {
                likeNumText = (questionDetail.question_answer.like_num / 10000) + "\u4e07";
            } else {
                likeNumText = String.valueOf(likeNum);
            }
            likeCountView.setText(likeNumText);
            if(questionDetail.question_answer.haveLiked == 1) {
                likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.faq_ic_liked, 0,0, 0);
            } else {
                likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.faq_ic_like, 0,0, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Like goes through detailActionListener so it shares the stat event and toggle logic with
        // the list rows. Collect toggles with -1 or 1 and passes is_al, and it is ignored until
        // the detail has loaded.
        int viewId = v.getId();
        if(viewId == R.id.text_like_count) {
            if(detailActionListener != null) {
                detailActionListener.onLikeClick();
            }
        }
        else if(viewId == R.id.text_collection_count) {
            if(questionDetail != null) {
                presenter.collectQuestion(mCompositeSubscription, questionDetail.have_collected == 1 ? -1 : 1, questionDetail.id, questionDetail.is_al);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initParams runs before any load so questionId is set. askQuestion picks adapter mode 2
        // or 1 and decides whether the complaint button in the title bar is shown.
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_faq_question_detail);
        initParams();
        recyclerView = findViewById(R.id.recycler_view);
        likeCountView = findViewById(R.id.text_like_count);
        collectionCountView = findViewById(R.id.text_collection_count);
        viewCountView = findViewById(R.id.tv_faq_view);
        bottomBar = findViewById(R.id.cl_faq_detail_bottom);
        statusView = findViewById(R.id.status_view);
        // Tapping the status view, which shows an error view after a failed load, retries the same
        // request.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getQuestionDetail(mCompositeSubscription, AccountHelper.getToken(), questionId);
            }
        });
        titleBar = findViewById(R.id.title_bar);

        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v, TitleBar titleBar) {
                if(interceptBackIfUnsolved()) return;
                finish();
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar titleBar) {
                if(detailActionListener != null) detailActionListener.onComplainClick();
            }
        });
        likeCountView.setOnClickListener(this);
        collectionCountView.setOnClickListener(this);

        boolean askQuestion = getIntent().getBooleanExtra("askQuestion", false);

        titleBar.setRightText("\u6295\u8bc9");
        titleBar.setRightTextColor(getResources().getColor(R.color.study_report_radio_unselect_color));
        titleBar.setRightVisibility(askQuestion ? View.VISIBLE : View.GONE);
        adapter = new QuestionDetailAdapter(this, askQuestion ? 2 : 1);
        adapter.setOnDetailActionListener(detailActionListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Both listeners are attached before the first getQuestionDetail call, so its results
        // reach loadCallback.
        presenter = new FAQQuestionPresenter(this);
        presenter.setOnQuestionActionListener(actionCallback);
        presenter.setOnQuestionDetailListener(loadCallback);
        presenter.getQuestionDetail(mCompositeSubscription, AccountHelper.getToken(), questionId);
        updateBottomBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared FAQ audio player is released when this screen is destroyed.
        AudioPlayerFactory.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    // EventBus calls this method on the main thread because of its name. A committed question or
    // follow-up triggers a full reload of the detail.
    public void onEventMainThread(EventData event) {
        if(event.key == EventType.ON_FAQ_COMMIT_SUCCESS) {
            presenter.getQuestionDetail(mCompositeSubscription, AccountHelper.getToken(), questionId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is checked, not auto-repeats; returning true
        // consumes the press while the prompt is shown.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(interceptBackIfUnsolved()) return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // Sets only questionId, so askQuestion and refreshReplyStatus read as false in the started
    // screen.
    public static Intent newIntent(Context context, long questionId) {
        Intent intent = new Intent(context, FAQQuestionDetailActivity.class);
        intent.putExtra("questionId", questionId);
        return intent;
    }

    // Starts through the router path so the login interceptor applies. FLAG_ACTIVITY_NEW_TASK lets
    // a context that is not an activity start the screen.
    public static void openByRouter(Context context, long questionId) {
        new DefaultUriRequest(context, "/faqDetail")
                .putExtra("questionId", questionId)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * @param askQuestion 是否问问题
     * @param refreshReplyStatus 是否刷新老师回复状态
     */
    public static void launch(Context context, long questionId, boolean askQuestion, boolean refreshReplyStatus) {
        // Unlike newIntent, sets all three extras and starts the screen directly with
        // startActivity, not through the router request.
        Intent intent = new Intent(context, FAQQuestionDetailActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("askQuestion", askQuestion);
        intent.putExtra("refreshReplyStatus", refreshReplyStatus);
        context.startActivity(intent);
    }
}
