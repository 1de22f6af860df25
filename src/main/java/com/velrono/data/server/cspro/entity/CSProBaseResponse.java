package com.velrono.data.server.cspro.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The status envelope of the CSPro services, whose status may carry data of its own (a task-cut
 * message); code 0 is success.
 */
public class CSProBaseResponse<T> implements Serializable {
    private T data;
    private String messageWithoutCode;
    @SerializedName("status")
    public MStatus mStatus;

    public boolean isSuccessful() {
        return mStatus != null && mStatus.code == 0;
    }

    public T getData() {
        return data;
    }

    public String getMessageWithoutCode() {
        return messageWithoutCode;
    }

    public String getMessage() {
        return mStatus != null ? mStatus.msg : null;
    }

    public static class MStatus implements Serializable {
        public int code;
        public String msg;
        public CSProCutTaskMsg data;
    }
}
