package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class SCQSHomeworkSecondRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }

    public static class SecondDTO implements Serializable {
        public static class LessonBeanListDTO implements Serializable {
            private List<Long> questionIds;
            private long deadline;
            private int lessonId;
            private long productId;
            private String secondDTO;
            private List<String> totalLessonIds;
            private int status;
            private boolean hasHomeworkRecord;
            private String lessonName;
            private int finishCount;
            private int totalCount;
            private String accuracy;
            private int collectCount;
            private int errorCount;

            public List<Long> getQuestionIds() {
                return questionIds;
            }

            public long getDeadline() {
                return deadline;
            }

            public int getLessonId() {
                return lessonId;
            }

            public long getProductId() {
                return productId;
            }

            public String getSecondDTO() {
                return secondDTO;
            }

            public List<String> getTotalLessonIds() {
                return totalLessonIds;
            }

            public int getStatus() {
                return status;
            }

            public boolean isHasHomeworkRecord() {
                return hasHomeworkRecord;
            }

            public String getLessonName() {
                return lessonName;
            }

            public int getFinishCount() {
                return finishCount;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public String getAccuracy() {
                return accuracy;
            }

            public int getCollectCount() {
                return collectCount;
            }

            public int getErrorCount() {
                return errorCount;
            }
        }
    }
}
