package com.zaltenex.liveclass;

/**
 * An ad of the live room: the page it opens and the extra data handed to that page.
 */
public class AdInfo {
    public String url;
    public String extra;
}
