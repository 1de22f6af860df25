/*
 * Response carrying a list of CloudStudyReportBean entries in its public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.CloudStudyReportBean;
import java.util.List;

public class CloudStudyReportBeanListRes extends BaseRes {
    public List<CloudStudyReportBean> data;
}
