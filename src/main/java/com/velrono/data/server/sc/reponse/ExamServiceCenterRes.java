/*
 * Server reply holding a list of MyExamServiceItemBean, each grouping the ExamServiceBean entries
 * of one purchase.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.MyExamServiceItemBean;

import java.util.List;

public class ExamServiceCenterRes extends BaseRes {
    private List<MyExamServiceItemBean> data;

    public List<MyExamServiceItemBean> getData() {
        return data;
    }
}
