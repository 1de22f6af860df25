/*
 * Shows one topic of a homework question: a colored "n / total" index, a bracketed type label, the
 * topic text and options, and, once the topic is answered or asks for it, the answer list,
 * analysis, FAQ panel and an optional video entry. The owner must call setQuestionInfo,
 * setTopicIndex and the listener setters before the view is created, because initView reads
 * mQuestionInfo at once and hands the listeners to child views only there. Tapping show-analyze
 * marks the question answered, reveals the analysis and, if the user's answer matches the correct
 * one, asks the OnAnswerListener for the next page. Yes/no feedback on the analysis is saved
 * through UserQuestionLogPresenter.
 */
package com.zaltenex.newclass.studycenter.homework.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.QuestionAnswerDetail;
import com.velrono.data.server.entity.UserQuestionLog;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.cspro.model.CSProContentProxy;
import com.zaltenex.newclass.cspro.widget.imagetext.ImageTextView;
import com.zaltenex.newclass.studycenter.homework.activity.CommitQBugActivity;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.studycenter.practice.AnswerChecker;
import com.zaltenex.newclass.studycenter.report.UserQuestionLogCallback;
import com.zaltenex.newclass.studycenter.report.UserQuestionLogPresenter;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.studycenter.R;
import com.livefront.bridge.Bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * 1.题干
 * 2.用户答案
 * 3.解析
 */
public class CaseAnswerFragment extends AppBaseFragment implements QuestionAnalyzeView.OnViewClickListener {

    protected TextView mQuestionIndexView;
    protected TextView mQuestionTypeView;
    private ImageTextView questionText;
    private QuestionOptionView questionOptionView;
    private QuestionAnswerView answer_view;
    private View answer_divider;
    private View show_analyze_tv;
    private View analyze_video_parent_view;
    private View analyze_video_view;
    private QuestionAnalyzeView analyze_view;
    private QuestionFAQView faq_view;
    private CustomScrollView parent_scroll_view;
    /**
     * Nearly every method dereferences homework.topicList from this without a null check, so it
     * must hold a non-null homework and topic list before the view is built.
     */
    QuestionInfo mQuestionInfo;
    /**
     * Index into homework.topicList of the topic shown here; it is not range-checked, so it must
     * be valid for that list.
     */
    int topicIndex;
    int questionIndex;
    // 外部对习题的点击事件监听
    private QuestionFAQView.onEventListener mOnEventListener;
    private QuestionViewFragment.OnAnswerListener onAnswerListener;
    private QuestionOptionView.OnOptionSelectedListener onOptionSelectedListener;
    private UserQuestionLogPresenter mQuestionViewPresenter;

    public static CaseAnswerFragment newInstance() {
        return new CaseAnswerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores what onSaveInstanceState handed to Bridge when the fragment is recreated.
            Bridge.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.case_answer_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mQuestionIndexView = (TextView) view.findViewById(R.id.question_index_view);
        mQuestionTypeView = (TextView) view.findViewById(R.id.question_type_view);

        View question_divider = view.findViewById(R.id.question_divider);
        question_divider.setVisibility(View.GONE);

        questionText = (ImageTextView) view.findViewById(R.id.question_text);
        questionOptionView = (QuestionOptionView) view.findViewById(R.id.option_view);
        answer_view = (QuestionAnswerView) view.findViewById(R.id.answer_view);
        answer_divider = view.findViewById(R.id.answer_divider);
        analyze_view = (QuestionAnalyzeView) view.findViewById(R.id.analyze_view);
        analyze_video_parent_view = view.findViewById(R.id.analyze_video_parent_view);
        analyze_video_view = view.findViewById(R.id.analyze_video_view);
        faq_view = view.findViewById(R.id.faq_view);

        show_analyze_tv = view.findViewById(R.id.show_analyze_tv);
        show_analyze_tv.setOnClickListener(view1 -> showAnswer());

        View question_share_cache_view = view.findViewById(R.id.question_share_cache_view);
        // Adds 45dp of bottom padding, converted to pixels for the screen density.
        question_share_cache_view.setPadding(0, 0, 0, DensityUtils.dip2px(getContext(), 45f));

        analyze_video_view.setOnClickListener(v -> {
            // Without a video the click does nothing.
            if (mQuestionInfo.homework.video != null) {
                String url = mQuestionInfo.homework.video.url;
                // A url already starting with "http" is used as is; any other url, such as one
                // beginning with //, gets "http:" put in front.
                if (!url.startsWith("http")) {
                    url = "http:" + mQuestionInfo.homework.video.url;
                }
                RouterNavigator.openTrialVideoPlayWithPosition(getActivity(), url,
                        mQuestionInfo.homework.video.name,
                        0, 0, 0);
            }
        });
        // The listener is passed on only here, so calling setOnEventListener after the view exists
        // does not reach faq_view.
        faq_view.setOnEventListener(mOnEventListener);

        // Mode 1 asks for the show-analyze button, but showOrHideAnalyzeView acts only for qtype 1
        // and 2.
        if (mQuestionInfo.showAnalyzeMode == 1) {
            showOrHideAnalyzeView(true);
        }

        questionOptionView.setOnOptionSelectedListener(onOptionSelectedListener);
        initData();
        mQuestionViewPresenter = new UserQuestionLogPresenter(mCompositeSubscription, new UserQuestionLogCallback() {
            @Override
            public void onSaveUserQuestionLog(boolean isSuccess) {

            }

            @Override
            public void onGetUserQuestionLog(boolean isSuccess, List<UserQuestionLog> userQuestionLogs) {
                // Only the first returned log is used: status 1 sets the analysis feedback view to
                // true and any other status to false; a failed or empty result leaves it
                // untouched.
                if (isSuccess && userQuestionLogs != null && userQuestionLogs.size() > 0) {
                    UserQuestionLog log = userQuestionLogs.get(0);
                    analyze_view.setAnalyzeKdView(log.status == 1 ? true : false);
                }
            }
        });
    }

    private void initData() {
        refreshPageView();
        Homework.Topic topic = mQuestionInfo.homework.topicList.get(topicIndex);

        /* 习题文本内容 */
        if (topic.contentProxy == null) {
            // The proxy is cached on the topic, so showing the same topic again reuses it and only
            // attaches it to the new text view.
            topic.contentProxy = new CSProContentProxy(topic.content);
        }
        ((CSProContentProxy) topic.contentProxy).attachView(questionText);
        // 设置选项，刷新对应的题型UI
        questionOptionView.setOptions(topic, topic.qtype);

        // An unanswered topic shows analysis only if the topic sets isShowAnalyze; an answered one
        // always does. visible is passed on as the options' analyzed flag.
        if (!mQuestionInfo.answered) {
            showTopicnalyze(mQuestionInfo.visible);
        } else {
            showAnalyze(mQuestionInfo.visible);
        }


    }

    private void refreshPageView() {
        // Returns quietly when the header views are not bound yet, e.g. before onCreateView.
        if (mQuestionTypeView == null || mQuestionIndexView == null) return;

        Homework.Topic topic = mQuestionInfo.homework.topicList.get(topicIndex);

        // 1. 题号
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(String.valueOf(topicIndex + 1));
        int color = Color.parseColor("#5A82FF");
        // len2 marks where the current number ends, so only that part gets the accent color:
        // topicIndex 2 of 5 topics gives "3 / 5", with "3" in #5A82FF and " / 5" in #2A2C34.
        int len2 = spannableStringBuilder.length();
        int mTopicCount = mQuestionInfo.homework.topicList.size();
        spannableStringBuilder.append(" / " + mTopicCount);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), 0, len2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2A2C34")), len2,
                spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mQuestionIndexView.setText(spannableStringBuilder);

        // 2. 题型
        String aTypeName = AnswerChecker.getQuestionTypeName(topic.qtype);
        if (!TextUtils.isEmpty(aTypeName)) {
            mQuestionTypeView.setText("[" + aTypeName + "]");
            mQuestionTypeView.setVisibility(View.VISIBLE);
        } else {
            mQuestionTypeView.setVisibility(View.GONE);
        }
    }


    private void analyzeView(boolean visible) {
        // The button is hidden because the analysis it would reveal is now on screen.
        show_analyze_tv.setVisibility(View.GONE);
        Homework.Topic topic = mQuestionInfo.homework.topicList.get(topicIndex);
        // 通知选项已结算
        questionOptionView.setAnalyzed(mQuestionInfo.answered, visible);

        analyze_view.setVisibility(View.VISIBLE);
        faq_view.setVisibility(View.VISIBLE);
        analyze_view.setOnViewClickListener(this);
        answer_view.setOnViewClickListener(this);
        // qtype picks the panels: 6 hides options and the answer list and shows the case answer
        // for the whole homework; 4 shows the answer list instead of options; 5 keeps options
        // without an answer list; 1, 2, 3 and any other value show the answer list and leave the
        // options' visibility as it is.
        switch (topic.qtype) {
            case 6:// 案例分析
                questionOptionView.setVisibility(View.GONE);
                answer_view.setVisibility(View.GONE);
                answer_divider.setVisibility(View.GONE);
                analyze_view.setCaseQuestionAnswer(mQuestionInfo.homework);
                break;
            case 4://填空题
                questionOptionView.setVisibility(View.GONE);
                answer_view.setVisibility(View.VISIBLE);
                answer_divider.setVisibility(View.VISIBLE);
                answer_view.setAnswer(topic, mQuestionInfo.homework.id);// 习题答案列表
                analyze_view.setAnalyze(mQuestionInfo.homework, topic);
                break;
            case 5://判断题
                questionOptionView.setVisibility(View.VISIBLE);
                answer_view.setVisibility(View.GONE);
                answer_divider.setVisibility(View.VISIBLE);
                analyze_view.setAnalyze(mQuestionInfo.homework, topic);
                break;
            case 1:
            case 2:
            case 3:
            default:
                answer_view.setVisibility(View.VISIBLE);
                answer_divider.setVisibility(View.VISIBLE);
                answer_view.setAnswer(topic, mQuestionInfo.homework.id);// 习题答案列表
                analyze_view.setAnalyze(mQuestionInfo.homework, topic);
                break;
        }
        // 视频解析
        Homework.HomeworkVideo homeworkVideo = mQuestionInfo.homework.video;
        // The video entry is only ever turned on here, never hidden, and it needs a non-empty url.
        if (homeworkVideo != null && !TextUtils.isEmpty(homeworkVideo.url)) {
            analyze_video_parent_view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onYesOrNo(boolean yesOrNo) {
        // Builds a one-item JSON array by hand, e.g. question 88 with yes gives
        // [{"questionId":88,"status":1}]; it relies on the presenter created in initView.
        String logStr = "[{\"questionId\":" + mQuestionInfo.homework.id + ",\"status\":" + (yesOrNo ? 1 : 0) + "}]";
        mQuestionViewPresenter.saveUserQuestionLog(logStr);
    }

    @Override
    public void onRectifyQuestionClick(long questionId) {
        // Records a stat event, then opens the correction screen with the stored qbug ids and the
        // id the view passed in.
        StatAgent2.onEvent(getContext(), "TestAnalysis_clickErrorCorrection");
        CommitQBugActivity.start(getActivity(), mQuestionInfo.qbugCourseId, mQuestionInfo.qbugQuestionId, questionId);
    }

    @Override
    public void onShareToFriendClick(long paperId) {

    }

    public void setOnEventListener(QuestionFAQView.onEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    public void saveUserAnswer() {
        // Any null along the chain skips saving; otherwise the topic's userAnswer is replaced with
        // a fresh snapshot of the selected options. This still reads the option view, so it must
        // run after the view exists.
        if (mQuestionInfo != null) {
            if (mQuestionInfo.homework != null) {
                if (mQuestionInfo.homework.topicList != null) {
                    mQuestionInfo.homework.topicList.get(topicIndex).userAnswer = getUserAnswer();
                }
            }
        }
    }

    /**
     * 根据当前选中的选项构造用户答案
     */
    private HomeworkAnswer getUserAnswer() {
        Homework.Topic topic = mQuestionInfo.homework.topicList.get(topicIndex);
        HomeworkAnswer userAnswer = new HomeworkAnswer();
        // The selected answers are copied into a new list, so later selection changes do not alter
        // the stored answer.
        userAnswer.answer = new ArrayList<String>();
        userAnswer.answer.addAll(questionOptionView.getAnswers());
        userAnswer.topicId = topic.id;
        userAnswer.questionId = topic.qId;
        return userAnswer;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public void setQuestionInfo(QuestionInfo questionInfo) {
        this.mQuestionInfo = questionInfo;
    }

    public void showOrHideAnalyzeView(boolean visible) {
        Homework.Topic topic = mQuestionInfo.homework.topicList.get(topicIndex);
        // Before the view exists the button is null and nothing changes; only qtype 1 and 2 are
        // handled, and other types keep the current visibility.
        if (show_analyze_tv != null) {
            switch (topic.qtype) {
                case 1:
                case 2:
                    // 仅未做题时显示
                    boolean show = visible && !mQuestionInfo.answered;
                    show_analyze_tv.setVisibility(show ? View.VISIBLE : View.GONE);
                    // The button is enabled only when at least one option is selected at the time
                    // of this call.
                    show_analyze_tv.setEnabled(questionOptionView.getAnswers().size() > 0);
                    break;
            }
        }
    }

    /**
     * 题目设置了显示解析时展示解析
     */
    public void showTopicnalyze(boolean show) {
        Homework.Topic topic = mQuestionInfo.homework.topicList.get(topicIndex);
        if (topic != null && topic.isShowAnalyze) {
            analyzeView(show);
        }
    }

    public void showAnalyze(boolean show) {
        if (mQuestionInfo != null && mQuestionInfo.answered) {
            analyzeView(show);
        }
    }

    private void showAnswer() {

        // answered must be set first, since showAnalyze otherwise returns early; false goes to the
        // option view as its visible flag.
        mQuestionInfo.answered = true;
        showAnalyze(false);
        // 自动跳转下一题
        final Homework.Topic topic = mQuestionInfo.homework.topicList.get(topicIndex);

        AnswerDetail answerDetail = topic.answerDetail;
        QuestionAnswerDetail questionAnswerDetail = topic.questionAnswerDetail;
        //---答案列表answer
        String answer = topic.answerOption;
        // Commas are removed, so "A,C" becomes "AC", and the result is then passed through
        // AnswerChecker.sortChars before the comparison.
        answer = answer.replaceAll(",", "");
        answer = AnswerChecker.sortChars(answer);
        //---- 用户的答案
        String userAnswerString = "未作答";
        // The user's answer comes from the local selection first, then the server answerDetail,
        // then questionAnswerDetail.answerStr, and otherwise falls back to the "未作答" placeholder.
        if (topic.userAnswer != null && topic.userAnswer.answer != null && topic.userAnswer.answer.size() > 0) {
            userAnswerString = AnswerChecker.joinAnswers(topic.userAnswer.answer);
        } else if (answerDetail != null && answerDetail.answer != null && answerDetail.answer.size() > 0) {
            userAnswerString = AnswerChecker.joinAnswers(answerDetail.answer);
        } else if (questionAnswerDetail != null && !TextUtils.isEmpty(questionAnswerDetail.answerStr)) {
            userAnswerString = questionAnswerDetail.answerStr;
        }

        // Advances only when a listener is set and the strings match exactly, so the result
        // depends on joinAnswers producing the same format as the normalized correct answer; a
        // wrong answer stays on this page.
        if (onAnswerListener != null && answer.equals(userAnswerString)) {
            onAnswerListener.onNextPage();
        }
    }

    public void setOnAnswerListener(QuestionViewFragment.OnAnswerListener onAnswerListener) {
        this.onAnswerListener = onAnswerListener;
    }

    public void setOnOptionSelectedListener(QuestionOptionView.OnOptionSelectedListener onOptionSelectedListener) {
        this.onOptionSelectedListener = onOptionSelectedListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops what Bridge stored for this fragment once it is destroyed.
        Bridge.clear(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the state to Bridge, which onCreate reads back through restoreInstanceState.
        Bridge.saveInstanceState(this, outState);
    }

    public void setTopicIndex(int topicIndex) {
        this.topicIndex = topicIndex;
    }


}
