package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProReviewQuestionReport implements Serializable {
    public static class ReviewKnowledgeList implements Serializable {
        public static class ReviewKnowledge implements Serializable {
            private long resId;
            private ReviewKnowledgeList.ReviewKnowledge.Parent parent;
            private int type;
            private boolean checked;
            private String resName;
            private int homeWorkNum;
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

            public boolean isChecked() {
                return checked;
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
