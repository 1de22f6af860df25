/*
 * Holds a server reply whose data is a list of SCCategoryGroupInfoBean records; getData hands back
 * the stored list itself, not a copy.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.SCCategoryGroupInfoBean;
import java.util.List;

public class SCCategoryGroupInfoRes extends BaseRes {
    private List<SCCategoryGroupInfoBean> data;

    public List<SCCategoryGroupInfoBean> getData() {
        return data;
    }
}
