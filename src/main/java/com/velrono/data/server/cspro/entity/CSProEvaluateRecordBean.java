/*
 * Six read-only fields with getters only: two booleans, an answer id string, a type given both as
 * an int and as a name, and a recommendation int.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProEvaluateRecordBean implements Serializable {
    private boolean evalateComplete;
    private String userAnswerId;
    private String typeName;
    private int type;
    private int recommendation;
    private boolean needToDo;

    public boolean isEvalateComplete() {
        return evalateComplete;
    }

    public String getUserAnswerId() {
        return userAnswerId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getType() {
        return type;
    }

    public int getRecommendation() {
        return recommendation;
    }

    public boolean isNeedToDo() {
        return needToDo;
    }
}
