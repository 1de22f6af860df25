/*
 * Server reply holding a flat list of ExamServiceBean; unlike ExamServiceCenterRes it has setData,
 * so a caller can replace the whole list.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.ExamServiceBean;
import java.util.List;

public class ExamServiceRes extends BaseRes {
    private List<ExamServiceBean> data;

    public List<ExamServiceBean> getData() {
        return data;
    }

    public void setData(List<ExamServiceBean> data) {
        this.data = data;
    }
}
