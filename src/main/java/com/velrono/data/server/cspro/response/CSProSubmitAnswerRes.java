/*
 * Models a homework submission result through public fields, with no getters: per-question answer
 * details, an int accuracy and a feedback block of knowledge items.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProAssistKitFeedbackBean;
import com.velrono.data.server.entity.AnswerDetail;
import java.io.Serializable;
import java.util.List;

public class CSProSubmitAnswerRes extends BaseRes {
    public CSProHomeworkResult data;

    public static class CSProHomeworkResult implements Serializable {
        public List<AnswerDetail> answerList;
        public int accuracy;
        /**
         * A separate nested object, so it can be null while answerList is set.
         */
        public CSProHomeworkResult.Feedback feedback;

        public static class Feedback implements Serializable {
            public List<CSProAssistKitFeedbackBean> knowledgeList;
        }
    }
}
