package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProBaseResponse<T> implements Serializable {
    private boolean successful;
    private T data;
    private String messageWithoutCode;
    public MStatus mStatus;
    private String message;

    public boolean isSuccessful() {
        return successful;
    }

    public T getData() {
        return data;
    }

    public String getMessageWithoutCode() {
        return messageWithoutCode;
    }

    public String getMessage() {
        return message;
    }

    public static class MStatus implements Serializable {
        public int code;
        public CSProCutTaskMsg data;
    }
}
