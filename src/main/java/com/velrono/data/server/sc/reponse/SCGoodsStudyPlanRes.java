/*
 * Reply whose data is the ResourceInfo type nested in SCExamGuideResourceVideoBean, so the goods
 * study plan shares that type's shape.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.SCExamGuideResourceVideoBean;

public class SCGoodsStudyPlanRes extends BaseRes {
    private SCExamGuideResourceVideoBean.ResourceInfo data;

    public SCExamGuideResourceVideoBean.ResourceInfo getData() {
        return data;
    }
}
