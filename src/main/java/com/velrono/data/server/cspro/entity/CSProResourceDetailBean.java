/*
 * Read-only details of one resource. It holds the file resource's id, name, url and size, plus the
 * resource's own name, id and type, a package url, further urls, a question id list, the teacher's
 * id and name, and a long position. No field is set or computed here.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CSProResourceDetailBean implements Serializable {
    private int fileResourceId;
    private String fileResourceName;
    private String fileResourceUrl;
    private long fileResourceSize;
    private String resourceName;
    private String pakurl;
    private int resourceType;
    /**
     * The getter hands out this ArrayList itself, so a caller that edits it changes the bean. The
     * list is null until a value is written.
     */
    private ArrayList<Long> questionList;
    private String url;
    private int resourceId;
    private int teacherId;
    private String teacherName;
    /**
     * sdurl, mdurl and hdurl are three separate strings; nothing here picks among them or falls
     * back when one is null.
     */
    private String sdurl;
    private String mdurl;
    private String hdurl;
    private long position;

    public int getFileResourceId() {
        return fileResourceId;
    }

    public String getFileResourceName() {
        return fileResourceName;
    }

    public String getFileResourceUrl() {
        return fileResourceUrl;
    }

    public long getFileResourceSize() {
        return fileResourceSize;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getPakurl() {
        return pakurl;
    }

    public int getResourceType() {
        return resourceType;
    }

    public ArrayList<Long> getQuestionList() {
        return questionList;
    }

    public String getUrl() {
        return url;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getSdurl() {
        return sdurl;
    }

    public String getMdurl() {
        return mdurl;
    }

    public String getHdurl() {
        return hdurl;
    }

    public long getPosition() {
        return position;
    }
}
