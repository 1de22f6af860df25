package com.zaltenex.newclass.download.bean;

/**
 * Kinds of download lists. One number names one flow through the download screens: the screen's
 * resource type picks the tab presenters, the list presenters and the material detail presenter,
 * so the names of one flow share its number.
 */
public final class DownloadConstants {

    /** Choosing lessons of a study-center good to download (tabs from the good's categories). */
    public static final int DOWNLOAD_ONLINE_COLLEGE_LESSON = 1;
    public static final int DOWNLOAD_FROM_GOODS_DETAIL = DOWNLOAD_ONLINE_COLLEGE_LESSON;
    public static final int RESOURCE_TYPE_GOODS = DOWNLOAD_ONLINE_COLLEGE_LESSON;
    public static final int SOURCE_VIDEO_DOWNLOAD = DOWNLOAD_ONLINE_COLLEGE_LESSON;
    public static final int RESOURCE_TYPE_CSPRO_STUDY = DOWNLOAD_ONLINE_COLLEGE_LESSON;
    public static final int TYPE_GOODS = DOWNLOAD_ONLINE_COLLEGE_LESSON;
    public static final int TYPE_DOWNLOAD_TASK = DOWNLOAD_ONLINE_COLLEGE_LESSON;

    /** Choosing CSPro resources to download. */
    public static final int DOWNLOAD_CSPRO = 2;
    public static final int TYPE_CSPRO = DOWNLOAD_CSPRO;
    public static final int FROM_CSPRO_HOME = DOWNLOAD_CSPRO;
    public static final int RESOURCE_TYPE_CSPRO = DOWNLOAD_CSPRO;
    public static final int SOURCE_CSPRO_VIDEO_DOWNLOAD = DOWNLOAD_CSPRO;
    public static final int RESOURCE_TYPE_CSPRO_CATEGORY = DOWNLOAD_CSPRO;
    public static final int TYPE_MATERIAL_LIST = DOWNLOAD_CSPRO;
    public static final int TYPE_CS_PRO_2 = DOWNLOAD_CSPRO;

    /** Choosing course-schedule lessons to download. */
    public static final int DOWNLOAD_COURSE_SCHEDULE = 3;
    public static final int TYPE_COURSE_SCHEDULE = DOWNLOAD_COURSE_SCHEDULE;
    public static final int SOURCE_COURSE_SCHEDULE = DOWNLOAD_COURSE_SCHEDULE;
    public static final int RESOURCE_TYPE_CSPRO_STUDY_PLAN = DOWNLOAD_COURSE_SCHEDULE;
    public static final int TYPE_STAGE = DOWNLOAD_COURSE_SCHEDULE;
    public static final int TYPE_CATEGORY = DOWNLOAD_COURSE_SCHEDULE;

    /** Live lessons. */
    public static final int DOWNLOAD_LIVE = 4;
    public static final int RESOURCE_TYPE_LIVE = DOWNLOAD_LIVE;

    /** Downloaded videos and materials of a good (tabs from the good's downloaded lessons). */
    public static final int ACTION_DOWNLOADED_VIDEO = 5;
    public static final int DOWNLOAD_LESSON = ACTION_DOWNLOADED_VIDEO;
    public static final int SOURCE_DOWNLOADED_VIDEO = ACTION_DOWNLOADED_VIDEO;
    public static final int RESOURCE_TYPE_MATERIAL = ACTION_DOWNLOADED_VIDEO;
    public static final int TYPE_GROUP = ACTION_DOWNLOADED_VIDEO;
    public static final int TYPE_DOWNLOADED_MATERIAL = ACTION_DOWNLOADED_VIDEO;

    /** Downloaded e-books of a good. */
    public static final int ACTION_DOWNLOADED_BOOK = 6;
    public static final int DOWNLOAD_ONLINE_COLLEGE_EXAM = ACTION_DOWNLOADED_BOOK;
    public static final int RESOURCE_TYPE_MATERIAL_DETAIL = ACTION_DOWNLOADED_BOOK;
    public static final int TYPE_MATERIAL = ACTION_DOWNLOADED_BOOK;
    public static final int TYPE_CATEGORY_COUNT = ACTION_DOWNLOADED_BOOK;

    /** Downloaded e-books of a good shown as materials. */
    public static final int ACTION_DOWNLOADED_BOOK_MATERIAL = 7;
    public static final int RESOURCE_TYPE_CSPRO_MATERIAL = ACTION_DOWNLOADED_BOOK_MATERIAL;
    public static final int TYPE_RESOURCE_CATEGORY = ACTION_DOWNLOADED_BOOK_MATERIAL;
    public static final int TYPE_CS_PRO = ACTION_DOWNLOADED_BOOK_MATERIAL;

    public static final int SOURCE_CSPRO_DOWNLOAD = 8;
    public static final int SOURCE_SCHEDULE = 9;
    public static final int RESOURCE_TYPE_TENCENT_CLOUD = 10;
    public static final int RESOURCE_TYPE_ONLINE_MATERIAL = DOWNLOAD_ONLINE_COLLEGE_LESSON;
    public static final int RESOURCE_TYPE_COURSE_MATERIAL = 12;

    /** Download-manager status that counts and lists the finished downloads. */
    public static final int DOWNLOADED_COUNT_TYPE = 200;
    public static final int DOWNLOADED_QUERY_TYPE = DOWNLOADED_COUNT_TYPE;

    private DownloadConstants() {
    }
}
