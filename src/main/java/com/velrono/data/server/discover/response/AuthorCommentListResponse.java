package com.velrono.data.server.discover.response;

import com.velrono.data.server.discover.entity.AuthorComment;
import java.io.Serializable;
import java.util.List;

public class AuthorCommentListResponse implements Serializable {
    private boolean successful;
    public Data data;
    private int statusCode;
    private String message;

    public boolean isSuccessful() {
        return successful;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public static class Data implements Serializable {
        public List<AuthorComment> list;
    }
}
