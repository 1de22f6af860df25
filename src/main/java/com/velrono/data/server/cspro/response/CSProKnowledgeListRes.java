/*
 * Returns a flat list of KnowledgeListBean items, the same item type that CSProStudyLogRes nests
 * under each dated log entry.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class CSProKnowledgeListRes extends BaseRes {
    private List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean> data;

    public List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean> getData() {
        return data;
    }
}
