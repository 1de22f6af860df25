/*
 * An abstract question-answering screen built on BaseQuestionActivity that adds a bottom bar with
 * next/submit text, a question-card button, collect, delete and setting buttons, exit and restore
 * dialogs, a first-run guide and a wrong-question review. Option picks, blank edits and answer
 * updates each call the abstract refreshQuestionState, which subclasses implement to redraw answer
 * state. Views are looked up in initViews, so refreshUi and the click handling rely on it having
 * run first. A saved DBQuestionRecord is parsed into QuestionInfo items, and the user either
 * resumes at the saved position or restarts with answers cleared; both replace the shared
 * questions list before calling refreshUi.
 */
package com.zaltenex.newclass.cspro.activity.question;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.entity.CSProHomeworkAnswer;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.zaltenex.newclass.cspro.widget.CSProDialog;
import com.zaltenex.newclass.cspro.widget.CSproListDialog;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.homework.activity.BaseQuestionActivity;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;
import com.zaltenex.newclass.studycenter.practice.AnswerChecker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.platform.widgets.CommonListDialog;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.widget.GuideController;
import com.yy.android.educommon.widget.GuideHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 基础做题页面
 */
public abstract class CSProBaseQuestionAndPaperActivity extends BaseQuestionActivity {

    /**
     * Made visible in refreshUi; like the other views below, it is looked up in initViews.
     */
    protected View bottomBar;
    /**
     * Shows "下一题" on ordinary pages and a submit label on the last page, as set in onPageUpdated.
     */
    protected TextView bottomMiddleText;
    protected TextView collectText;
    protected ImageView deleteView;
    /**
     * Hidden (INVISIBLE) once analyze mode is shown.
     */
    protected ImageView settingView;
    protected View questionCardView;

    /**
     * Builds one CSProHomeworkAnswer per non-null topic of every question, each carrying the
     * topic's permutation index. A topic with no userAnswer or an empty answer list gets an answer
     * holding a single empty string, and that answer is stored back into topic.userAnswer, so
     * calling this changes the questions. Example: two questions with 3 and 1 topics, one topic
     * unanswered, give 4 answers, one of them [""].
     */
    @Override
    public List<HomeworkAnswer> getAllUserAnswers() {
        List<HomeworkAnswer> homeworkAnswers = new ArrayList<HomeworkAnswer>(1);
        Iterator questionIterator = this.questions.iterator();
        while (questionIterator.hasNext()) {
            QuestionInfo bean = (QuestionInfo) questionIterator.next();
            Iterator topicIterator = bean.homework.topicList.iterator();
            while (topicIterator.hasNext()) {
                Homework.Topic topic = (Homework.Topic) topicIterator.next();
                if (topic != null) {
                    if (topic.userAnswer != null && topic.userAnswer.answer.size() > 0) {
                        HomeworkAnswer homeworkAnswer = new CSProHomeworkAnswer(topic.userAnswer.questionId, topic.userAnswer.topicId, topic.userAnswer.answer, topic.getPermutationIndex());
                        homeworkAnswers.add(homeworkAnswer);
                    } else {
                        // 未作答的题目补一个空答案
                        HomeworkAnswer emptyAnswer = new CSProHomeworkAnswer(topic.getPermutationIndex());
                        emptyAnswer.answer = new ArrayList<>();
                        emptyAnswer.answer.add("");
                        emptyAnswer.topicId = topic.id;
                        emptyAnswer.questionId = topic.qId;
                        // On a later call this stored answer has size 1, so the topic goes through
                        // the first branch and is rebuilt from its own ids.
                        topic.userAnswer = emptyAnswer;
                        homeworkAnswers.add(emptyAnswer);
                    }
                }
            }
        }
        return homeworkAnswers;
    }

    @Override
    protected void initViews() {
        // The base views must be set up first; analyzeText is inherited and must already be
        // non-null when its listener is set below.
        super.initViews();
        bottomBar = findViewById(R.id.bottom_bar);
        questionCardView = findViewById(R.id.question_card_view);
        questionCardView.setOnClickListener(this);

        bottomMiddleText = findViewById(R.id.bottom_bar_middle_text);
        bottomMiddleText.setOnClickListener(this);

        collectText = findViewById(R.id.text_collect);
        collectText.setOnClickListener(this);

        // The click handlers for every view set up here go to this activity's onClick.
        deleteView = findViewById(R.id.del_view);
        settingView = findViewById(R.id.setting_view);
        settingView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        analyzeText.setOnClickListener(this);
    }

    @Override
    protected void onAnswerUpdated() {
        super.onAnswerUpdated();
        refreshQuestionState();
    }

    @Override
    protected void refreshUi() {
        super.refreshUi();
        // refreshUi shows the bottom bar and the shadow view, and redraws answer state in between.
        bottomBar.setVisibility(View.VISIBLE);
        refreshQuestionState();
        findViewById(R.id.shadow).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPageUpdated() {
        super.onPageUpdated();
        // Page updates that arrive before initViews has found the text view are skipped.
        if (bottomMiddleText == null) {
            return;
        }
        // Example: on the last page with paperId 0 the label reads "提交", and with paperId 5 it
        // reads "交卷". With openType 2 it is also hidden, and INVISIBLE keeps its layout space.
        if (isLastQuestion()) {
            bottomMiddleText.setText(paperId > 0 ? "交卷" : "提交");
            if (openType == 2) {
                bottomMiddleText.setVisibility(View.INVISIBLE);
            }
        } else {
            // Leaving the last page makes the label visible again, undoing the openType 2 hide.
            bottomMiddleText.setVisibility(View.VISIBLE);
            bottomMiddleText.setText("下一题");
        }
    }

    @Override
    protected void showAnalyzeMode(){
        super.showAnalyzeMode();
        if(settingView != null){
            settingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void showExitDialog() {
        showFinishDialog();
    }

    @Override
    protected void showFinishDialog() {
        // With no answers at all the screen closes at once, without a prompt or saving.
        if(!hasAnyAnswer()){
            finish();
            onExit();
            return;
        }
        CommonDialogV1 dialog = new CSProDialog.Builder(this).create();
        // If the builder gives no dialog, nothing happens and the screen stays open.
        if (dialog == null) {
            return;
        }
        dialog.setTitle(getDialogTitle());
        dialog.setMessage(getExitMessage());
        dialog.setLeftBtnText("取消");
        dialog.setRightBtnText("确定");
        dialog.setRightButtonClickListener(new CommonDialogV1.ButtonClickListener() {
            @Override
            public void onClick(CommonDialogV1 dialog, int whichButton) {
                // The record is saved before finish so progress is stored on confirmed exit; no
                // listener is set for the cancel button here.
                saveRecord();
                finish();
                onExit();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    //显示引导页面
    @Override
    protected void showGuide() {
        // The guide runs only when both openType and type are 1, and only while markFirstTimeKey
        // returns false for this key.
        if (openType == 1 && type == 1) {
            boolean shown = PrefStore.getInstance().markFirstTimeKey("TAG_SHOW_CSPRO_QUESTION_GUIDE");
            if (!shown) {
                // Avoids attaching the guide to an activity that is closing.
                if (isFinishing()) return;
                final View rootView = findViewById(R.id.root_view);
                if (rootView != null) {
                    // Posting defers the guide to a later turn of the main thread's queue, after
                    // the current work on the root view.
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            GuideHelper.show(CSProBaseQuestionAndPaperActivity.this, rootView, new GuideHelper.GuideViewProvider() {
                                @Override
                                public View createGuideView(@NotNull final GuideController controller, int curGuideSectionIndex) {
                                    View guideView = null;

                                    // There are three sections: tapping sections 0 and 1 calls
                                    // controller.next(), and tapping section 2 calls onComplete().
                                    // Any other index returns null. Sections 0 and 2 decode a
                                    // bitmap through GuideImageUtils and show it centered; section
                                    // 1 sets its image resource directly and stretches it with
                                    // FIT_XY.
                                    switch (curGuideSectionIndex) {
                                        case 0:
                                            guideView = getLayoutInflater().inflate(R.layout.cspro_topic_set_guide_1, null);
                                            ImageView imageView = guideView.findViewById(R.id.iv_guide);
                                            imageView.setScaleType(ImageView.ScaleType.CENTER);
                                            GuideImageUtils.setImageBitmap(CSProBaseQuestionAndPaperActivity.this, imageView, BitmapFactory.decodeResource(getResources(), R.mipmap.cspro_homework_guide_1));
                                            guideView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    controller.next();
                                                }
                                            });
                                            break;
                                        case 1:
                                            guideView = getLayoutInflater().inflate(R.layout.cspro_topic_set_guide_1, null);
                                            ImageView imageView2 = guideView.findViewById(R.id.iv_guide);
                                            imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                                            imageView2.setImageResource(R.mipmap.cspro_homework_guide_2);

                                            guideView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    controller.next();
                                                }
                                            });
                                            break;
                                        case 2:
                                            guideView = getLayoutInflater().inflate(R.layout.cspro_topic_set_guide_1, null);
                                            ImageView tipsIv = guideView.findViewById(R.id.iv_guide);
                                            tipsIv.setScaleType(ImageView.ScaleType.CENTER);
                                            GuideImageUtils.setImageBitmap(CSProBaseQuestionAndPaperActivity.this, tipsIv, BitmapFactory.decodeResource(getResources(), R.mipmap.cspro_homework_guide_3));
                                            guideView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    controller.onComplete();
                                                }
                                            });
                                            break;
                                    }
                                    return guideView;
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * 获取未完成的作业、（错题数据）
     */
    protected ArrayList<QuestionInfo> getUnfinishedHomeworks() {
        // A question counts as wrong when it has at least one topic and either the first topic has
        // no answerDetail, or AnswerChecker finds it unanswered or incorrect. Questions with an
        // empty topicList are skipped. Only topic 0's answerDetail is checked.
        ArrayList<QuestionInfo> list = new ArrayList<>();
        for (int index = 0; index < questions.size(); index++) {
            QuestionInfo questionInfo = questions.get(index);
            //错题：未作答、作答错误
            if (questionInfo.homework.topicList.size() > 0 && (questionInfo.homework.topicList.get(0).answerDetail == null || !AnswerChecker.isAnswered(questionInfo) || !AnswerChecker.isCorrect(questionInfo))) {
                list.add(questionInfo);
            }
        }
        return list;
    }

    /**
     * Replaces the shown questions with the wrong ones and switches to analysis from page 0.
     * Nothing happens when there are no wrong questions.
     */
    protected void showWrongQuestionAnalysis() {
        ArrayList<QuestionInfo> questionBeans = getUnfinishedHomeworks();
        if (questionBeans != null && questionBeans.size() > 0) {
            // The full list is copied into questionBeans only the first time, so a second call
            // does not overwrite that copy with an already filtered list.
            if (this.questionBeans == null) {
                this.questionBeans = new ArrayList<>();
                this.questionBeans.addAll(this.questions);
            }
            questions.clear();
            questions.addAll(questionBeans);
            int size = questions.size();
            for (int index = 0; index < size; index++) {
                QuestionInfo questionInfo = questions.get(index);
                questionInfo.answered = true;
                // Only fragments the adapter already holds are updated here; notifyDataSetChanged
                // below is called for the adapter as a whole.
                QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(index);
                if (fragment != null) {
                    // Passes the filtered count, for example 3 when 3 of 10 questions are wrong.
                    fragment.setMaxQuestionIndex(size);
                    fragment.setQuestionInfo(questions.get(index));
                    fragment.getHomeworkHtml();
                    fragment.refresTitle();
                }
            }
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
            showAnalyzeMode();
            onPageUpdated();
            titleText.setText("错题解析");
        }
    }

    @Override
    public void onClick(View v) {
        // The left text exits, the card view opens the card window, the setting view opens
        // settings, the delete view loads question analysis, and the analyze text shows analysis
        // for the current question.
        int id = v.getId();
        if (id == R.id.left_text) {
            handleExit();
        } else if (id == R.id.question_card_view) {
            showCardWindow();
        }else if (id == R.id.setting_view) {
            showSettingWindow();
        } else if (id == R.id.del_view) {
            loadQuestionAnalysis();
        } else if (id == R.id.text_analyze) {
            showAnalyzeCurrent();
        }
    }

    @Override
    public void onOptionBlankContentChange(String option) {
        super.onOptionBlankContentChange(option);
        refreshQuestionState();
    }

    // 选项改变
    @Override
    public void onOptionSelectedChange(String option, int changeType) {
        super.onOptionSelectedChange(option, changeType);

        refreshQuestionState();

        // Only changeType 0 or 3 triggers navigation or analysis; other change types only refresh
        // state. In analyzeMode 0 the screen moves straight to the next page.
        if (analyzeMode == 0) {
            if (changeType == 0 || changeType == 3) {
                goToNextPage();
            }
        } else if (analyzeMode == 1) {
            if (changeType == 0 || changeType == 3) {
                // With analysis enabled, a correct pick shows the analysis and then advances, and
                // a wrong pick stays on the analysis. With it disabled, the analysis is shown
                // without advancing.
                if(analyzeEnabled){
                    //跟当前选择的答案一致时跳转下一题目
                    if (option.equals(questions.get(currentPosition).homework.topicList.get(0).answerOption.replaceAll(",", ""))) {
                        showAnalyzeCurrent();
                        goToNextPage();
                    } else {
                        showAnalyzeCurrent();
                    }
                }else {
                    showAnalyzeCurrent();
                }

            }
        }
    }


    @NotNull
    @Override
    protected CommonListDialog createListDialog() {
        return new CSproListDialog<>(this);
    }

    @Override
    protected void restoreFromRecord(DBQuestionRecord initRecord) {

        // The record's JSON is parsed as a list of QuestionInfo; a null or empty result shows the
        // error page instead of the restore dialog.
        Gson gson = new Gson();
        ArrayList list = gson.fromJson(initRecord.getRecordJson(), new TypeToken<ArrayList<QuestionInfo>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            showRestoreDialog(initRecord, list);
        } else {
            showErrorPage();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick restart or continue. If the builder
     * gives no dialog, no choice is offered.
     */
    protected void showRestoreDialog(final DBQuestionRecord record, final ArrayList<QuestionInfo> list) {
        CommonDialogV1 dialog = new CSProDialog.Builder(this).create();
        if (dialog == null) {
            return;
        }
        dialog.setTitle(getDialogTitle());
        dialog.setMessage(getRestoreMessage());
        dialog.setLeftBtnText("重新开始");
        dialog.setRightBtnText("继续答题");
        dialog.setRightButtonClickListener(new CommonDialogV1.ButtonClickListener() {
            @Override
            public void onClick(CommonDialogV1 dialog, int whichButton) {
                resumeHomework(record, list);
            }
        });
        dialog.setLeftButtonClickListener(new CommonDialogV1.ButtonClickListener() {
            @Override
            public void onClick(CommonDialogV1 dialog, int whichButton) {
                restartHomework(list);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Clears the answered flag, analyze mode and every topic's userAnswer before replacing
     * questions. It then starts answering afresh with full screen off.
     */
    protected void restartHomework(final ArrayList<QuestionInfo> list) {

        for (QuestionInfo questionInfo : list) {
            questionInfo.answered = false;
            questionInfo.showAnalyzeMode = 0;
            if (questionInfo.homework != null && questionInfo.homework.topicList != null) {
                for (Homework.Topic topicItem : questionInfo.homework.topicList) {
                    topicItem.userAnswer = null;
                }
            }
        }
        questions.clear();
        questions.addAll(list);
        refreshUi();
        startAnswering(null, false);
        setFullScreen(false);
    }

    /**
     * Unlike restart, keeps each topic's userAnswer and resets only the answered flag and analyze
     * mode. The saved position is set before refreshUi, and the pager moves there after the list
     * is replaced.
     */
    protected void resumeHomework(DBQuestionRecord record, final ArrayList<QuestionInfo> list) {
        currentPosition = record.getSafeLastPosition();

        for (QuestionInfo questionInfo : list) {
            questionInfo.answered = false;
            questionInfo.showAnalyzeMode = 0;
        }

        questions.clear();
        questions.addAll(list);
        refreshUi();
        viewPager.setCurrentItem(currentPosition);
        setFullScreen(true);
    }

    protected String getExitMessage() {
        return "确定要退出，并保存本地练习？";
    }

    /**
     * Empty hook: restart passes false and resume passes true.
     */
    protected void setFullScreen(boolean hasFullScreen){

    }

    protected String getRestoreMessage() {
        return "上次练习未完成，是否继续答题？";
    }

    /**
     * Called after answer updates, option and blank changes, and from refreshUi, so subclasses
     * redraw answer state there.
     */
    protected abstract void refreshQuestionState();

}
