/*
 * Reply carrying one StageExplainBean as data, exposed only through getData with no setter.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.StageExplainBean;

public class SCStageExplainRes extends BaseRes {
    private StageExplainBean data;

    public StageExplainBean getData() {
        return data;
    }
}
