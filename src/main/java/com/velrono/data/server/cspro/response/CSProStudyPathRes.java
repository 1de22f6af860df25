/*
 * Lays out the study path by stage: data is a list of StudyPathDataBean, each with a stage number,
 * a stage name, a group name, its own StudyPathBean list, and Child groups that each hold a group
 * name and another StudyPathBean list. StudyPathBean describes one step with its object and
 * resource ids, package URL and size, chapter, length and video progress, plus flags for review,
 * homework and completion. Every field is read-only here.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class CSProStudyPathRes extends BaseRes {
    private List<StudyPathDataBean> data;

    public List<StudyPathDataBean> getData() {
        return data;
    }

    /**
     * Steps are reached two ways, through a stage's own list and through each Child's list, so
     * code walking a stage must visit both to see every StudyPathBean under it.
     */
    public static class StudyPathBean implements Serializable {
        private boolean chapterReview;
        private int objType;
        private int resourceId;
        private int resourceType;
        private String objName;
        private int objId;
        private long pathId;
        /**
         * userAnswerId is an int here but a long in CSProStudyLogRes and CSProStudyPlanDetailRes,
         * so it needs widening when values cross between them.
         */
        private int userAnswerId;
        private String pakurl;
        private String size;
        private long chapterId;
        private boolean revise;
        private long length;
        /**
         * videoStudyRate is an int with no range check in this class.
         */
        private int videoStudyRate;
        /**
         * hasHomeWork, homeworkFinished and complete are independent booleans; nothing here
         * derives one from another.
         */
        private boolean hasHomeWork;
        private boolean homeworkFinished;
        private boolean complete;

        public boolean isChapterReview() {
            return chapterReview;
        }

        public int getObjType() {
            return objType;
        }

        public int getResourceId() {
            return resourceId;
        }

        public int getResourceType() {
            return resourceType;
        }

        public String getObjName() {
            return objName;
        }

        public int getObjId() {
            return objId;
        }

        public long getPathId() {
            return pathId;
        }

        public int getUserAnswerId() {
            return userAnswerId;
        }

        public String getPakurl() {
            return pakurl;
        }

        public String getSize() {
            return size;
        }

        public long getChapterId() {
            return chapterId;
        }

        public boolean isRevise() {
            return revise;
        }

        public long getLength() {
            return length;
        }

        public int getVideoStudyRate() {
            return videoStudyRate;
        }

        public boolean isHasHomeWork() {
            return hasHomeWork;
        }

        public boolean isHomeworkFinished() {
            return homeworkFinished;
        }

        public boolean isComplete() {
            return complete;
        }
    }

    public static class StudyPathDataBean implements Serializable {
        private List<StudyPathBean> list;
        private int stage;
        private String groupName;
        private String stageName;
        private List<StudyPathDataBean.Child> childList;

        public List<StudyPathBean> getList() {
            return list;
        }

        public int getStage() {
            return stage;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getStageName() {
            return stageName;
        }

        public List<StudyPathDataBean.Child> getChildList() {
            return childList;
        }

        public static class Child implements Serializable {
            private String groupName;
            private List<StudyPathBean> list;

            public String getGroupName() {
                return groupName;
            }

            public List<StudyPathBean> getList() {
                return list;
            }
        }
    }
}
