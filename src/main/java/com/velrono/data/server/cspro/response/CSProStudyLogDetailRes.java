/*
 * Returns dated study-log entries as data.list, where each StudyLogDetailBean pairs a date string
 * with CSProSelfTskItemBean items.
 */
package com.velrono.data.server.cspro.response;

import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class CSProStudyLogDetailRes extends BaseRes {
    private StudyLogDetailData data;

    public StudyLogDetailData getData() {
        return data;
    }

    /**
     * Unlike the nested types in CSProStudyLogRes, this class and StudyLogDetailBean do not
     * implement Serializable, so writing them with Java object serialization throws
     * NotSerializableException.
     */
    public static class StudyLogDetailData {
        private List<StudyLogDetailBean> list;

        public List<StudyLogDetailBean> getList() {
            return list;
        }
    }

    public static class StudyLogDetailBean {
        private String date;
        private List<CSProSelfTskItemBean> knowledgeList;

        public String getDate() {
            return date;
        }

        public List<CSProSelfTskItemBean> getKnowledgeList() {
            return knowledgeList;
        }
    }
}
