/*
 * Holds one share result built by ShareComponent.fetchShareInfo. type, title and desc come from
 * the constructor, and every other field stays null until its setter is called. fetchShareInfo
 * calls those setters only for keys present in the response's data object. It sets wxCodeUrl
 * together with wxCodeFilePath, the local copy of the image downloaded from that URL.
 */
package com.zaltenex.edu.component.share;

public class ShareInfo2 {
    private ShareType type;
    private String title;
    private String desc;
    private String url;
    private String wxCodeUrl;
    private String command;
    private String wxUserName;
    private String wxPath;
    private String wxTitle;
    private String wxDesc;
    private String webPageUrl;
    /**
     * Absolute path under the external cache's liveclass/share directory; fetchShareInfo always
     * sets it whenever it sets wxCodeUrl, because a failed download yields no ShareInfo2 at all.
     */
    private String wxCodeFilePath;

    public ShareInfo2(ShareType shareType, String title, String desc) {
        this.type = shareType;
        this.title = title;
        this.desc = desc;
    }

    /**
     * fetchShareInfo fills type from the requested ShareType through the constructor; this setter
     * can replace it later.
     */
    public void setType(ShareType type) {
        this.type = type;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ShareType getType() {
        return type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setWebPageUrl(String url) {
        this.webPageUrl = url;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public String getWxCodeFilePath() {
        return wxCodeFilePath;
    }

    public void setWxCodeFilePath(String filePath) {
        this.wxCodeFilePath = filePath;
    }

    public void setWxCodeUrl(String wxCodeUrl) {
        this.wxCodeUrl = wxCodeUrl;
    }

    public String getWxCodeUrl() {
        return wxCodeUrl;
    }

    public void setWxDesc(String wxDesc) {
        this.wxDesc = wxDesc;
    }

    public String getWxDesc() {
        return wxDesc;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }

    public String getWxTitle() {
        return wxTitle;
    }

    public void setWxTitle(String wxTitle) {
        this.wxTitle = wxTitle;
    }

    public String getWxPath() {
        return wxPath;
    }

    public void setWxUserName(String wxUserName) {
        this.wxUserName = wxUserName;
    }

    public String getWxUserName() {
        return wxUserName;
    }
    public String getDesc() {
        return desc;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }
}
