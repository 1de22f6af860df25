/*
 * Reply whose data maps each Integer key to one SCCourseLiveBean, so there is at most one live
 * entry per key.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.Map;
import com.velrono.data.server.sc.entity.SCCourseLiveBean;

public class SCUserCourseLiveRes extends BaseRes {
    private Map<Integer, SCCourseLiveBean> data;

    public Map<Integer, SCCourseLiveBean> getData() {
        return data;
    }
}
