package com.zaltenex.edu.base.model;

/**
 * The classroom servers' JSON envelope: a status (code 0 is success, tips tells why not) and the
 * data.
 */
public class HTTPBaseModel<T> {

    public static class Status {
        private int code;
        private String tips;

        public int getCode() {
            return code;
        }

        public String getTips() {
            return tips;
        }
    }

    private Status status;
    private T data;

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
