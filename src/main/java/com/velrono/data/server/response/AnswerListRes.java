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
    public HomeworkAnswer createHomeworkAnswer(long arg0, long arg1, List<String> arg2) {
        HomeworkAnswer userAnswer = new HomeworkAnswer();
        userAnswer.questionId = arg0;
        userAnswer.topicId = arg1;
        userAnswer.answer = arg2;
        return userAnswer;
    }

    /** The user's answer to one topic of a question, from the question's stored details; null when none holds it. */
    public HomeworkAnswer getAnswerDetailByTopcId(ArrayList<AnswerDetail> arg0, long arg1, long arg2) {
        for (AnswerDetail detail : arg0) {
            if (detail.topicId == arg2) {
                return createHomeworkAnswer(arg1, arg2, detail.answer);
            }
        }
        return null;
    }

    public static class Data implements Serializable {
        public List<UserAnswerDetail> homeworkAnswerDetail;
    }
}
