package com.velrono.data.server.msgcenter;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    private boolean successful;
    private String message;

    public boolean isSuccessful() {
        return successful;
    }

    public String getMessage() {
        return message;
    }
}
