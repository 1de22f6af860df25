package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class SCQuestionSetHomeworkRes extends BaseRes {
    private Object data;
    private String notEmpty;
    private String onEach;

    public Object getData() {
        return data;
    }

    public String isNotEmpty() {
        return notEmpty;
    }

    public String getOnEach() {
        return onEach;
    }

    public static class HomeworkListDto implements Serializable {
        private String activity;
        private long productId;
        private List<String> collectLessonIds;
        private List<String> errorLessonIds;

        public String getActivity() {
            return activity;
        }

        public long getProductId() {
            return productId;
        }

        public List<String> getCollectLessonIds() {
            return collectLessonIds;
        }

        public List<String> getErrorLessonIds() {
            return errorLessonIds;
        }
    }
}
