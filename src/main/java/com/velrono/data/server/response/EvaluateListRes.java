/*
 * Response carrying a list of EvaluateBean entries in its public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.EvaluateBean;
import java.util.List;

public class EvaluateListRes extends BaseRes {
    public List<EvaluateBean> data;
}
