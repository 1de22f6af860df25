/*
 * Carries a list of study resource beans as a BaseRes answer's payload; getData hands back that
 * same list, or null when unset.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProStudyResourceBean;
import java.util.List;

public class CSProStudyResourceRes extends BaseRes {
    private List<CSProStudyResourceBean> data;

    public List<CSProStudyResourceBean> getData() {
        return data;
    }
}
