package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.ArrayList;
import java.util.HashMap;

/** The question ids of each asked lesson, keyed by lesson id. */
public class QuestionIdsByLessonIdsRes extends BaseRes {
    public HashMap<Long, ArrayList<Long>> data;

    /** The lesson's question ids, or null when the lesson is not in the answer. */
    public ArrayList<Long> getQuestionIds(long lessonId) {
        return data == null ? null : data.get(lessonId);
    }
}
