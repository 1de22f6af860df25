/*
 * Holds today's progress against targets: knowledge points finished and aimed for, study length
 * finished and aimed for, and a fighting number. Nothing here computes a ratio, so callers that
 * divide by a target must handle a target of zero.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProTodayStudyData implements Serializable {
    private int fightingNum;
    private int finishKnowledgeCount;
    private int targetKnowledgeCount;
    private long finishStudyLength;
    private long targetStudyLength;

    public int getFightingNum() {
        return fightingNum;
    }

    public int getFinishKnowledgeCount() {
        return finishKnowledgeCount;
    }

    public int getTargetKnowledgeCount() {
        return targetKnowledgeCount;
    }

    public long getFinishStudyLength() {
        return finishStudyLength;
    }

    public long getTargetStudyLength() {
        return targetStudyLength;
    }
}
