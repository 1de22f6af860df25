/*
 * Holds feedback as a text, an int type, a reply text, five separate image string fields and a
 * list of photo paths. Only the photo path list has a setter, so callers can attach paths while
 * every other field stays read-only. The list is stored exactly as given, not copied.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class CSProFeedbackInfo implements Serializable {
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String image5;
    private List<String> photoPathList;
    private String content;
    private int type;
    private String questionReply;

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public String getImage5() {
        return image5;
    }

    public List<String> getPhotoPathList() {
        return photoPathList;
    }

    public void setPhotoPathList(List<String> photoPathList) {
        this.photoPathList = photoPathList;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getQuestionReply() {
        return questionReply;
    }
}
