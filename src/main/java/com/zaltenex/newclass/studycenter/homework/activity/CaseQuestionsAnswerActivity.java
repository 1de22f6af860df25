/*
 * Shows a single case-question topic inside the pager of BaseQuestionActivity. start passes the
 * topic and the isShowAnalyze flag. readIntentExtras reads them along with other extras that
 * default to 1, and loadQuestions wraps the topic into a one-item QuestionInfo appended to the
 * base question list. createTime is taken in onCreate before the base setup runs. handleExit saves
 * the answer, stamps the start and end times on the topic, and broadcasts it under the action
 * "action_case_question_finish".
 */
package com.zaltenex.newclass.studycenter.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

public class CaseQuestionsAnswerActivity extends BaseQuestionActivity {


    protected TextView countView;

    /**
     * Set in onCreate and copied to topic.startTime on exit.
     */
    private long createTime;
    private long endTime;
    /**
     * Deserialized from the intent; the same object is later stamped with times and broadcast
     * back.
     */
    private Homework.Topic topic;

    public static void start(Context context,
                             Homework.Topic topic,
                             boolean isShowAnalyze) {
        Intent intent = new Intent(context, CaseQuestionsAnswerActivity.class);
        // The new-task flag lets callers start this screen from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topic", topic);
        intent.putExtra("isShowAnalyze", isShowAnalyze);
        context.startActivity(intent);
    }

    @Override
    protected void readIntentExtras() {
        // start does not put sourceType, title, openType or questionType, so those fall back to 1,
        // null, 1 and 1 unless another caller supplies them.
        sourceType = this.getIntent().getIntExtra("sourceType", 1);
        title = this.getIntent().getStringExtra("title");
        openType = this.getIntent().getIntExtra("openType", 1);
        questionType = this.getIntent().getIntExtra("questionType", 1);

        topic = (Homework.Topic) this.getIntent().getSerializableExtra("topic");
        // finishing holds isShowAnalyze and is copied into QuestionInfo.answered, which controls
        // whether answers and analysis are shown.
        finishing = this.getIntent().getBooleanExtra("isShowAnalyze", false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        countView = (TextView) findViewById(R.id.select_homework);
        // findViewById returns null when the layout has no such id, so both uses of countView are
        // guarded.
        if (countView != null) {
            countView.setVisibility(View.INVISIBLE);
            countView.setOnClickListener(this);
        }
    }

    @Override
    protected void loadQuestions() {
        QuestionInfo questionInfo = new QuestionInfo();
        Homework homework = new Homework();
        // The single topic becomes a one-element topic list, so the pager always holds exactly one
        // page for it.
        homework.topicList = new ArrayList<Homework.Topic>();
        homework.topicList.add(topic);
        homework.qType = 6;
        questionInfo.homework = homework;
        questionInfo.expanded = true;
        questionInfo.position = topic.qtype;
        //answer，是否显示答案、解析
        questionInfo.answered = finishing;
        // Each base id is copied only when positive, so zero leaves the QuestionInfo default in
        // place. The targets differ from the sources: lessonId goes to paperId, courseId to
        // lessonId and recentParagraphId to startTime.
        if (lessonId > 0) questionInfo.paperId = lessonId;
        if (courseId > 0) questionInfo.lessonId = courseId;
        if (recentParagraphId > 0) questionInfo.startTime = recentParagraphId;
        questionInfo.qbugCourseId = getSourceTypeCode();
        questionInfo.qbugQuestionId = getBusinessId();

        questions.add(questionInfo);
        // After the adapter refresh, onPageUpdated makes the counter visible, showing "(1/1)" for
        // this one question.
        pagerAdapter.notifyDataSetChanged();
        onPageUpdated();
        rightText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void showErrorPage() {
    }

    @Override
    protected void handleExit() {
        // The answer is saved before finish. The broadcast below still goes out, because finish
        // only schedules the activity's destruction.
        saveUserAnswer();
        endTime = System.currentTimeMillis();
        finish();
        Intent intent = new Intent("action_case_question_finish");
        // The duration runs from onCreate to exit; for example, 1000 and 61000 give a span of 60
        // seconds.
        topic.startTime = createTime;
        topic.endTime = endTime;
        intent.putExtra("topic",topic);
        sendBroadcast(intent);
    }


    @Override
    protected void submitAnswers(List<HomeworkAnswer> answers) {

    }

    private void handleResult(final boolean sync, final long[] ids) {

    }

    @Override
    protected void onPageUpdated() {
        if (countView != null) {
            countView.setVisibility(View.VISIBLE);
            // A zero-based currentPosition is shown one-based; for example, position 0 of 1 reads
            // "(1/1)".
            countView.setText("(" + (currentPosition + 1) + "/" + questions.size() + ")");
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.select_homework) {
            showCardWindow();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate, so the recorded start precedes all base-class setup.
        createTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_answer;
    }

    @Override
    protected DBQuestionRecord createRecord() {
        DBQuestionRecord record = new DBQuestionRecord();
        record.setUserId(AccountHelper.getUserId());
        record.setCourseId(courseId);
        record.setLessonId(lessonId);
        // Records are tagged with source 1 together with the user, course and lesson ids.
        record.setSource(1);
        return record;
    }

}
