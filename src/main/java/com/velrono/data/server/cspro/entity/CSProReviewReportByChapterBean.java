/*
 * Chapter review report with knowledge counts (total, not studied, not mastered, improving,
 * mastered), a mastery rate, study length, homework figures and a tree of knowledge-graph nodes.
 * Each node has children of its own type. Each node also keeps its index among its siblings and
 * the sibling count. Setting either value recomputes three position flags, so the two setters can
 * be called in either order. Nothing here checks that the four counts add up to the total.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class CSProReviewReportByChapterBean implements Serializable {
    private int totalKnowledgeCount;
    private int masteryKnowledgeRate;
    private long studyLength;
    /**
     * Homework accuracy is held as text while the finish rate is an int; neither is computed here.
     */
    private String homeworkAccuracy;
    private int homeworkFinishRate;
    private List<KnowledgeGraphVoListBean> knowledgeGraphVoList;
    private int notStudyKnowledgeCount;
    private int notMasteredKnowledgeCount;
    private int improvingKnowledgeCount;
    private int masteryKnowledgeCount;

    public int getTotalKnowledgeCount() {
        return totalKnowledgeCount;
    }

    public int getMasteryKnowledgeRate() {
        return masteryKnowledgeRate;
    }

    public long getStudyLength() {
        return studyLength;
    }

    public String getHomeworkAccuracy() {
        return homeworkAccuracy;
    }

    public int getHomeworkFinishRate() {
        return homeworkFinishRate;
    }

    public List<KnowledgeGraphVoListBean> getKnowledgeGraphVoList() {
        return knowledgeGraphVoList;
    }

    public int getNotStudyKnowledgeCount() {
        return notStudyKnowledgeCount;
    }

    public int getNotMasteredKnowledgeCount() {
        return notMasteredKnowledgeCount;
    }

    public int getImprovingKnowledgeCount() {
        return improvingKnowledgeCount;
    }

    public int getMasteryKnowledgeCount() {
        return masteryKnowledgeCount;
    }

    public static class KnowledgeGraphVoListBean implements Serializable {
        private long categoryId;
        private String name;
        private long id;
        private String masteryStatus;
        /**
         * Children are nodes of this same type, so the tree can nest to any depth.
         */
        private List<KnowledgeGraphVoListBean> children;
        private int position;
        private int brotherSize;
        /**
         * The three flags change only through setPosition and setBrotherSize, not when the
         * children or other fields change.
         */
        private boolean onlyOneChild;
        private boolean firstChild;
        private boolean lastChild;

        public long getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public long getId() {
            return id;
        }

        public String getMasteryStatus() {
            return masteryStatus;
        }

        public List<KnowledgeGraphVoListBean> getChildren() {
            return children;
        }

        /**
         * Setting the index alone updates the flags against whatever brotherSize holds, which is 0
         * by default. Call both setters before reading the flags.
         */
        public void setPosition(int position) {
            this.position = position;
            updateChildFlags();
        }

        public void setBrotherSize(int brotherSize) {
            this.brotherSize = brotherSize;
            updateChildFlags();
        }

        /**
         * For example, brotherSize 3 and position 2 give onlyOneChild false, firstChild false,
         * lastChild true. brotherSize 1 and position 0 set all three to true. With the defaults 0
         * and 0, a node reads as first child but not last, because lastChild then needs position
         * == -1.
         */
        private void updateChildFlags() {
            onlyOneChild = brotherSize == 1;
            firstChild = position == 0;
            lastChild = position == brotherSize - 1;
        }

        public boolean isOnlyOneChild() {
            return onlyOneChild;
        }

        public boolean isFirstChild() {
            return firstChild;
        }

        public boolean isLastChild() {
            return lastChild;
        }
    }
}
