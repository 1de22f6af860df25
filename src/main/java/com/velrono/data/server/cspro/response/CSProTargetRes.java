/*
 * Wraps one TargetBean of progress figures as the answer's data: task counts, study lengths,
 * knowledge counts, a pass rate and two int flags. Every value is an int with a getter only.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CSProTargetRes extends BaseRes {
    private TargetBean data;

    public TargetBean getData() {
        return data;
    }

    public static class TargetBean implements Serializable {
        private int finishTaskCount;
        private int totalTaskCount;
        private int totalStudyLength;
        private int totalTargetStudyLength;
        private int totalFinishKnowledgeCount;
        private int totalKnowledgeCount;
        /**
         * Stored as a whole int and not computed here from the task or knowledge counts.
         */
        private int passRate;
        /**
         * An int rather than a boolean; the getter returns the raw value, so callers do the
         * comparison themselves, and an unset field reads as 0.
         */
        private int isExcludedCategory;
        private int masteryKnowledgeCount;
        /**
         * Also a raw int returned unchanged by its getter, and 0 when unset.
         */
        private int isShowRemediationReport;

        public int getFinishTaskCount() {
            return finishTaskCount;
        }

        public int getTotalTaskCount() {
            return totalTaskCount;
        }

        public int getTotalStudyLength() {
            return totalStudyLength;
        }

        public int getTotalTargetStudyLength() {
            return totalTargetStudyLength;
        }

        public int getTotalFinishKnowledgeCount() {
            return totalFinishKnowledgeCount;
        }

        public int getTotalKnowledgeCount() {
            return totalKnowledgeCount;
        }

        public int getPassRate() {
            return passRate;
        }

        public int getIsExcludedCategory() {
            return isExcludedCategory;
        }

        public int getMasteryKnowledgeCount() {
            return masteryKnowledgeCount;
        }

        public int getIsShowRemediationReport() {
            return isShowRemediationReport;
        }
    }
}
