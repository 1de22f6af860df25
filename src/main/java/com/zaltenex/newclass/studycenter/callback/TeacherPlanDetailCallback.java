/*
 * Abstract callback that receives either a teacher plan detail bean or the failure that prevented
 * loading it.
 */
package com.zaltenex.newclass.studycenter.callback;

import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;

public abstract class TeacherPlanDetailCallback {

    public abstract void onTeacherPlanDetail(CSProTeacherPlanDetailBean detailBean);

    public abstract void onError(Throwable e);
}
