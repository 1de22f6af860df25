/*
 * Holds one evaluation: author name and face picture, date, star count, text and reply, with
 * teacherStar kept as a string.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class EvaluateBean implements Serializable {
    public String userName;
    public long createDate;
    public int star;
    public String content;
    public String replyContent;
    public String faceUrl;
    private String teacherStar;

    public String getTeacherStar() {
        return teacherStar;
    }
}
