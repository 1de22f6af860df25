/*
 * Holds a list of CSProParagraphInfo entries in data, returned as is by getData.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import java.util.List;

public class CSProParagraphListRes extends BaseRes {
    private List<CSProParagraphInfo> data;

    public List<CSProParagraphInfo> getData() {
        return data;
    }
}
