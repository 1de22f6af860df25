/*
 * Holds a list of mock test or practice entries in data, each MockTestDto carrying paper ids and
 * title, online and mock time window, status, progress counts, accuracy and question ids. Most
 * fields are read-only; setters exist for local record state (homework record flag, record count
 * and position, do mode) and for the reserve flag, so client code can overwrite them on the
 * received object. Each entry is Serializable and can be passed where Serializable is required.
 */
package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class SCMockTestRes extends BaseRes {
    private List<MockTestDto> data;

    public List<MockTestDto> getData() {
        return data;
    }

    public static class MockTestDto implements Serializable {
        /**
         * paperId and id are separate fields and nothing here links them, so use the one the
         * receiving call expects.
         */
        private int paperId;
        private String title;
        private long onLineTime;
        private int sourceType;
        private int type;
        /**
         * The mock start and end times are longs that nothing here compares with each other or
         * with the current time, so any open or closed check is left to the caller.
         */
        private long mockStartTime;
        private long mockEndTime;
        private int status;
        private int id;
        private String name;
        private long lessonId;
        private String accuracy;
        private long answerTime;
        /**
         * finishCount, count and totalCount are independent ints; nothing keeps finishCount at
         * most totalCount, so a progress ratio must guard against a zero total, e.g. 3 of 0.
         */
        private int finishCount;
        private int count;
        private int resourceProductType;
        private long videoId;
        private String productName;
        private int secondCategory;
        private long clsId;
        private int totalCount;
        /**
         * questionIds and questionIdList are two separate string lists, each returned directly, so
         * callers share them with this entry.
         */
        private List<String> questionIds;
        private boolean hasHomeworkRecord;
        private int recordCount;
        private int recordQuestionPosition;
        /**
         * reserveKey is read-only while reserve has a setter; the boolean getter is named
         * getReserve, not isReserve.
         */
        private String reserveKey;
        private boolean reserve;
        private String qtype;
        private List<String> questionIdList;
        private String remaining;
        private String accuracyDecimal;
        private int onLineStatus;
        private int errorCount;
        private String qtypeName;
        private int collectCount;

        public int getPaperId() {
            return paperId;
        }

        public String getTitle() {
            return title;
        }

        public long getOnLineTime() {
            return onLineTime;
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getType() {
            return type;
        }

        public long getMockStartTime() {
            return mockStartTime;
        }

        public long getMockEndTime() {
            return mockEndTime;
        }

        public int getStatus() {
            return status;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getLessonId() {
            return lessonId;
        }

        /** null until the paper is answered (the list shows 正确率：--) */
        @androidx.annotation.Nullable
        public String getAccuracy() {
            return accuracy;
        }

        public long getAnswerTime() {
            return answerTime;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public int getCount() {
            return count;
        }

        public int getResourceProductType() {
            return resourceProductType;
        }

        public long getVideoId() {
            return videoId;
        }

        public String getProductName() {
            return productName;
        }

        public int getSecondCategory() {
            return secondCategory;
        }

        public long getClsId() {
            return clsId;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<String> getQuestionIds() {
            return questionIds;
        }

        public boolean isHasHomeworkRecord() {
            return hasHomeworkRecord;
        }

        public int getRecordCount() {
            return recordCount;
        }

        /**
         * The record setters change this entry in place, so any holder of the same instance sees
         * the new count, position or flag.
         */
        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public int getRecordQuestionPosition() {
            return recordQuestionPosition;
        }

        public void setRecordQuestionPosition(int recordQuestionPosition) {
            this.recordQuestionPosition = recordQuestionPosition;
        }

        public void setHasHomeworkRecord(boolean hasHomeworkRecord) {
            this.hasHomeworkRecord = hasHomeworkRecord;
        }

        /** How the user last worked on this paper locally (the question record's mode). */
        private int doMode;

        public int getDoMode() {
            return doMode;
        }

        public void setDoMode(int doMode) {
            this.doMode = doMode;
        }

        public String getReserveKey() {
            return reserveKey;
        }

        public boolean getReserve() {
            return reserve;
        }

        public void setReserve(boolean reserve) {
            this.reserve = reserve;
        }

        public String getQtype() {
            return qtype;
        }

        public List<String> getQuestionIdList() {
            return questionIdList;
        }

        public String getRemaining() {
            return remaining;
        }

        public String getAccuracyDecimal() {
            return accuracyDecimal;
        }

        public int getOnLineStatus() {
            return onLineStatus;
        }

        public int getErrorCount() {
            return errorCount;
        }

        public String getQtypeName() {
            return qtypeName;
        }

        public int getCollectCount() {
            return collectCount;
        }
    }
}
