package com.zaltenex.newclass.push;

import java.io.Serializable;

/**
 * The payload of a shown push: its text, the link it opens, its expiry time (epoch millis, 0 for
 * none) and ext, a JSON string with the marketing data.
 */
public class PushMessageData implements Serializable {

    public String title;
    public String content;
    public String url;
    public long expTime;
    public String ext;
}
