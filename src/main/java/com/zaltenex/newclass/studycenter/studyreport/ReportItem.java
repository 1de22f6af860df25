package com.zaltenex.newclass.studycenter.studyreport;

/**
 * One row of the share image. value holds the text to display.
 */
public class ReportItem {

    public int type; // 1: video   2: live     3:homework   4:paper
    public String value;
}
