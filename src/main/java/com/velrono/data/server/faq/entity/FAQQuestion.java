/*
 * One question of a list, with the ids of its user, category, course and lesson and the collection
 * count. Its source can only be read, through getSource.
 */
package com.velrono.data.server.faq.entity;

import java.io.Serializable;

public class FAQQuestion implements Serializable {
    public Question_answer question_answer;
    public long id;
    public long user_id;
    public String title;
    public String content;
    public int collection_num;
    public int second_category;
    public int category_id;
    public int course_id;
    public int lesson_id;
    private String source;

    public String getSource() {
        return source;
    }

    /**
     * Holds the read flag and the answering user. Question_answer extends it with the like count
     * and the best flag, and the question_answer field takes that richer type.
     */
    public static class FAQQuestionAnswerInfo implements Serializable {
        public int is_read;
        public long user_id;
    }

    public static class Question_answer extends FAQQuestionAnswerInfo {
        public int like_num;
        public int is_best;
    }
}
