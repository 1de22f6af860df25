package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class AnswerDetail implements Serializable {
    public List<String> answer;
    public int isRight;
    public long questionId;
    public long topicId;
    public String userHomeworkIdStr;
    public Long userHomeworkId;
    public long userAnswerId;

    /** The graded answer as the user's answer of its topic, as the question pages show it. */
    public HomeworkAnswer transformUserAnswer() {
        HomeworkAnswer userAnswer = new HomeworkAnswer();
        userAnswer.answer = answer;
        userAnswer.topicId = topicId;
        userAnswer.questionId = questionId;
        return userAnswer;
    }
}
