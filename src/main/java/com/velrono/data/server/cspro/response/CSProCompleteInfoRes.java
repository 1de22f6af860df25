/*
 * Returns one HomeworkCompleteInfo that holds three lists of question ids as Long: all ids,
 * finished ids and unfinished ids.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.ArrayList;

public class CSProCompleteInfoRes extends BaseRes {
    private HomeworkCompleteInfo data;

    public HomeworkCompleteInfo getData() {
        return data;
    }

    public static class HomeworkCompleteInfo implements Serializable {
        private ArrayList<Long> allQuestionIds;
        private ArrayList<Long> finishedQuestionIds;
        /**
         * The three lists are separate fields, and nothing in this class keeps the finished and
         * unfinished ids in step with the full list; each getter may return null.
         */
        private ArrayList<Long> noFinishQuestionIds;

        public ArrayList<Long> getAllQuestionIds() {
            return allQuestionIds;
        }

        public ArrayList<Long> getFinishedQuestionIds() {
            return finishedQuestionIds;
        }

        public ArrayList<Long> getNoFinishQuestionIds() {
            return noFinishQuestionIds;
        }
    }
}
