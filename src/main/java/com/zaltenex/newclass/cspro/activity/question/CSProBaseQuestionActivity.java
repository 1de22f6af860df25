/*
 * Abstract base for CSPro practice screens that adds knowledge, category and study-path context,
 * read from the launching intent, to the shared question-and-paper activity. That context goes
 * into each question fragment, into statistics events and into the study log uploaded for each
 * answer. Collect state per question lives in collectMap; the favorite callbacks update it, post
 * an EventBus event and redraw the collect button.
 */
package com.zaltenex.newclass.cspro.activity.question;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.velrono.data.server.cspro.entity.CSProAssistKitFeedbackBean;
import com.velrono.data.server.cspro.entity.CSProQuestionStudyLog;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.zaltenex.newclass.cspro.activity.CSProAssisKitActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionSettingWindow;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * 练习页基类
 */
public abstract class CSProBaseQuestionActivity extends CSProBaseQuestionAndPaperActivity {
    // 知识点目录id
    protected int categoryId = -1;
    // 知识点
    protected int knowledgeId = -1;
    protected String knowledgeName;
    protected String categoryName;

    //学习路径ID
    protected long pathId = -1;

    //学习日期
    protected String planDate;
    //课程二级目录
    protected int secondCategoryId = -1;
    protected String secondCategoryName;
    //商品名称
    protected String goodsName;

    /**
     * Read from path_source, defaulting to 0, and forwarded to the assist-kit screen.
     */
    protected int pathSource;
    protected boolean isQuestionSet = false;

    /**
     * Resource this practice belongs to; when present, its id and type are copied into each study
     * log.
     */
    protected CSProResource parentResource;
    //答题记录
    protected List<CSProQuestionStudyLog.QuestionStudyLog> studyLogs = new ArrayList<>();

    // 助学工具包按钮
    protected ImageView studyKitButton;
    protected List<CSProAssistKitFeedbackBean> assistKitFeedbackList;

    @Override
    protected void readIntentExtras() {
        // The base class reads its extras first; each value here falls back to its default when
        // the extra is missing.
        super.readIntentExtras();
        categoryId = getIntent().getIntExtra("category_id", -1);
        secondCategoryId = getIntent().getIntExtra("second_category_id", -1);
        knowledgeId = getIntent().getIntExtra("knowledgeId", -1);
        knowledgeName = getIntent().getStringExtra("knowledgeName");
        parentResource = getIntent().getParcelableExtra("parent_resource");
        goodsName = getIntent().getStringExtra("intent_goods_name");
        secondCategoryName = getIntent().getStringExtra("intent_second_category_name");
        categoryName = getIntent().getStringExtra("intent_category_name");
        pathSource = getIntent().getIntExtra("path_source", 0);
        planDate = getIntent().getStringExtra("plan_date");
        // A missing intent_path_id yields 0, not the field's initial -1.
        pathId = getIntent().getLongExtra("intent_path_id", 0);

        isQuestionSet = getIntent().getBooleanExtra("isQuestionSet", false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        studyKitButton = findViewById(R.id.view_study_kit);
        refreshQuestionState();
    }

    /**
     * Shows the assist-kit button and wires it to open CSProAssisKitActivity with the current
     * context, but only when feedbacks is non-empty; with null or empty input the button is left
     * as it was. feedbacks must be an ArrayList, because it is cast for the start call.
     */
    public void showAssistKit(List<CSProAssistKitFeedbackBean> feedbacks) {
        if (studyKitButton != null) {
            if (feedbacks != null && feedbacks.size() > 0) {
                studyKitButton.setVisibility(View.VISIBLE);
                studyKitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (feedbacks != null && feedbacks.size() > 0) {
                            CSProAssisKitActivity.start(CSProBaseQuestionActivity.this, categoryId,
                                    secondCategoryId, goodsId, knowledgeId, knowledgeName,
                                    (ArrayList<CSProAssistKitFeedbackBean>) feedbacks, productId, pathSource, planDate);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void showAnalyzeMode() {
        super.showAnalyzeMode();
        refreshQuestionState();
        initTitle();
    }

    /**
     * Overridden without calling super, so this only records an answer-start event, and only when
     * categoryName is set. The event is labelled 试卷 when paperId > 0, otherwise 课后作业, and 继续答题 for
     * full screen, otherwise 重新开始.
     */
    @Override
    protected void setFullScreen(boolean fullScreen) {
        if (!TextUtils.isEmpty(categoryName)) {
            StatAgent2.onAnswerStart(this, goodsId, goodsName, secondCategoryId, secondCategoryName,
                    categoryId, categoryName, paperId > 0 ? "试卷" : "课后作业", fullScreen ? "继续答题" : "重新开始");
        }
    }

    @Override
    protected void showSettingWindow() {
        // The window and its listener are created once and reused on later calls.
        if (settingWindow == null) {
            settingWindow = new QuestionSettingWindow(this);
            // 模式 1 为背题模式
            settingWindow.setOnSettingSelectListener((mode, isLookWrong) -> {
                // Mode 1 enables analyzeText; refreshAnalyzeState then applies both the mode and
                // the wrong-answer flag.
                analyzeMode = mode;
                analyzeEnabled = isLookWrong;
                if (analyzeText != null) {
                    analyzeText.setEnabled(mode == 1);
                }
                refreshAnalyzeState();
                StatAgent2.onAnswerModeSwitch(CSProBaseQuestionActivity.this, goodsId, goodsName, secondCategoryId, secondCategoryName,
                        categoryId, categoryName, analyzeMode == 1 ? "背题模式" : "做题模式");
            });
        }
        settingWindow.show(Gravity.BOTTOM);
    }

    @Override
    public void onRemoveFavoriteSucceeded(long questionId) {
        // Only an existing map is updated. If it is null, the removal is not stored before
        // refreshCollectButton creates an empty map.
        if (collectMap != null) {
            collectMap.put(questionId, false);
        }
        postCollectEvent();
        refreshCollectButton();
    }

    private void postCollectEvent() {
        // Notifies other listeners through EventBus that a collect state changed; the event
        // carries no question id.
        EventData eventData = EventData.create(EventType.CSPRO_ON_QUESTION_COLLECT_EVENT);
        de.greenrobot.event.EventBus.getDefault().post(eventData);
    }

    /**
     * Redraws the collect text for the current question; the selected state marks a collected
     * question.
     */
    protected void refreshCollectButton() {
        if (collectMap == null) {
            collectMap = new HashMap<>();
        }
        if (isCollected(getCurrentQuestionId())) {
            //取消收藏
            collectText.setText("取消收藏");
            collectText.setSelected(true);
        } else {
            collectText.setText("收藏");
            collectText.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.text_collect) {
            toggleCollect();
        }
    }

    @Override
    public void onScreenToHorizontal() {
        super.onScreenToHorizontal();
        // The bottom bar is hidden in landscape and shown again in portrait.
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onScreenToVertical() {
        super.onScreenToVertical();
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddFavoriteSucceeded(long questionId) {
        if (collectMap != null) {
            collectMap.put(questionId, true);
        }
        postCollectEvent();
        refreshCollectButton();
    }

    /**
     * Redraws the collect button after each page change so it matches the newly shown question.
     */
    @Override
    protected void onQuestionPageChanged(int current, int last) {
        super.onQuestionPageChanged(current, last);
        refreshCollectButton();
    }

    @Override
    protected CSProQuestionViewFragment createQuestionFragment(int position) {
        CSProQuestionViewFragment fragment = CSProQuestionViewFragment.newInstance();
        fragment.setQuestionInfo(questions.get(position));
        fragment.setOnAnswerListener(answerListener);
        fragment.setSourceType(sourceType);
        fragment.setKnowledgeId(knowledgeId);
        fragment.setKnowledgeName(knowledgeName);
        fragment.setSecondCategory(secondCategoryId);
        fragment.setCategoryId(categoryId);
        fragment.setOnOptionSelectedListener(CSProBaseQuestionActivity.this);
        fragment.setGoodsId(goodsId);
        fragment.setPathId(pathId);
        fragment.setProductId(productId);
        fragment.setQuestionIndex(position);
        fragment.setMaxQuestionIndex(questions.size());
        fragment.setScreenOrientationChangeListener(CSProBaseQuestionActivity.this);
        return fragment;
    }

    /**
     * Uploads one study log per answer. result becomes the log type and questionId the answer id,
     * and the resource fields are filled only when parentResource is set.
     */
    protected void recordAnswer(long questionId, int result) {
        CSProQuestionStudyLog studyLog = new CSProQuestionStudyLog();
        studyLog.setCategoryId(categoryId);
        if (parentResource != null) {
            studyLog.setResourceId(parentResource.getResourceId());
            studyLog.setResourceType(parentResource.getResourceType());
        }
        studyLog.setType(result);
        studyLog.setAnswerId(questionId);

        studyLog.setProductId(productId);
        recorder.uploadStudyLog(studyLog, productId);
    }
}
