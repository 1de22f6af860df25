package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class SCFileResourceRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    /** The handout file of a lesson object: the same record as a course download's teaching file. */
    public static class Data extends SCCourseDownloadListRes.CourseDownloadDetail.TeachingFileResourcesDTO {
    }
}
