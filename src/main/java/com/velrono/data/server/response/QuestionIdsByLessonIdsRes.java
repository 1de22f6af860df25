package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class QuestionIdsByLessonIdsRes extends BaseRes {
    private Object data;
    private List<String> questionIds;

    public Object getData() {
        return data;
    }

    public List<String> getQuestionIds() {
        return questionIds;
    }
}
