/*
 * Server reply whose data is a single SCCourseLiveBean, exposed read-only through getData with no
 * setter.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.SCCourseLiveBean;

public class SCCourseDetailRes extends BaseRes {
    private SCCourseLiveBean data;

    public SCCourseLiveBean getData() {
        return data;
    }
}
