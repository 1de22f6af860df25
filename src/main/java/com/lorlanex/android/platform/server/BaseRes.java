package com.lorlanex.android.platform.server;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.exception.ApiException;

import java.io.Serializable;

/**
 * Common envelope of every backend answer: {"status": {"code": 0, "msg": "...", "tips": "..."}, "data": ...}.
 * A code of 0 means success.
 */
public class BaseRes implements Serializable {

    public static final int SUCCESS = 0;

    @SerializedName("status")
    public Status mStatus;

    public boolean isSuccessful() {
        return mStatus != null && mStatus.code == SUCCESS;
    }

    public String getMessage() {
        return mStatus != null ? mStatus.msg : null;
    }

    public int getStatusCode() {
        return mStatus != null ? mStatus.code : -1;
    }

    /**
     * The error this answer stands for, or null when it succeeded.
     */
    public ApiException getHqException() {
        if (isSuccessful()) {
            return null;
        }
        return mStatus == null ? new ApiException("empty status") : new ApiException(mStatus.code, mStatus.msg);
    }

    public static class Status implements Serializable {
        public int code;
        public String msg;
        public String tips;
    }
}
