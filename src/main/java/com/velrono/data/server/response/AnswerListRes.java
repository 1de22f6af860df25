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

    public HomeworkAnswer createHomeworkAnswer(long arg0, long arg1, List<String> arg2) {
        return null;
    }

    public HomeworkAnswer getAnswerDetailByTopcId(ArrayList<AnswerDetail> arg0, long arg1, long arg2) {
        return null;
    }

    public static class Data implements Serializable {
        public List<UserAnswerDetail> homeworkAnswerDetail;
    }
}
