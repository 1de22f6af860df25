/*
 * Collects what is sent when a post is published: images, text, mentioned topics and users,
 * category ids, and an optional video with its cover picture, sizes and duration. Callers fill it
 * through the setters. userList and secondCategory can be written but not read back here.
 * DiscoverForwardDynamicSubmitBean and MessageDynamicSubmitBean extend it with forward and message
 * fields.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;
import java.util.List;

public class DiscoverDynamicSubmitBean implements Serializable {
    private List<ArticleImage> imageList;
    private String content;
    private List<DiscoverSimpleTopic> topicList;
    private List<DiscoverUser> userList;
    /**
     * Holds category ids as Integer objects, so the list can hold null entries; it is set only,
     * with no getter in this class.
     */
    private List<Integer> secondCategory;
    /**
     * The video fields belong together: url, cover picture, the cover's height and width, the
     * video's own width and height, and its duration. The ints and the long stay 0 when a post has
     * no video.
     */
    private String userVideoUrl;
    private String userVideoPic;
    private int userVideoPicHeight;
    private int userVideoPicWidth;
    private int userVideoWidth;
    private int userVideoHeight;
    /**
     * Duration is a long; this class fixes no unit for it.
     */
    private long videoDuration;

    public List<ArticleImage> getImageList() {
        return imageList;
    }

    public void setImageList(List<ArticleImage> imageList) {
        this.imageList = imageList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<DiscoverSimpleTopic> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<DiscoverSimpleTopic> topicList) {
        this.topicList = topicList;
    }

    public void setUserList(List<DiscoverUser> userList) {
        this.userList = userList;
    }

    public void setSecondCategory(List<Integer> secondCategory) {
        this.secondCategory = secondCategory;
    }

    public String getUserVideoUrl() {
        return userVideoUrl;
    }

    public void setUserVideoUrl(String userVideoUrl) {
        this.userVideoUrl = userVideoUrl;
    }

    public String getUserVideoPic() {
        return userVideoPic;
    }

    public void setUserVideoPic(String userVideoPic) {
        this.userVideoPic = userVideoPic;
    }

    public int getUserVideoPicHeight() {
        return userVideoPicHeight;
    }

    public void setUserVideoPicHeight(int userVideoPicHeight) {
        this.userVideoPicHeight = userVideoPicHeight;
    }

    public int getUserVideoPicWidth() {
        return userVideoPicWidth;
    }

    public void setUserVideoPicWidth(int userVideoPicWidth) {
        this.userVideoPicWidth = userVideoPicWidth;
    }

    public int getUserVideoWidth() {
        return userVideoWidth;
    }

    public void setUserVideoWidth(int userVideoWidth) {
        this.userVideoWidth = userVideoWidth;
    }

    public int getUserVideoHeight() {
        return userVideoHeight;
    }

    public void setUserVideoHeight(int userVideoHeight) {
        this.userVideoHeight = userVideoHeight;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }
}
