/*
 * Keeps the parts of a post: image paths, a video, the topics and users it mentions, its text and,
 * for a forward, the forwarded article's id and root article. Every field has a plain getter and
 * setter and none is checked, so lists may be null.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;
import java.util.List;

public class DiscoverDynamicRecordBean implements Serializable {
    private List<String> imageList;
    private String video;
    private List<DiscoverSimpleTopic> topicList;
    private List<DiscoverUser> userList;
    private String content;
    /**
     * Holds a forwarded article's id; it stays 0 when never set.
     */
    private long forwardedArticleId;
    /**
     * The class does not tie this to forwardedArticleId; each is set on its own.
     */
    private ArticleInfo forwardedRootArticleInfo;

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<DiscoverSimpleTopic> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<DiscoverSimpleTopic> topicList) {
        this.topicList = topicList;
    }

    public List<DiscoverUser> getUserList() {
        return userList;
    }

    public void setUserList(List<DiscoverUser> userList) {
        this.userList = userList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getForwardedArticleId() {
        return forwardedArticleId;
    }

    public void setForwardedArticleId(long forwardedArticleId) {
        this.forwardedArticleId = forwardedArticleId;
    }

    public ArticleInfo getForwardedRootArticleInfo() {
        return forwardedRootArticleInfo;
    }

    public void setForwardedRootArticleInfo(ArticleInfo forwardedRootArticleInfo) {
        this.forwardedRootArticleInfo = forwardedRootArticleInfo;
    }
}
