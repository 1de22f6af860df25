package com.velrono.data.server.entity;

import java.util.List;

/**
 * A study-plan answer: a homework answer that also carries the topic's place in the shuffled
 * order it was shown in.
 */
public class CSProHomeworkAnswer extends HomeworkAnswer {
    public int permutationIndex;

    public CSProHomeworkAnswer(int permutationIndex) {
        this.permutationIndex = permutationIndex;
    }

    public CSProHomeworkAnswer(long questionId, long topicId, List<String> answer, int permutationIndex) {
        this.questionId = questionId;
        this.topicId = topicId;
        this.answer = answer;
        this.permutationIndex = permutationIndex;
    }

    public CSProHomeworkAnswer() {
    }
}
