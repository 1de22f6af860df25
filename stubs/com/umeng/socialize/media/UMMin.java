// Stand-in for the Umeng share SDK's WeChat mini-program content.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private final String webpageUrl;
    private String path;
    private String userName;

    public UMMin(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String toUrl() {
        return webpageUrl;
    }

    /** The query that carries the mini-program page and user name. */
    public String toUrlExtraParams() {
        return "path=" + path + "&userName=" + userName;
    }
}
