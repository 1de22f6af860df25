package com.zaltenex.edu.base.model;

/**
 * One report event of the live room (a button or pop-up click), filled by EduActivity and handed to
 * the app's plugin.
 */
public class LiveEventModel {
    public String eventName;
    public String belongPage;
    public String belongSeat;
    public String buttonName;
    public String cardType;
    public String classID;
    public String className;
    public String CourselessonID;
    public String CourselessonName;
    public String examinationID;
    public String examinationName;
    public boolean isFullScreen;
}
