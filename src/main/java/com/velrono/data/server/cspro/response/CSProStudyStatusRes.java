/*
 * Wraps one StudyStatusBean as the answer's data, carrying total and finished counts, a percent
 * and a finished flag, all read-only.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CSProStudyStatusRes extends BaseRes {
    private StudyStatusBean data;

    public StudyStatusBean getData() {
        return data;
    }

    public static class StudyStatusBean implements Serializable {
        private int totalCount;
        private int finishCount;
        /**
         * Held as text and not derived here from finishCount and totalCount, so the two can be
         * read separately.
         */
        private String percent;
        private boolean finished;

        public int getTotalCount() {
            return totalCount;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public String getPercent() {
            return percent;
        }

        public boolean isFinished() {
            return finished;
        }
    }
}
