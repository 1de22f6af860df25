/*
 * Models one homework question with its content, category, knowledge, media and a list of Topic
 * entries. Each Topic carries its own content, analysis, options, answer details, the user's
 * HomeworkAnswer, statistics and timing. HomeworkVideo, Option and QuestionMp3 are small nested
 * value types.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class Homework implements Serializable {
    public List<Topic> topicList;
    public long id;
    public int qType;
    public String content;
    public String contentHtmlElements;
    public int secondCategory;
    public int categoryId;
    public List<QuestionKnowledge> knowledges;
    /**
     * A String, while secondCategory and categoryId are ints.
     */
    public String firstCategory;
    public HomeworkVideo video;
    public int qlevel;
    /**
     * A plain string; the nested QuestionMp3 type carries a url separately.
     */
    public String mp3;
    public String userHomeworkIdStr;

    public static class HomeworkVideo implements Serializable {
        public String name;
        public String url;
    }

    public static class Option implements Serializable {
        public String contentHtmlElements;
        public String content;
    }

    public static class QuestionMp3 implements Serializable {
        public String url;
    }

    public static class Topic implements Serializable {
        public String contentHtmlElements;
        public String content;
        public String analysisHtmlElements;
        public String analysisText;
        public List<Option> optionList;
        public long qId;
        public AnswerDetail answerDetail;
        public QuestionAnswerDetail questionAnswerDetail;
        public long id;
        public int qtype;
        public HomeworkAnswer userAnswer;
        public String answerOption;
        public Topic.Al_question_statistics al_question_statistics;
        public List<String> knowledge_names;
        /**
         * Transient, so Java serialization skips it and a deserialized Topic has it null until it
         * is set again; the same holds for contentProxy.
         */
        public transient Object analysisContentProxy;
        public long startTime;
        public long endTime;
        public long dbId;
        public transient Object contentProxy;
        public boolean isShowAnalyze;
        /**
         * Private with only a getter, so it keeps the value it was filled with, 0 by default.
         */
        private int permutationIndex;

        public int getPermutationIndex() {
            return permutationIndex;
        }

        public static class Al_question_statistics implements Serializable {
            public int totalCount;
            public int rightRate;
            public String option;
        }
    }
}
