/*
 * Runs a paged homework-answering screen: each entry of `questions` is shown as one
 * QuestionViewFragment in a ViewPager, and answers live on each topic's `userAnswer`. onCreate
 * reads the intent extras, builds the views and timer, registers a receiver, and calls
 * loadQuestions. Questions arrive either from a saved local record (restoreFromRecord) or through
 * onHomeworkLoaded, and both paths end in refreshUi. `currentPosition` is the shared cursor: the
 * page-change listener updates it, and answer saving, analysis and deletion all act on it.
 * Submission goes submitHomework → doSubmit → the abstract submitAnswers; leaving goes through
 * handleExit, which may save the question list to the local database through createRecord.
 */
package com.zaltenex.newclass.studycenter.homework.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import base.common.android.util.network.NetworkStateUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.faq.entity.HomeWorkListDialogItemBean;
import com.velrono.data.server.response.HomeworkListRes;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.zaltenex.newclass.cache.DataLoader;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.studycenter.homework.widget.HomeworkCardWindow;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionOptionView;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionSettingWindow;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;
import com.zaltenex.newclass.studycenter.practice.ElapsedTimer;
import com.zaltenex.newclass.studycenter.practice.StudyLogRecorder;
import com.zaltenex.newclass.studycenter.practice.StudyRecorder;
import com.zaltenex.newclass.studycenter.report.QuestionFavoriteView;
import com.zaltenex.newclass.studycenter.report.QuestionPresenterImpl;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.platform.model.SelectableItem;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.StatusBarHelper;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.CommonListDialog;
import com.lorlanex.android.studycenter.R;
import com.umeng.socialize.UMShareAPI;
import com.yy.android.educommon.log.Logger;
import com.yy.android.educommon.widget.GuideController;
import com.yy.android.educommon.widget.GuideManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 支持答题专用的Activity基类
 * 处理答题的ViewPager、QuestionViewFragment
 */

public abstract class BaseQuestionActivity extends AppBasePermissionActivity implements
        View.OnClickListener, QuestionFavoriteView, QuestionOptionView.OnOptionSelectedListener,
        QuestionViewFragment.ScreenOrientationChangeListener {

    /**
     * The options a choice dialog can offer. The public field `name` holds the Chinese label shown
     * to the user, which is separate from the enum's own name() method that returns the constant
     * identifier.
     */
    public enum DialogOption {
        Continue("继续做题"),
        Wrong_Homework("只做错题"),
        New("重做一遍"),
        Analyze("查看全部解析"),
        Cancel("取消"),
        See_Unfinished_Homework("查看未做题目"),
        Submit("继续提交"),
        Close("关闭");

        public String name;

        private DialogOption(String name) {
            this.name = name;
        }
    }

    // -- 业务属性 --
    // 试卷标题
    protected String title;
    // 试卷来源类型
    protected int sourceType;
    // 任务ID
    protected int taskId;
    // 任务类型
    protected int taskType;
    // 试卷类型
    protected int questionType;
    // 当前显示的复合题索引
    protected int currentPosition;
    // 复合题Id组
    protected int groupId;
    // 试题Id列表
    protected ArrayList<Long> questionIds;
    // 课程ID
    protected int lessonId;
    // 最近看到的视频段落
    protected long recentParagraphId;
    // 班级ID
    protected long classId;
    // -- 业务属性 end --
    //作业ID
    protected int paperId;

    // 收集列表, 标志是否已收集过
    protected HashMap<Long, Boolean> collectMap;

    // 商品ID
    protected int goodsId = -1;
    /** The id of the source the questions come from, sent with collection calls (0: none). */
    protected long sourceId;
    /**
     * Back button; onClick routes it to handleExit.
     */
    protected TextView leftText;
    /**
     * Submit or next button. It may be absent from a layout, so every use checks for null, and it
     * is hidden whenever analysis mode is active.
     */
    protected TextView rightText;

    protected TextView titleText;
    /**
     * Enabled only while analyzeMode is 1; see setAnalyzeState.
     */
    protected TextView analyzeText;
    /**
     * Read only by applyStatusBarOffset, which does nothing while this is null.
     */
    protected View titleView;

    protected ArrayList<QuestionInfo> questionBeans;
    /**
     * Copied into each QuestionInfo by onHomeworkLoaded, but only when it is positive.
     */
    protected long productId;

    protected ViewPager viewPager;

    /**
     * The empty or error panel. Tapping it calls showErrorPage again.
     */
    protected View noDataView;
    protected TextView errorDescText;

    /**
     * Looks up live fragments by position through getFragment, so the activity can reach the
     * fragment currently on screen.
     */
    protected QuestionPagerAdapter pagerAdapter;
    /**
     * Read from the "type" extra. When it is 1, the adapter reports POSITION_NONE for every page,
     * so each notifyDataSetChanged rebuilds all pages.
     */
    protected int type;
    //窗口
    protected QuestionSettingWindow settingWindow;

    // -- 传递参数 --
    // 打开方式
    protected int openType;
    // 是否答案解析状态
    protected int analyzeMode;
    // 是否沉浸式状态栏
    protected boolean immersiveMode = false;

    /**
     * Handles favorites and wrong-question deletion. Its results come back through the
     * QuestionFavoriteView callbacks that this activity implements.
     */
    protected QuestionPresenterImpl presenter;
    /**
     * When true, handleExit finishes at once without asking anything.
     */
    protected boolean finishing = false;

    /**
     * Counts answering time. It is created with a 1 s interval in onCreate, started by refreshUi,
     * startAnswering and onResume, and stopped by onStop, pauseSession and onDestroy.
     */
    protected ElapsedTimer timer;

    // -- 数据属性 end --

    // 试题记录者
    protected StudyRecorder recorder;

    /**
     * Has the same effect as type == 1 in getItemPosition: all pages are rebuilt on the next data
     * change.
     */
    protected boolean needReload = false;

    /**
     * Pushed into every QuestionInfo by refreshAnalyzeState and createQuestionFragment.
     */
    protected boolean analyzeEnabled = false;

    /**
     * 试卷明细数据
     * 数组的索引与ViewPager的索引相对应
     */
    protected ArrayList<QuestionInfo> questions = new ArrayList<>();

    // 记录使用时长
    public long startTime, submitTime, lastTime;

    protected int courseId;

    /**
     * The answer-card popup; its user actions arrive through selectListener.
     */
    protected HomeworkCardWindow cardWindow;

    protected Homework.Topic currentTopic;

    protected int tempIndex;

    // 恢复记录中已用的时长（毫秒）
    protected long usedTimeOffset = 0L;

    /**
     * Picking a card entry only moves the pager; the pager's page-change listener then updates
     * currentPosition and records the question being left.
     */
    protected HomeworkCardWindow.OnHomeworkSelectListener selectListener = new HomeworkCardWindow.OnHomeworkSelectListener() {
        @Override
        public void OnHomeworkSelect(int position) {
            viewPager.setCurrentItem(position);
        }

        @Override
        public void onCheckChange(boolean isCheck) {
            onAnalyzeCheckChanged(isCheck);
        }

        @Override
        public void onSubmitClick() {
            submitHomework();
        }
    };

    /**
     * Hook for the card window's analysis checkbox; it does nothing by default.
     */
    protected void onAnalyzeCheckChanged(boolean isCheck) {

    }

    /**
     * Set on every fragment by createQuestionFragment. A fragment's "next page" request advances
     * the pager, and loaded-question events are ignored here.
     */
    protected QuestionViewFragment.OnAnswerListener answerListener = new QuestionViewFragment.OnAnswerListener() {
        @Override
        public void onNextPage() {
            goToNextPage();
        }

        @Override
        public void onLoadedQuestion(QuestionInfo question) {
        }
    };

    /**
     * In landscape (true), sets the fullscreen flag; on immersive devices it also lays content
     * under the status bar and, from API 23, makes the status bar transparent. In portrait
     * (false), it reverses this: immersive devices get system-bar drawing back, visible system UI
     * and an opaque black status bar from API 23, while other devices only lose FLAG_FULLSCREEN
     * through the window attributes. Both portrait branches end by clearing FLAG_LAYOUT_NO_LIMITS.
     */
    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (immersiveMode) {
                View mDecorView = getWindow().getDecorView();
                int uiOptions = mDecorView.getSystemUiVisibility();
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                mDecorView.setSystemUiVisibility(uiOptions);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().setStatusBarColor(0x00000000);
                }
            }
        } else {
            if (immersiveMode) {
                View mDecorView = getWindow().getDecorView();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    getWindow().setStatusBarColor(0xFF000000);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                final WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
            }

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private void initTimer() {
        timer = new ElapsedTimer();
        timer.setIntervalMillis(1000L);
    }

    /**
     * Picks the id that identifies what the questions belong to. Source types 1 and 2 try the
     * paragraph, then the task, then the lesson. Types 3 and 6 try the paragraph, then the task,
     * then the class. Types 4, 5 and 7 use paperId, and any other type gives 0. For example,
     * sourceType 1 with no paragraph and taskId 12 returns 12.
     */
    protected long getBusinessId() {
        if (sourceType == 2 || sourceType == 1) {
            if (recentParagraphId > 0) {
                return recentParagraphId;
            } else if (taskId > 0) {
                return taskId;
            } else {
                return lessonId;
            }
        } else if (sourceType == 3
                || sourceType == 6) {
            if (recentParagraphId > 0) {
                return recentParagraphId;
            } else if (taskId > 0) {
                return taskId;
            } else {
                return classId;
            }
        } else if (sourceType == 4
                || sourceType == 5
                || sourceType == 6
                || sourceType == 7) {
            return paperId;
        }
        return 0;
    }

    /**
     * 如果用户没有作答，提交空答案给服务器
     *
     * @return
     */
    public List<HomeworkAnswer> getAllUserAnswers() {
        List<HomeworkAnswer> list = new ArrayList<>(1);
        for (int positon = 0; positon < questions.size(); positon++) {
            QuestionInfo question = questions.get(positon);
            for (Homework.Topic topic : question.homework.topicList) {
                if (topic == null) {
                    continue;
                }
                if (topic.userAnswer == null || topic.userAnswer
                        .answer.size() <= 0) {
                    HomeworkAnswer homeworkAnswer = new HomeworkAnswer();
                    homeworkAnswer.answer = new ArrayList<>();
                    homeworkAnswer.answer.add("");
                    homeworkAnswer.topicId = topic.id;
                    homeworkAnswer.questionId = topic.qId;
                    topic.userAnswer = homeworkAnswer;
                    list.add(topic.userAnswer);
                } else {
                    list.add(topic.userAnswer);
                }
            }
        }
        return list;
    }

    /**
     * Returns {unfinished count, index of the first unfinished question}; the index is -1 when
     * none is unfinished. Only qType 0–6 are checked. For qType 6 every topic must carry an
     * answer. For qType 4 the first topic's answer count must also equal its option count when
     * options exist, so 4 options with 2 answers is unfinished. Other types only need the first
     * topic to have an answer. For example, [type 1 answered, type 6 with one empty subtopic, type
     * 2 empty] gives {2, 1}.
     */
    public int[] getUnfinishedInfo() {
        int num = 0;
        int firstIndex = -1;
        if (questions != null) {
            for (int i = 0; i < questions.size(); i++) {
                QuestionInfo questionBean = questions.get(i);
                if ((questionBean.qType == 0) ||
                        (questionBean.qType == 1) ||
                        (questionBean.qType == 2) ||
                        (questionBean.qType == 3) ||
                        (questionBean.qType == 4) ||
                        (questionBean.qType == 5) ||
                        (questionBean.qType == 6)) {
                    if (questionBean.qType == 6) {
                        List<Homework.Topic> topicList = questionBean.homework.topicList;
                        boolean yet = true;
                        for (Homework.Topic topic : topicList) {
                            // Finding one null or unanswered topic is enough to mark the whole
                            // compound question unfinished.
                            if (topic == null || topic.userAnswer == null || topic.userAnswer.answer == null || topic.userAnswer.answer.size() == 0) {
                                yet = false;
                                break;
                            }
                        }
                        if (yet) {
                            continue;
                        } else if (firstIndex == -1) {
                            firstIndex = i;
                        }
                    } else {
                        Homework.Topic t = (Homework.Topic) questionBean.homework.topicList.get(0);
                        if (questionBean.qType == 4) { // 多选判断各选项数量
                            if ((t == null || t.userAnswer == null || t.userAnswer.answer == null || t.userAnswer.answer.size() == 0) ||
                                    (t.optionList != null && t.optionList.size() != t.userAnswer.answer.size())) {
                                // 说明没选（选项没填完）
                                if (firstIndex == -1) {
                                    firstIndex = i;
                                }
                            } else {
                                // 说明全选
                                continue;
                            }
                        } else if (t == null || t.userAnswer == null || t.userAnswer.answer == null ||
                                t.userAnswer.answer.size() == 0) {
                            if (firstIndex == -1) {
                                firstIndex = i;
                            }
                        } else {
                            continue;
                        }
                    }

                    // Reached only by unfinished questions, because every finished branch above
                    // uses continue.
                    num++;
                }
            }
        }

        return new int[]{num, firstIndex};
    }


    /**
     * 获得用户的作答情况
     *
     * @return
     */
    public List<HomeworkAnswer> getAnsweredList() {
        // Collects every non-null answer object, including ones whose answer list is empty.
        // submitHomework therefore treats a size of 0 as "no topic has any answer object at all",
        // meaning a blank paper.
        List<HomeworkAnswer> list = new ArrayList<>(1);
        for (int positon = 0; positon < questions.size(); positon++) {
            QuestionInfo question = questions.get(positon);
            for (int index = 0; index < question.homework.topicList.size(); index++) {
                Homework.Topic topic = question.homework.topicList.get(index);
                if (topic == null) {
                    continue;
                }
                HomeworkAnswer answer = topic.userAnswer;
                if (answer != null) {
                    list.add(answer);
                }
            }
        }
        return list;
    }

    /**
     * Each missing extra falls back to the default given here. questionIds may stay null, in which
     * case getQuestionIds rebuilds it from the loaded questions.
     */
    protected void readIntentExtras() {
        sourceType = getIntent().getIntExtra("sourceType", 1);
        title = getIntent().getStringExtra("title");
        openType = getIntent().getIntExtra("openType", 1);
        questionType = getIntent().getIntExtra("questionType", 1);
        taskId = getIntent().getIntExtra("taskId", 0);
        taskType = getIntent().getIntExtra("taskType", 0);
        groupId = getIntent().getIntExtra("groupId", 0);
        questionIds = (ArrayList<Long>) getIntent().getSerializableExtra("questionIds");
        lessonId = getIntent().getIntExtra("lessonId", 0);
        courseId = getIntent().getIntExtra("courseId", 0);
        recentParagraphId = getIntent().getLongExtra("recentShowParagraphId", 0L);
        classId = getIntent().getIntExtra("classId", 0);
        paperId = getIntent().getIntExtra("paperId", 0);
        goodsId = getIntent().getIntExtra("goodsId", -1);
        productId = getIntent().getLongExtra("productId", 0L);
        type = getIntent().getIntExtra("type", 0);
    }

    /**
     * The layout must contain middle_text, left_text, pager, rl_no_data and tv_error_page_desc;
     * right_text and text_analyze are optional. The method runs after readIntentExtras because the
     * card window's mode depends on openType.
     */
    protected void initViews() {
        titleText = findViewById(R.id.middle_text);
        leftText = findViewById(R.id.left_text);
        rightText = findViewById(R.id.right_text);
        analyzeText = findViewById(R.id.text_analyze);
        leftText.setOnClickListener(this);
        if (rightText != null) {
            rightText.setOnClickListener(this);
        }

        cardWindow = new HomeworkCardWindow(this);
        cardWindow.setIsAnalyzeView(openType == 2,
                analyzeMode);
        cardWindow.setOnHomeworkSelectListener(selectListener);

        viewPager = findViewById(R.id.pager);
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        noDataView = findViewById(R.id.rl_no_data);
        errorDescText = findViewById(R.id.tv_error_page_desc);
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showErrorPage();
            }
        });
    }

    /**
     * Stops at the first non-empty answer it finds. A compound question (qType 6) is checked topic
     * by topic, while any other question only checks its first topic.
     */
    public boolean hasAnyAnswer() {
        for (int i = 0; i < questions.size(); i++) {
            QuestionInfo questionBean = questions.get(i);
            if (questionBean.qType == 6) {
                //复合题，遍历所有小题
                List<Homework.Topic> topicList = questionBean.homework.topicList;
                for (Homework.Topic topic : topicList) {
                    if (topic != null && topic.userAnswer != null &&
                            topic.userAnswer.answer != null && topic.userAnswer.answer.size() > 0) {
                        return true;
                    }
                }
            } else {
                //带有作答的不是复合题，简单题
                Homework.Topic t = (Homework.Topic) questionBean.homework.topicList.get(0);
                if (t != null && t.userAnswer != null && t.userAnswer.answer != null
                        && t.userAnswer.answer.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the pager is on the final entry, for example position 4 of 5 questions. It is also
     * true when questions is null.
     */
    protected boolean isLastQuestion() {
        return questions == null || currentPosition + 1 == questions.size();
    }

    /**
     * Open type 4 resumes from the locally saved record. Every other open type goes straight to
     * showErrorPage, which the concrete activity implements.
     */
    protected void loadQuestions() {
        // 继续做题时恢复本地记录
        if (openType == 4) {
            loadSavedRecord();
        } else {
            showErrorPage();
        }
    }

    protected void goToNextPage() {
        if (!isLastQuestion()) { // 最后一题，不可以往下一页跳了
            if (viewPager != null) {
                // currentPosition is not changed here; the page-change listener updates it once
                // the pager switches.
                viewPager.setCurrentItem(currentPosition + 1);
            }
        }
    }

    /**
     * The video is paused before currentPosition moves, because getFragment looks pages up by
     * position and the old value still points at the page being left. After that come the
     * onPageUpdated hook and the recording of the old question.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            int oldPosition = currentPosition;
            QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(oldPosition);
            if (fragment != null) { // 离开暂停
                fragment.onPauseVideo();
            }
            currentPosition = position;
            onPageUpdated();
            onQuestionPageChanged(oldPosition, position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    };

    /**
     * Hook run after a page change, after refreshUi, and after a question is deleted.
     */
    protected void onPageUpdated() {
    }

    /**
     * 当作答更新
     */
    protected void onAnswerUpdated() {
        // By default, the answer of the fragment on screen is saved whenever handleBroadcast
        // applies an updated answer.
        saveUserAnswer();
    }

    /**
     * The choice between add and remove comes from collectMap, which this class fills only in
     * onHomeworkLoaded.
     */
    protected void toggleCollect() {
        long questionId = getCurrentQuestionId();
        if (isCollected(questionId)) {
            // 取消收藏
            presenter.removeFavorite(questionId);
        } else {
            // 开始收藏
            presenter.addFavorite(questionId);
        }
    }

    /**
     * Does nothing for an out-of-range position or a question without topics. Otherwise it deletes
     * the wrong-question entry for the question id and its first topic's id, and success arrives
     * in onDeleteSucceeded.
     */
    protected void loadQuestionAnalysis() {
        if (questions != null &&
                questions.size() > 0 &&
                currentPosition >= 0 &&
                currentPosition < questions.size()) {
            QuestionInfo questionInfo = questions.get(currentPosition);
            if (questionInfo == null ||
                    questionInfo.homework == null ||
                    questionInfo.homework.topicList == null ||
                    questionInfo.homework.topicList.size() <= 0) {
                return;
            }
            //点击查看解析 删除错题
            presenter.deleteWrongQuestion(questionInfo.homework.id, questionInfo.homework.topicList.get(0).id);
        }
    }

    /**
     * Chooses how to leave. Analysis mode or `finishing` closes at once. Otherwise: if nothing is
     * finished (unfinished count equals size) it closes; if the exit dialog is enabled and
     * questionType is 1, the save/quit dialog appears; if some questions are unfinished, a confirm
     * dialog appears; if all are done it closes. For example, 10 questions with 3 unfinished and
     * questionType 2 gives showFinishDialog.
     */
    protected void handleExit() {
        if (openType != 2 &&
                !finishing) {
            int unfinishedCount = getUnfinishedInfo()[0];
            if (questions.size() == unfinishedCount) {
                finish();
                onExit();
            } else if (shouldShowExitDialog() && questionType == 1) {
                showExitDialog();
            } else if (unfinishedCount > 0) {
                showFinishDialog();
            } else {
                finish();
                onExit();
            }
        } else {
            finish();
            onExit();
        }
    }

    protected void showEmptyView() {
        noDataView.setVisibility(View.VISIBLE);
        errorDescText.setText("暂无相关作业");
    }

    /**
     * Call this after `questions` has been replaced. When the pager is already at currentPosition,
     * setCurrentItem fires no page-selected event, so onPageUpdated is called directly here.
     * Papers opened for viewing analysis (openType 2) switch to analysis mode at once, and the
     * timer starts.
     */
    protected void refreshUi() {
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentPosition);
        onPageUpdated();
        showGuide();

        if (openType == 2) { // 查看解析的试卷直接展示
            showAnalyzeMode();
        }

        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Answering starts at the record's saved place, or at the first question without one; the
     * timer runs from then on.
     */
    protected void startAnswering(DBQuestionRecord record, boolean resume) {
        // A null record, or resume false, starts at position 0. Otherwise the record's safe last
        // position is used.
        currentPosition = record != null && resume ? record.getSafeLastPosition() : 0;
        viewPager.setCurrentItem(currentPosition);
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Toast text meaning "submission failed, please retry".
     */
    public void showSubmitFailed() {
        ToastUtil.showSimpleMessage(this, "提交失败，请重试");
    }

    /**
     * questionType 4 gets the paragraph-homework title and every other type gets the after-class
     * homework title. INVISIBLE keeps the submit button's space in the bar while it is hidden.
     */
    protected void initTitle() {
        if (questionType == 4) {
            titleText.setText("段落作业");
        } else {
            titleText.setText("课后作业");
        }
        if (rightText != null) {
            rightText.setVisibility(
                    openType == 2 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Runs after loadQuestionAnalysis deleted a wrong question. The event is posted, then the
     * current entry is removed from both the list and the adapter. If no question is left the page
     * closes; otherwise the fragment now found at currentPosition, if any, gets the new total and
     * refreshes its title.
     */
    @Override
    public void onDeleteSucceeded() {
        ToastUtil.showSimpleMessage(this, "删除错题成功");
        if (CollectionUtils.isEmpty(questions) || questions.size() <= 0) {
            return;
        }
        de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.CSPRO_ON_QUESTION_DEL_ERROR_SUCCESS));
        // The list entry has to go before removeFragment, because that call runs
        // notifyDataSetChanged, which reads the count from `questions`.
        questions.remove(currentPosition);
        pagerAdapter.removeFragment(currentPosition);
        if (questions.size() == 0) {
            finish();
            onExit();
        } else { // 通知当前页面更新题目
            onPageUpdated();
            QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(currentPosition);
            if (fragment != null) {
                fragment.setMaxQuestionIndex(questions.size());
                fragment.refresTitle();
            }
        }
    }

    /**
     * Does nothing when the current page has no live fragment.
     */
    protected void saveUserAnswer() {
        QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(currentPosition);
        if (fragment != null) {
            fragment.saveUserAnswer();
        }
    }

    /**
     * Called after deleteRecord finishes, whether or not the deletion succeeded.
     */
    public static interface DeleteCallback {
        public void onDelete();
    }

    /**
     * On a new thread: serializes `questions` with Gson, skipping the contentProxy and
     * analysisContentProxy fields, and stores it in the record from createRecord together with the
     * user id, the pager position and the used time in seconds. For example, 95,500 ms elapsed
     * plus a 30,000 ms offset is stored as 125. On success it broadcasts the lessonId and closes
     * the page; on failure it shows a toast and the page stays open.
     */
    protected void saveRecord() {
        Observable<Boolean> deleteObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    Gson gson = new GsonBuilder()
                            .setExclusionStrategies(new ExclusionStrategy() {
                                @Override
                                public boolean shouldSkipField(FieldAttributes f) {
                                    return f.getName().equals("contentProxy") | f.getName().equals("analysisContentProxy");
                                }

                                @Override
                                public boolean shouldSkipClass(Class<?> clazz) {
                                    return false;
                                }
                            })
                            .create();
                    String itemJson = gson.toJson(questions);
                    DBQuestionRecord record = createRecord();
                    if (record != null) {
                        record.setUserId(AccountHelper.getUserId());
                        record.setRecordJson(itemJson);
                        record.setLastPosition(viewPager.getCurrentItem());
                        if (timer != null) {
                            record.setUsetime((int) ((timer.getElapsedMillis() + usedTimeOffset) / 1000));
                        }
                    }
                    DataApiFactory.getInstance().getLocalDbApi().saveQuestionRecord(record);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
        // The first subscribeOn runs the database work on a new thread. The later
        // subscribeOn(main) only decides where doOnSubscribe runs, so the loading dialog is shown
        // on the main thread, and observeOn delivers the results there too.
        mCompositeSubscription.add(deleteObservable
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {
                            LoadingDialogUtils.showLoading(BaseQuestionActivity.this);
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        Intent intent = new Intent("action_save_quetion_record");
                        intent.putExtra("lessonId", lessonId);
                        sendBroadcast(intent);
                        finish();
                        onExit();
                    }

                    @Override
                    public void onCompleted() {
                        // onNext has already finished the activity by now; this only closes the
                        // loading dialog.
                        LoadingDialogUtils.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.dismissLoading();
                        ToastUtil.showError(BaseQuestionActivity.this, "保存失败");
                    }
                })
        );
    }

    /**
     * Deletes the local record that matches createRecord on a new thread. The callback runs on
     * success and on error alike, so a caller's exit goes on even if the deletion fails.
     * showLoading controls only the progress dialog.
     */
    protected void deleteRecord(final DeleteCallback callback, final boolean showLoading) {
        Observable<Boolean> deleteObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    DataApiFactory.getInstance().getLocalDbApi().deleteQuestionRecord(createRecord());
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
        mCompositeSubscription.add(deleteObservable
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive() && showLoading) {
                            LoadingDialogUtils.showLoading(BaseQuestionActivity.this);
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        if (callback != null) {
                            callback.onDelete();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.dismissLoading();
                        if (callback != null) {
                            callback.onDelete();
                        }
                    }
                })
        );
    }

    /**
     * Switches the whole paper to analysis mode for good: openType becomes 2, so handleExit closes
     * directly afterwards and page changes are no longer recorded. Every question is marked
     * answered. Only fragments that already exist are told to show their analysis; the rest carry
     * just the flag on their QuestionInfo.
     */
    protected void showAnalyzeMode() {
        if (rightText != null) {
            rightText.setVisibility(View.INVISIBLE);
        }
        openType = 2;

        cardWindow.setIsAnalyzeView(openType == 2,
                analyzeMode);

        for (int i = 0; i < questions.size(); i++) {
            QuestionInfo info = questions.get(i);
            info.answered = true;
            QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(i);
            if (fragment != null) {
                fragment.getQuestionInfo().answered = true;
                fragment.showAnalyze();
            }
        }
    }

    /**
     * The answered flag is set both on the list entry and on the QuestionInfo the current fragment
     * returns, and then only that fragment shows its analysis.
     */
    protected void showAnalyzeCurrent() {
        if (questions.size() > 0 && currentPosition < questions.size()) {
            QuestionInfo info = questions.get(currentPosition);
            info.answered = true;
        }
        QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(currentPosition);
        if (fragment != null) {
            fragment.getQuestionInfo().answered = true;
            fragment.showAnalyze(true);
        }
    }

    /**
     * Records the question being left, not the one arriving, and only outside analysis mode.
     */
    protected void onQuestionPageChanged(int oldPosition, int currentPosition) {
        if (openType != 2) { // 非解析模式记录观察的试题
            QuestionInfo question = getQuestion(oldPosition);
            if (question != null) {
                recorder.recordTopic(question.homework);
            }
        }
    }

    /**
     * 获取对应位置的试题
     *
     * @param position
     * @return
     */
    public QuestionInfo getQuestion(int position) {
        QuestionInfo question = null;
        if (questions.size() > 0 && position < questions.size()) {
            question = questions.get(position);
        }
        return question;
    }

    /**
     * Item 0 saves the record and exits. Item 1 deletes the record, broadcasts the same save
     * action without a lessonId, and exits. Item 2 only closes the dialog. A null dialog from
     * createListDialog skips the whole dialog.
     */
    protected void showExitDialog() {
        CommonListDialog dialog = createListDialog();
        if (dialog == null) {
            return;
        }
        dialog.setTitle(getDialogTitle());
        dialog.setMessage(getDialogMessage());
        dialog.setData(new HomeWorkListDialogItemBean[]{new HomeWorkListDialogItemBean(0, "保存并退出"),
                new HomeWorkListDialogItemBean(1, "直接退出"), new HomeWorkListDialogItemBean(2, "取消")});
        dialog.setOnItemClickListener(new CommonListDialog.ItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item, int position) {
                switch (position) {
                    case 0:
                        saveRecord();
                        break;
                    case 1:
                        deleteRecord(new DeleteCallback() {
                            @Override
                            public void onDelete() {
                                sendBroadcast(new Intent("action_save_quetion_record"));
                                exitPage();
                            }
                        }, true);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.showAtCenter();
    }

    protected String getDialogTitle() {
        return "提示";
    }

    protected String getDialogMessage() {
        return "您尚未完成全部题目，\n确定要退出吗";
    }

    @NotNull
    protected CommonListDialog createListDialog() {
        return new CommonListDialog(this);
    }

    /**
     * Defaults to true; shouldShowExitDialog delegates to it.
     */
    protected boolean isExitDialogEnabled() {
        return true;
    }

    /** Whether leaving with unfinished questions asks first; the pages override either name. */
    protected boolean shouldShowExitDialog() {
        return isExitDialogEnabled();
    }

    /**
     * An empty or null response shows the empty view. Otherwise it takes the favorite flags,
     * replaces the list with one QuestionInfo per homework that has topics, and copies each id
     * only when it is positive so defaults remain. Note that `position` receives qType, not the
     * list index. Outside analysis mode every topic's answer is cleared so answering starts blank,
     * while openType 2 keeps the server answers for display. If every homework is skipped,
     * refreshUi still runs with an empty list.
     */
    protected void onHomeworkLoaded(final HomeworkListRes res) {
        if (res == null || res.data == null || res.data.size() == 0) {
            showEmptyView();
            return;
        }
        collectMap = res.questionCollectResult;
        if (collectMap == null) {
            collectMap = new HashMap<Long, Boolean>();
        }
        questions.clear();
        for (Homework homework : res.data) {
            if (homework == null || homework.topicList == null || homework.topicList.size() <= 0) {
                continue;
            }
            QuestionInfo question = new QuestionInfo();
            question.homework = homework;
            // Both fields get the homework's qType.
            question.position = question.qType = question.homework.qType;
            question.answerTime = res.answerTime;
            if (lessonId > 0) {
                question.lessonId = lessonId;
            }
            if (courseId > 0) {
                question.courseId = courseId;
            }
            if (recentParagraphId > 0) {
                question.paragraphId = recentParagraphId;
            }
            if (goodsId > 0) {
                question.goodsId = goodsId;
            }
            if (productId > 0) {
                question.productId = productId;
            }
            if (paperId > 0) {
                question.paperId = paperId;
            }
            question.sourceTypeCode = getSourceTypeCode();
            question.businessId = getBusinessId();

            questions.add(question);
            for (Homework.Topic topic : homework.topicList) {
                if (topic != null && openType != 2) {
                    topic.userAnswer = null;
                }
            }
        }
        refreshUi();
    }

    /**
     * Confirming closes the page without saving, and cancelling only closes the dialog.
     * setCancelable(false) makes the user pick one of the two buttons.
     */
    protected void showFinishDialog() {
        CommonDialog dialog = new CommonDialog.Builder(this).build();
        if (dialog == null) {
            return;
        }
        dialog.setTitle(getDialogTitle());
        dialog.setMessage(getDialogMessage());
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确定");
        dialog.setRightButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog, int which) {
                finish();
                onExit();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Guards unregisterReceiver in onDestroy.
     */
    private boolean receiverRegistered = false;

    /**
     * Registered in onCreate for the question-finish and analysis actions; everything is forwarded
     * to handleBroadcast.
     */
    private BroadcastReceiver questionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleBroadcast(context, intent);
        }
    };

    /**
     * Hook run right after finish() on each exit path in this class.
     */
    protected void onExit() {

    }

    protected void exitPage() {
        finish();
        onExit();
    }

    protected void onReset() {

    }

    /**
     * Called by the setting window. analyzeCardId 1 means the analysis is shown, and that also
     * enables analyzeText. The new state is then pushed to every question and to every live
     * fragment.
     */
    protected void setAnalyzeState(int analyzeCardId, boolean isExt) {
        analyzeMode = analyzeCardId;
        analyzeEnabled = isExt;
        if (analyzeText != null) {
            analyzeText.setEnabled(analyzeCardId == 1);
        }
        refreshAnalyzeState();
    }

    /**
     * Shows the two-step guide once per install, tracked by a preference flag. The flag is set
     * before the post, so another refreshUi call made before the post runs finds it set and queues
     * no second guide.
     */
    protected void showGuide() {
        if (!PrefStore.getInstance().getBoolean("TAG_SHOW_HOMEWORK_GUIDE")) {
            if (isFinishing()) {
                return;
            }
            final View rootView = findViewById(R.id.root_view);
            if (rootView == null) {
                return;
            }
            // The guide is posted so it is shown after rootView has been laid out; once shown, the
            // flag is set.
            PrefStore.getInstance().markTrue("TAG_SHOW_HOMEWORK_GUIDE");
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    GuideManager.showGuide(BaseQuestionActivity.this, rootView, new GuideManager.GuideViewFactory() {
                        @Override
                        public View getGuideView(final GuideController guideController, int guileId) {
                            View guideView = null;
                            // Guide id 0 has a "next" button that moves to id 1, whose button
                            // completes the guide; any other id gets a null view.
                            switch (guileId) {
                                case 0:
                                    guideView = getLayoutInflater().inflate(R.layout.homework_guide_layout0, null);
                                    guideView.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            guideController.next();
                                        }
                                    });
                                    break;
                                case 1:
                                    guideView = getLayoutInflater().inflate(R.layout.homework_guide_layout1, null);
                                    guideView.findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            guideController.onComplete();
                                        }
                                    });
                                    break;
                                default:
                                    break;
                            }
                            return guideView;
                        }
                    });
                }
            });

        }
    }

    /**
     * The card is refilled from `questions` and the pager's current item on every show, so it
     * reflects answers given since it was last opened.
     */
    protected void showCardWindow() {
        cardWindow.setData(questions);
        cardWindow.setSelectPosition(viewPager.getCurrentItem());
        cardWindow.setIsAnalyzeView(openType == 2,
                analyzeMode);
        cardWindow.show(Gravity.BOTTOM);
    }

    @Override
    public void dismissLoadingDialog() {
        LoadingDialogUtils.dismissLoading();
    }

    /**
     * Fragments that do not exist yet pick these values up later in createQuestionFragment.
     */
    protected void refreshAnalyzeState() {
        for (int i = 0; i < questions.size(); i++) {
            questions.get(i).analyzeMode = analyzeMode;
            questions.get(i).analyzeEnabled = analyzeEnabled;
            QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(i);
            if (fragment != null) {
                if (fragment.getQuestionInfo() != null) {
                    fragment.getQuestionInfo().analyzeMode = analyzeMode;
                }
                fragment.showOrHideAnalyzeView(analyzeMode == 1);
            }
        }
    }

    /**
     * Created on first use and reused after that; the chosen setting goes to setAnalyzeState.
     */
    protected void showSettingWindow() {
        if (settingWindow == null) {
            settingWindow = new QuestionSettingWindow(this);
            settingWindow.setOnSettingSelectListener(
                    (analyzeCardId, isExt) -> setAnalyzeState(analyzeCardId, isExt));
        }
        settingWindow.show(Gravity.BOTTOM);
    }

    /**
     * FragmentPagerAdapter keeps its fragments in the FragmentManager by tag. This adapter also
     * records each tag against its position in instantiateItem, so getFragment can find the live
     * fragment for a position and returns null for positions never created. Tags stay keyed by
     * their old positions when an entry is removed.
     */
    public class QuestionPagerAdapter extends FragmentPagerAdapter {

        private SparseArray<String> fragmentTags;
        private FragmentManager fragmentManager;

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            fragmentTags = new SparseArray<>();
        }

        @Override
        public Fragment getItem(int position) {
            return createQuestionFragment(position);
        }


        @Override
        public int getCount() {
            return questions != null ? questions.size() : 0;
        }

        /**
         * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged.
         * Otherwise the default keeps each existing page in place.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            if (type == 1 || needReload) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Nullable
        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            if (!TextUtils.isEmpty(tag)) {
                return getSupportFragmentManager().findFragmentByTag(tag);
            }
            return null;
        }

        /**
         * super either creates the fragment through getItem or reattaches one already in the
         * FragmentManager; either way, its tag is stored for that position.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                fragmentTags.put(position, ((Fragment) object).getTag());
            }
            return object;
        }

        public void removeFragment(int index) {
            Fragment fragment = getFragment(index);
            fragmentTags.remove(index);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            // commitNow finishes the removal before notifyDataSetChanged makes the pager re-read
            // the adapter.
            transaction.commitNow();
            notifyDataSetChanged();
        }

        public void removeAllFragments() {
            if (fragmentTags != null && fragmentTags.size() > 0) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                int count = fragmentTags.size();
                // 从后往前删除，删除时不会影响未处理的索引
                for (int i = count - 1; i >= 0; i--) {
                    int position = fragmentTags.keyAt(i);
                    Fragment fragment = getFragment(position);
                    fragmentTags.remove(position);
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
                // All removals are committed together in one synchronous transaction.
                transaction.commitNow();
                notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are also forwarded to UMShareAPI, so share flows started here receive
        // their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first Back press of a key hold is handled here. The page on screen may consume
        // it first; if not, handleExit decides how to leave. Returning true stops the default
        // finish, and held repeats go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(currentPosition);
            if (fragment != null && fragment.onKeyDown(keyCode, event)) {
                return true;
            }
            handleExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * statusBarOffset goes only to StatusBarHelper. The title bar's top margin is set to the real
     * status bar height, which requires titleView to have FrameLayout layout params.
     */
    protected void applyStatusBarOffset(int statusBarOffset) {
        if (titleView != null) {
            StatusBarHelper.StatusBarUtil.setStatusBar(this, statusBarOffset);
            int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleView
                    .getLayoutParams();
            params.topMargin = statusBarHeight;
        }
    }

    /**
     * 横竖屏切换时的处理
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The title bar is hidden in landscape and shown in portrait. Either way, the change is
        // then passed on to the page on screen.
        View view = findViewById(R.id.title_view);
        if (view != null){
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏
                view.setVisibility(View.GONE);
                setFullScreen(true); // 重设系统UI
            } else {
                // 竖屏
                view.setVisibility(View.VISIBLE);
                setFullScreen(false);
            }

        }
        QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(currentPosition);
        if (fragment != null) {
            fragment.onActivityConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs before initViews and initTitle, because both read openType and questionType.
        readIntentExtras();
        initViews();
        initTitle();
        initTimer();

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_case_question_finish");
        filter.addAction("action_case_show_weike_paper_analyse");
        // Not exported, so broadcasts from other apps are not delivered to this receiver.
        ContextCompat.registerReceiver(this, questionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        receiverRegistered = true;

        presenter = new QuestionPresenterImpl(this);
        loadQuestions();
        startTime = System.currentTimeMillis();
        immersiveMode = DisplayUtils.isImmersiveSupported(this);
        recorder = new StudyLogRecorder();

        // Paired with DataLoader.getInstance().release() in onDestroy.
        DataLoader.init();
    }

    /**
     * Subclasses may return another layout, but it needs the view ids that initViews looks up.
     */
    protected int getLayoutId() {
        return R.layout.activity_question_answer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes counting when the screen returns. onStop pauses it, so time in the background is
        // not counted.
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super throws away everything super saved, including fragment state, so a
        // recreated activity gets nothing back from this bundle.
        outState.clear();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        if (receiverRegistered) {
            unregisterReceiver(questionReceiver);
        }
        DataLoader.getInstance().release();

        // The timer is never null here, because onCreate always builds it.
        timer.stop();
        super.onDestroy();
    }

    public boolean isCollected(long questionId) {
        // Returns false both when the id is missing from the map and when it maps to false.
        return collectMap != null && collectMap.get(questionId) != null && collectMap.get(questionId);
    }

    /**
     * Reads the pager's own current item, not currentPosition. Returns -1 when there is no
     * question at that index.
     */
    public long getCurrentQuestionId() {
        int index = viewPager.getCurrentItem();
        if (questions.size() > 0 && index >= 0 && index < questions.size()) {
            return questions.get(index).homework.id;
        }
        return -1;
    }

    @Override
    public void onAddFavoriteSucceeded(long questionId) {
    }

    @Override
    public void onAddFavoriteFailed(long questionId, String msg) {
        // Toast text meaning "failed to add favorite".
        ToastUtil.showSimpleMessage(this, "收藏失败");
    }

    @Override
    public void onRemoveFavoriteSucceeded(long questionId) {

    }

    @Override
    public void onRemoveFavoriteFailed(long questionId, String msg) {
        // Toast text meaning "failed to remove favorite".
        ToastUtil.showSimpleMessage(this, "取消收藏失败");
    }

    @Override
    public void showLoadingDialog() {
        LoadingDialogUtils.showLoading(this);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showSimpleMessage(this, msg);
    }

    /**
     * Every option or blank change saves the current page's answer at once; the arguments are not
     * used.
     */
    @Override
    public void onOptionSelectedChange(String selectedAnswer, int topicId) {
        saveUserAnswer();
    }

    @Override
    public void onOptionBlankContentChange(String blankContent) {
        saveUserAnswer();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_text) {
            handleExit();
        } else if (id == R.id.right_text) {
            onSubmitButtonClick();
        }
    }

    @Override
    public void onScreenToHorizontal() {
    }

    @Override
    public void onScreenToVertical() {
    }

    /**
     * ViewPager calls this through getItem when a page is first needed. The list's own
     * QuestionInfo entry is handed over after the current analysis state is copied onto it, along
     * with the page index and the total count.
     */
    protected QuestionViewFragment createQuestionFragment(int position) {
        QuestionViewFragment fragment = QuestionViewFragment.newInstance();
        QuestionInfo questionInfo = questions.get(position);

        questionInfo.analyzeMode = analyzeMode;
        questionInfo.analyzeEnabled = analyzeEnabled;

        fragment.setQuestionInfo(questionInfo);
        fragment.setOnAnswerListener(answerListener);
        fragment.setSourceType(sourceType);
        fragment.setQuestionIndex(position);
        fragment.setMaxQuestionIndex(questions.size());
        fragment.setOnOptionSelectedListener(this);
        fragment.setScreenOrientationChangeListener(this);
        return fragment;
    }

    /**
     * The right button means "next" until the last question, and "submit" there.
     */
    public void onSubmitButtonClick() {
        if (!isLastQuestion()) {
            goToNextPage();
        } else {
            submitHomework();
        }
    }

    protected String getBlankAnswerTip() {
        return "亲，不能交空白作业哦";
    }

    /**
     * For 3 questions left, the tip reads "亲，还有3道题目未完成哦".
     */
    protected String getUnfinishedTip(int unfinishedCount) {
        return "亲，还有" + unfinishedCount + "道题目未完成哦";
    }

    /**
     * Stops the timer and deletes the local record quietly, with no loading dialog and no
     * callback.
     */
    protected void pauseSession() {
        if (timer != null) {
            timer.stop();
        }

        deleteRecord(null, false);
    }

    /**
     * getAllUserAnswers fills blank topics with an empty answer before the upload. The result of
     * the upload is handled by whatever submitAnswers does. The question on screen is then
     * recorded, because no page change will record it.
     */
    protected void doSubmit() {
        if (!NetworkStateUtils.isConnected(this)) {
            ToastUtil.showSimpleMessage(BaseQuestionActivity.this, "请检查网络连接");
            return;
        }

        submitTime = System.currentTimeMillis();
        // 上传答案
        submitAnswers(getAllUserAnswers());

        QuestionInfo question = getQuestion(currentPosition);
        recorder.recordTopic(question.homework);
    }

    /**
     * The checks run in this order: close the card, require a network, reject a paper with no
     * answers, then either offer the unfinished-questions dialog or submit. For example, 2
     * unanswered questions with the first at index 3 opens the dialog with count 2 and index 3.
     */
    public void submitHomework() {
        if (cardWindow != null) {
            cardWindow.dismiss();
        }

        if (!NetworkStateUtils.isConnected(this)) {
            ToastUtil.showSimpleMessage(BaseQuestionActivity.this, "请检查网络连接");
            return;
        }

        if (getAnsweredList().size() == 0) {
            ToastUtil.showSimpleMessage(this, getBlankAnswerTip());
            return;
        }
        int[] unfinishedInfo = getUnfinishedInfo();
        if (unfinishedInfo[0] > 0) {
            showUnfinishedDialog(unfinishedInfo[0], unfinishedInfo[1]);
        } else {
            doSubmit();
        }
    }

    /**
     * Receives one answer per non-null topic, built by getAllUserAnswers.
     */
    protected abstract void submitAnswers(List<HomeworkAnswer> answers);

    /**
     * 创建用于查询和保存本地记录的对象
     *
     * @return
     */
    protected abstract DBQuestionRecord createRecord();

    /**
     * Called when no saved record exists, when loading a record fails, when the empty panel is
     * tapped, and, for every open type other than 4, by loadQuestions.
     */
    protected abstract void showErrorPage();

    /**
     * 恢复数据
     */
    protected void loadSavedRecord() {
        Observable<DBQuestionRecord> loadObservable = Observable.create(new Observable.OnSubscribe<DBQuestionRecord>() {
            @Override
            public void call(Subscriber<? super DBQuestionRecord> subscriber) {
                try {
                    DBQuestionRecord record = createRecord();
                    List<DBQuestionRecord> list = DataApiFactory.getInstance().getLocalDbApi().getQuestionRecords(record);
                    if (list != null && list.size() > 0) {
                        subscriber.onNext(list.get(0));
                    } else {
                        subscriber.onNext(null);
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
        mCompositeSubscription.add(loadObservable
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<DBQuestionRecord>() {
                    @Override
                    public void onNext(DBQuestionRecord record) {

                        if (record != null) {
                            restoreFromRecord(record);
                        } else {
                            //加载真实数据
                            showErrorPage();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        showErrorPage();
                    }
                })
        );
    }

    /**
     * Rebuilds `questions` from the saved JSON. Fields skipped when saving come back with their
     * defaults. The stored seconds turn into the timer offset, so 125 becomes 125,000 ms. An empty
     * or unreadable list falls back to showErrorPage.
     */
    protected void restoreFromRecord(DBQuestionRecord record) {
        Type type = new TypeToken<ArrayList<QuestionInfo>>() {
        }.getType();
        ArrayList<QuestionInfo> list = new Gson().fromJson(record.getRecordJson(), type);
        if (list != null && list.size() > 0) {
            currentPosition = record.getSafeLastPosition();
            questions.clear();
            questions.addAll(list);
            usedTimeOffset = record.getUsetime() * 1000L;
            refreshUi();
        } else {
            showErrorPage();
        }
    }

    /**
     * Built from the loaded homework ids only when the intent supplied none. After that the cached
     * list is returned, even if `questions` later changes.
     */
    protected ArrayList<Long> getQuestionIds() {
        if (CollectionUtils.isEmpty(questionIds)) {
            questionIds = new ArrayList<>();
            for (int i = 0; i < questions.size(); i++) {
                QuestionInfo questionBean = questions.get(i);
                questionIds.add(questionBean.homework.id);
            }
        }
        return questionIds;
    }

    /**
     * Maps sourceType to the code stored on each question: 2, 3, 4 and 6 map to 5; 5 and 7 map to
     * 4; 1 maps to 1 when a paragraph is known and 2 otherwise; anything else maps to 0.
     */
    protected int getSourceTypeCode() {
        if (sourceType == 3
                || sourceType == 2
                || sourceType == 6
                || sourceType == 4) {
            return 5;
        } else if (sourceType == 5
                || sourceType == 7) {
            return 4;
        } else if (sourceType == 1) {
            return recentParagraphId > 0 ? 1 : 2;
        } else {
            return 0;
        }
    }

    /**
     * The same as buildOptionDialog, with the fixed title "提示".
     */
    public static void showOptionDialog(final CommonDialog dialog, Context context, String demand, DialogOption[] options, View.OnClickListener l) {
        buildOptionDialog(dialog, context, "提示", demand, options, l);
    }

    /**
     * Each option is tagged with its DialogOption, so the shared click listener can read
     * v.getTag() to tell options apart. Each option has a 1 px divider above it.
     */
    public static void buildOptionDialog(final CommonDialog dialog, Context context, String title, String demand, DialogOption[] options, View.OnClickListener l) {

        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        // Options appear in array order, each as a full-width single-line row with 15 dp padding
        // above and below. An empty array leaves only the title and message.
        for (int i = 0; i < options.length; i++) {
            View splitLine = new View(context);
            splitLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            splitLine.setBackgroundColor(Color.parseColor("#09141f"));

            TextView txt = new TextView(context);
            txt.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            txt.setGravity(Gravity.CENTER);
            txt.setTextColor(Color.parseColor("#3c7cfc"));
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txt.setText(options[i].name);
            txt.setSingleLine();
            txt.setPadding(0, DisplayUtils.dp2px(context, 15.0f), 0,
                    DisplayUtils.dp2px(context, 15.0f));

            ll.addView(splitLine);
            ll.addView(txt);
            txt.setTag(options[i]);
            txt.setOnClickListener(l);
        }
        dialog.setTitle(title);
        dialog.setMessage(demand);
        // The built list replaces the dialog's content view.
        dialog.setView(ll);
    }

    /**
     * Returns true for the question-finish action, even when the topic is missing or matches
     * nothing, and false for every other action. Only the first matching topic takes the new
     * answer: its timing is recorded, the page showing it is refreshed, and then onAnswerUpdated
     * saves the answer of the page currently on screen, which may be a different page.
     */
    protected boolean handleBroadcast(Context context, Intent intent) {
        if (intent.getAction().equals("action_case_question_finish")) {
            Homework.Topic updatedTopic = (Homework.Topic) intent.getExtras().getSerializable("topic");
            if (updatedTopic == null) {
                return true;
            }
            for (int position = 0; position < questions.size(); position++) {
                QuestionInfo questionInfo = questions.get(position);
                for (int index = 0; index < questionInfo.homework.topicList.size(); index++) {
                    Homework.Topic topic = questionInfo.homework.topicList.get(index);
                    // A topic is matched on both topic id and question id. The answer is copied
                    // into the list model, and the page showing that question is refreshed.
                    if (topic.id == updatedTopic.id && topic.qId == updatedTopic.qId) {
                        topic.userAnswer = updatedTopic.userAnswer;
                        recorder.recordTopicTime(questionInfo.homework, index, updatedTopic.startTime, updatedTopic.endTime);
                        QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(position);
                        if (fragment != null) {
                            fragment.setQuestionInfo(questionInfo);
                            fragment.refreshHomeworkInfo();
                        }
                        onAnswerUpdated();
                        return true;
                    }
                }
            }
            return true;
        }

        return false;
    }

    /**
     * `size` receives the index of the first unfinished question from submitHomework. Item 0 jumps
     * there, item 1 submits anyway, and item 2 ("close") does nothing else.
     */
    protected void showUnfinishedDialog(final int num, final int size) {
        CommonListDialog dialog = createListDialog();
        if (dialog == null) {
            return;
        }
        dialog.setTitle(getDialogTitle());
        dialog.setMessage(getUnfinishedTip(num));
        dialog.setData(new HomeWorkListDialogItemBean[]{new HomeWorkListDialogItemBean(0, DialogOption.See_Unfinished_Homework.name),
                new HomeWorkListDialogItemBean(1, DialogOption.Submit.name), new HomeWorkListDialogItemBean(2, DialogOption.Close.name)});
        dialog.setOnItemClickListener(new CommonListDialog.ItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item, int position) {
                switch (position) {
                    case 0:
                        viewPager.setCurrentItem(size);
                        break;
                    case 1:
                        doSubmit();
                        break;
                }
            }
        });
        dialog.showAtCenter();
    }

}
