package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.UserAnswerDetail;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswerListRes extends BaseRes {
    public Data data;
    private long answerDetailByTopcId;

    public long getAnswerDetailByTopcId() {
        return answerDetailByTopcId;
    }

    /** A stored answer as the user's answer of its topic. */
    public HomeworkAnswer createHomeworkAnswer(long questionId, long topicId, List<String> answer) {
        HomeworkAnswer userAnswer = new HomeworkAnswer();
        userAnswer.questionId = questionId;
        userAnswer.topicId = topicId;
        userAnswer.answer = answer;
        return userAnswer;
    }

    /** The user's answer to one topic of a question, from the question's stored details; null when none holds it. */
    public HomeworkAnswer getAnswerDetailByTopcId(ArrayList<AnswerDetail> details, long questionId, long topicId) {
        for (AnswerDetail detail : details) {
            if (detail.topicId == topicId) {
                return createHomeworkAnswer(questionId, topicId, detail.answer);
            }
        }
        return null;
    }

    public static class Data implements Serializable {
        public List<UserAnswerDetail> homeworkAnswerDetail;
    }
}
