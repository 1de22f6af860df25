/*
 * Carries a list of per-day StudyPlan entries as an answer's data; each entry holds a date string,
 * int lock, stage, delay and status codes, a stage name, and rest-day and all-tasks-finished
 * flags.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class CSProStudyPlanRes extends BaseRes {
    /**
     * Stays null unless filled, and getData returns this same list, not a copy.
     */
    private List<StudyPlan> data;

    public List<StudyPlan> getData() {
        return data;
    }

    public static class StudyPlan implements Serializable {
        private String date;
        private int lock;
        private boolean restDay;
        private boolean finishAllTask;
        private int stage;
        private int delayStatus;
        private String stageName;
        private int status;

        public int getStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }

        /**
         * The only setter in StudyPlan, so the date is the one value callers can rewrite on an
         * entry.
         */
        public void setDate(String date) {
            this.date = date;
        }

        public int getLock() {
            return lock;
        }

        public boolean isRestDay() {
            return restDay;
        }

        public boolean isFinishAllTask() {
            return finishAllTask;
        }

        public int getStage() {
            return stage;
        }

        public int getDelayStatus() {
            return delayStatus;
        }

        public String getStageName() {
            return stageName;
        }
    }
}
