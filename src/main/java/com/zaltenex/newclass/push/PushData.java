package com.zaltenex.newclass.push;

/**
 * A push message as the push service sends it: its id, its event type (0 and 1 are shown as a
 * notification) and its payload.
 */
public class PushData<T> {

    private long msgId;
    private int evType;
    private T data;

    public long getMsgId() {
        return msgId;
    }

    public int getEvType() {
        return evType;
    }

    public T getData() {
        return data;
    }
}
