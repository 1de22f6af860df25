/*
 * The outer two classes only nest types. The working type is ReviewKnowledge, a report item with a
 * read-only id, name, type, homework count, minute text and parent knowledge-graph id. It
 * overrides getItemId so that the method returns the resource id.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProReviewQuestionReport implements Serializable {
    public static class ReviewKnowledgeList implements Serializable {
        public static class ReviewKnowledge extends com.lorlanex.android.platform.model.ReportItemBase implements Serializable {
            private long resId;
            private ReviewKnowledgeList.ReviewKnowledge.Parent parent;
            private int type;
            private String resName;
            private int homeWorkNum;
            /**
             * minute is text; nothing here parses it as a number.
             */
            private String minute;

            public long getResId() {
                return resId;
            }

            public ReviewKnowledgeList.ReviewKnowledge.Parent getParent() {
                return parent;
            }

            public int getType() {
                return type;
            }

            @Override
            public int getItemId() {
                // The cast keeps only the low 32 bits. resId 5 gives 5, but 2147483648 gives
                // -2147483648 and 4294967297 gives 1, so ids above Integer.MAX_VALUE no longer
                // match resId.
                return (int) resId;
            }

            public String getResName() {
                return resName;
            }

            public int getHomeWorkNum() {
                return homeWorkNum;
            }

            public String getMinute() {
                return minute;
            }

            public static class Parent implements Serializable {
                private long knowledgeGraphId;

                public long getKnowledgeGraphId() {
                    return knowledgeGraphId;
                }
            }
        }
    }
}
