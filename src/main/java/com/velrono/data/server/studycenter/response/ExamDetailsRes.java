/*
 * Holds an exam paper's details: the paper's metadata in paperInfo and its question groups in
 * questionList. PaperInfoDTO is mostly read-only, but it has setters for the homework record flag,
 * mock finish, record count and position, and do mode, so client code can overwrite progress state
 * on the received object. Both nested types are Serializable and can be passed wherever
 * Serializable is required.
 */
package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

/**
 * Only the nested DTOs implement Serializable, not this response itself, so pass paperInfo or
 * questionList rather than the whole response where Serializable is needed.
 */
public class ExamDetailsRes extends BaseRes {
    private PaperInfoDTO paperInfo;
    private QuestionListDTO questionList;

    public PaperInfoDTO getPaperInfo() {
        return paperInfo;
    }

    public QuestionListDTO getQuestionList() {
        return questionList;
    }

    public static class PaperInfoDTO implements Serializable {
        private int onLineStatus;
        private long onLineTime;
        private boolean hasHomeworkRecord;
        private int userAnswerState;
        private boolean mockFinish;
        private String title;
        /**
         * The answer id is held both as a long and as a string; they are independent fields and no
         * code here derives one from the other.
         */
        private long userAnswerId;
        private String userAnswerIdStr;
        private int recordCount;
        private int recordQuestionPosition;
        private int doMode;
        /**
         * Its element type is the group type nested in QuestionListDTO, so paper-level groups and
         * questionList's groups share one shape; they are separate lists and nothing here keeps
         * them in step.
         */
        private List<QuestionListDTO.GroupListDTO> groupList;
        private String remark;
        /**
         * paperScore is a double here, unlike the int paperScore in ExamReportDetailsRes.PaperDTO,
         * so code moving scores between the two must convert.
         */
        private double paperScore;
        private int answerTime;
        private String paperYear;
        private String typeName;
        private int realPeopleNum;
        private int level;

        public int getOnLineStatus() {
            return onLineStatus;
        }

        public long getOnLineTime() {
            return onLineTime;
        }

        public boolean isHasHomeworkRecord() {
            return hasHomeworkRecord;
        }

        /**
         * These setters change the object in place, so any holder of the same PaperInfoDTO
         * reference sees the new value.
         */
        public void setHasHomeworkRecord(boolean hasHomeworkRecord) {
            this.hasHomeworkRecord = hasHomeworkRecord;
        }

        public int getUserAnswerState() {
            return userAnswerState;
        }

        /**
         * isMockFinish and getMockFinish read the same field, so either name works, and
         * setMockFinish changes what both return.
         */
        public boolean isMockFinish() {
            return mockFinish;
        }

        public boolean getMockFinish() {
            return mockFinish;
        }

        public void setMockFinish(boolean mockFinish) {
            this.mockFinish = mockFinish;
        }

        public String getTitle() {
            return title;
        }

        public long getUserAnswerId() {
            return userAnswerId;
        }

        public String getUserAnswerIdStr() {
            return userAnswerIdStr;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public int getRecordQuestionPosition() {
            return recordQuestionPosition;
        }

        public void setRecordQuestionPosition(int recordQuestionPosition) {
            this.recordQuestionPosition = recordQuestionPosition;
        }

        public int getDoMode() {
            return doMode;
        }

        public void setDoMode(int doMode) {
            this.doMode = doMode;
        }

        public List<QuestionListDTO.GroupListDTO> getGroupList() {
            return groupList;
        }

        public String getRemark() {
            return remark;
        }

        public double getPaperScore() {
            return paperScore;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        public String getPaperYear() {
            return paperYear;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getRealPeopleNum() {
            return realPeopleNum;
        }

        public int getLevel() {
            return level;
        }
    }

    /**
     * Each group here carries only its name and description, with no questions nested under it.
     */
    public static class QuestionListDTO implements Serializable {
        private List<GroupListDTO> groupList;

        public List<GroupListDTO> getGroupList() {
            return groupList;
        }

        public static class GroupListDTO implements Serializable {
            private String groupName;
            private String groupDesc;

            public String getGroupName() {
                return groupName;
            }

            public String getGroupDesc() {
                return groupDesc;
            }
        }
    }
}
