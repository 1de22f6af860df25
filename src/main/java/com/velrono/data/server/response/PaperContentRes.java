/*
 * Reply for a paper's contents: data splits into paper_info, which describes the paper, and
 * question_list, which holds its question groups. Both nested types are serializable, so the whole
 * Data object can be serialized as one value.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.PaperContent;
import java.io.Serializable;
import java.util.List;

public class PaperContentRes extends BaseRes {
    public Data data;

    public static class Data implements Serializable {
        public Data.Paper_info paper_info;
        public Data.Question_list question_list;

        /**
         * Paper metadata made of int ids, a type, an answer time, a title and a video, plus a
         * private flag that can only be read through isCSProChapterSummaryComplete.
         */
        public static class Paper_info implements Serializable {
            private boolean CSProChapterSummaryComplete;
            public int id;
            public int chapter_id;
            public int type;
            public int answer_time;
            public PaperContent.PaperVideo video;
            public String title;

            public boolean isCSProChapterSummaryComplete() {
                return CSProChapterSummaryComplete;
            }
        }

        /**
         * Wraps the question groups under group_list and reuses PaperContent's QuestionGroup type.
         */
        public static class Question_list implements Serializable {
            public List<PaperContent.QuestionList.QuestionGroup> group_list;
        }
    }
}
