/*
 * Describes the study log as a chapter tree: data is a list of ChapterBean, each holding
 * SectionBean entries, and each section can carry KnowledgeListBean items from CSProStudyLogRes.
 * Sections receive their knowledge list through a setter, so that list can be filled or swapped
 * after the tree exists.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class CSProStudyLogChapterRes extends BaseRes {
    private List<ChapterBean> data;

    public List<ChapterBean> getData() {
        return data;
    }

    /**
     * ChapterBean extends CategoryItem, so besides the name, id and section list declared here it
     * also carries whatever that class declares.
     */
    public static class ChapterBean extends com.lorlanex.android.platform.model.CategoryItem implements Serializable {
        private String name;
        private List<ChapterBean.SectionBean> list;
        private long id;

        public String getName() {
            return name;
        }

        public List<ChapterBean.SectionBean> getList() {
            return list;
        }

        public long getId() {
            return id;
        }

        public static class SectionBean implements Serializable {
            private List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean> knowledgeListBeans;
            private long id;
            private int type;
            private String name;

            public List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean> getKnowledgeListBeans() {
                return knowledgeListBeans;
            }

            /**
             * Stores the given list reference itself, not a copy, so later changes the caller
             * makes to that list show through this section.
             */
            public void setKnowledgeListBeans(List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean> knowledgeListBeans) {
                this.knowledgeListBeans = knowledgeListBeans;
            }

            public long getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }
        }
    }
}
