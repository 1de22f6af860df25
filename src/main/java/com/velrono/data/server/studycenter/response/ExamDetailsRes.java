package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class ExamDetailsRes extends BaseRes {
    private String paperInfo;
    private List<String> questionList;

    public String getPaperInfo() {
        return paperInfo;
    }

    public List<String> getQuestionList() {
        return questionList;
    }

    public static class PaperInfoDTO implements Serializable {
        private int onLineStatus;
        private boolean hasHomeworkRecord;
        private int userAnswerState;
        private boolean mockFinish;
        private String title;
        private long userAnswerId;
        private String userAnswerIdStr;
        private int recordCount;
        private int recordQuestionPosition;
        private List<String> groupList;
        private String remark;
        private String db;
        private String server;

        public int getOnLineStatus() {
            return onLineStatus;
        }

        public boolean isHasHomeworkRecord() {
            return hasHomeworkRecord;
        }

        public int getUserAnswerState() {
            return userAnswerState;
        }

        public boolean isMockFinish() {
            return mockFinish;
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

        public int getRecordQuestionPosition() {
            return recordQuestionPosition;
        }

        public List<String> getGroupList() {
            return groupList;
        }

        public String getRemark() {
            return remark;
        }

        public String getDb() {
            return db;
        }

        public String getServer() {
            return server;
        }
    }
}
