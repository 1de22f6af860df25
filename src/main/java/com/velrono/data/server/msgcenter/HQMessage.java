package com.velrono.data.server.msgcenter;

import java.io.Serializable;

public class HQMessage implements Serializable {
    public boolean haveBody;
    public int bodyType;
    public long id;
    public String body;
    private boolean readed;
    public String title;
    public String summary;
    /** When the message was sent, in ms. */
    public long createDate;

    public boolean isReaded() {
        return readed;
    }

    /** Marks the message read. */
    public void setReaded() {
        readed = true;
    }
}
