package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class CSProSubmitEvaluatePaperRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<String> questionList;

        public List<String> getQuestionList() {
            return questionList;
        }
    }
}
