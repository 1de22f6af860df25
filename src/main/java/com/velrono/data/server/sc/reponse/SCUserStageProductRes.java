/*
 * Reply whose data is a list of SCCourseDescStageBean entries, returned by getData as the stored
 * list.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.SCCourseDescStageBean;

import java.util.List;

public class SCUserStageProductRes extends BaseRes {
    private List<SCCourseDescStageBean> data;

    public List<SCCourseDescStageBean> getData() {
        return data;
    }
}
