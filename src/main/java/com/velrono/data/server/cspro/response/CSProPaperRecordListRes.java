/*
 * Wraps the paper records one level deep: getData returns a CSProPaperRecordListData, whose
 * getList holds the CSProPaperRecordListBean entries.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProPaperRecordListBean;
import java.io.Serializable;
import java.util.List;

public class CSProPaperRecordListRes extends BaseRes {
    private CSProPaperRecordListData data;

    public CSProPaperRecordListData getData() {
        return data;
    }

    /**
     * Both this wrapper and its list may be null, so check each level.
     */
    public static class CSProPaperRecordListData implements Serializable {
        private List<CSProPaperRecordListBean> list;

        public List<CSProPaperRecordListBean> getList() {
            return list;
        }
    }
}
