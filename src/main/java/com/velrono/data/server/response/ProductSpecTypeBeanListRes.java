/*
 * Reply whose public data is a list of StageTypeData entries nested inside StageDataBean.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.StageDataBean;
import java.util.List;

public class ProductSpecTypeBeanListRes extends BaseRes {
    public List<StageDataBean.StageTypeData> data;
}
