/*
 * Serializable shells for paper content: an empty PaperVideo, and a QuestionGroup nested in
 * QuestionList that holds a public list of question ids.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class PaperContent implements Serializable {
    public static class PaperVideo implements Serializable {
    }

    public static class QuestionList implements Serializable {
        public static class QuestionGroup implements Serializable {
            /**
             * Holds boxed Long values, and the list is null until something assigns it.
             */
            public List<Long> question_id_list;
        }
    }
}
