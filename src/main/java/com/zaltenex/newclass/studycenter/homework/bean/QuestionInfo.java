/*
 * Serializable per-question state for the homework screens: the Homework it wraps plus display
 * flags, ids and timing values that views read and write directly as public fields. getQuestionId
 * and isRightAnswer derive their values from the wrapped Homework and fall back to 0 or false when
 * it is missing.
 */
package com.zaltenex.newclass.studycenter.homework.bean;

import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;

import java.io.Serializable;
import java.util.List;

public class QuestionInfo implements Serializable {
    public boolean answered = false;     // 是否作答过
    public boolean favorite;             // 是否已收藏
    public int showAnalyzeMode;          // 显示解析模式
    public boolean fromCache;            // 是否使用了缓存版
    public long qbugQuestionId;          // 纠错QuestionId
    public int qbugCourseId;             // 纠错CourseId
    public Homework homework;
    public boolean expanded = false;     // 是否已展开的状态
    public boolean visible = true;       // 外部控制是否显示
    public int position;
    public int sheetId;
    public int paperId;
    public int lessonId;
    public long userId;
    public long timestamp;
    public boolean submitted = false;
    public long startTime;
    public long endTime;
    public int examType;
    public int qType;
    public int answerTime;
    public int courseId;
    public long paragraphId;
    public int goodsId;
    public long productId;
    public int productType;
    public int sourceTypeCode;
    public long businessId;
    public int analyzeMode;
    public boolean analyzeEnabled;

    /** The id the collection calls send: the question's own id. */
    public int getQuestionId() {
        // homework.id is cast to int; a missing homework yields 0.
        return homework != null ? (int) homework.id : 0;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public boolean isRightAnswer() {
        // Only the first topic's answerDetail decides: the answer counts as right only when
        // isRight equals 2, and a null homework, an empty topic list or a missing detail all give
        // false.
        if (homework != null && homework.topicList != null && homework.topicList.size() > 0) {
            AnswerDetail detail = homework.topicList.get(0).answerDetail;
            return detail != null && detail.isRight == 2;
        }
        return false;
    }
}
