/*
 * Response carrying a list of CSCategoryTotalBean entries in its public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.CSCategoryTotalBean;
import java.util.List;

public class CSCategoryTotalBeanListRes extends BaseRes {
    public List<CSCategoryTotalBean> data;
}
