/*
 * Reply holding a single StageOneTypeDataBean in its public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.StageOneTypeDataBean;

public class StageOneTypeDataBeanRes extends BaseRes {
    public StageOneTypeDataBean data;
}
