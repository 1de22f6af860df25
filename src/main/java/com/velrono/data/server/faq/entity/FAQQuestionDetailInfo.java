/*
 * The full record of one question: ids tying it to goods, product, course, lesson, schedule,
 * stage, video, book, chapter and knowledge point, plus its text, status and counts. Follow-up
 * questions nest as more records of this same type in question_again_list.
 */
package com.velrono.data.server.faq.entity;

import java.io.Serializable;
import java.util.List;

public class FAQQuestionDetailInfo implements Serializable {
    public FAQQuestionAnswerInfo question_answer;
    public List<com.velrono.data.server.faq.entity.FAQQuestionDetailInfo> question_again_list;
    public int status;
    public long user_id;
    public boolean reAck;
    public int have_collected;
    public int collection_num;
    public long id;
    public int is_complained;
    public String second_category_name;
    public String category_name;
    public String source;
    public int goods_id;
    public List<Integer> goodIds_by_lessonId_and_uid;
    public int product_id;
    public int category_id;
    public int second_category;
    public int lesson_id;
    public int courseScheduleId;
    public int stageId;
    public int stageGroupId;
    public int resourceVideoId;
    public int course_id;
    /**
     * Boxed, so it can be null, while id is a primitive long that defaults to 0.
     */
    public Long question_id;
    public int knowledge_id;
    public String knowledge_name;
    public int teach_book_id;
    public int chapter_id;
    public String title;
    public String content;
    public int questionType;
    public String views;
    public String is_al;
    public int appendIndex;

    /**
     * Separate from FAQQuestion's class of the same name: this one carries the answer's id,
     * content, likes and best flag.
     */
    public static class FAQQuestionAnswerInfo implements Serializable {
        public int is_best;
        public int haveLiked;
        public int like_num;
        public long id;
        public String content;
    }

    /**
     * Has the same fields as FAQQuestionDetailInfo's answer class except content.
     */
    public static class Question_answer implements Serializable {
        public int is_best;
        public int haveLiked;
        public int like_num;
        public long id;
    }
}
