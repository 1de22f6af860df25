/*
 * Supplies default versions of the hooks that the step fragments override: the selection check
 * passes by default and every data or message setter does nothing, so a step reacts only to the
 * calls it overrides.
 */
package com.zaltenex.newclass.cspro.fragment;

import com.velrono.data.server.cspro.entity.CSProCutTaskMsg;
import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.velrono.data.server.response.CommonRes;
import com.zaltenex.newclass.base.AppBaseFragment;

import java.util.List;

/**
 * 学习计划定制---基类 fragment
 */
public class CSProNewStudySettingBaseFragment extends AppBaseFragment {

    public boolean isSelectionValid() {
        return true;
    }

    public void setCommonData(CommonRes.CommonDataBean commonDataBean) {
    }

    public void setPlanDetail(CSProTeacherPlanDetailBean cspro) {
    }

    public void showErrorMessage(String message) {
    }

    public void setPlanList(List<CSProTeacherPlanDetailBean> planList) {
    }

    public void showCutTaskMsg(CSProCutTaskMsg cutTaskMsg) {

    }
}
