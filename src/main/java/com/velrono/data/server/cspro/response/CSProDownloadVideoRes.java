/*
 * Groups study-plan items by stage: data is a list of Details, each with a stage number, a stage
 * name and its StudyPathListDTO entries. Each entry names a resource and an object, and carries a
 * package URL, a size, a path id and a resource type.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CSProDownloadVideoRes extends BaseRes {
    private java.util.List<Details> data;

    public java.util.List<Details> getData() {
        return data;
    }

    /** One stage of the study plan and its videos. */
    public static class Details implements Serializable {
        private String stageName;
        private int stage;
        private java.util.List<StudyPathListDTO> studyPathList;

        public String getStageName() {
            return stageName;
        }

        public int getStage() {
            return stage;
        }

        public java.util.List<StudyPathListDTO> getStudyPathList() {
            return studyPathList;
        }

        /**
         * objId, resourceId and pathId are long here, while CSProStudyPathRes.StudyPathBean keeps
         * objId and resourceId as int, so values moved between the two need a cast.
         */
        public static class StudyPathListDTO implements Serializable {
            private long objId;
            private String pakurl;
            private long resourceId;
            private String resourceName;
            private String objName;
            /**
             * size is a String, not a number, so callers must parse it before doing any arithmetic
             * with it.
             */
            private String size;
            private long pathId;
            private int resourceType;

            public long getObjId() {
                return objId;
            }

            public String getPakurl() {
                return pakurl;
            }

            public long getResourceId() {
                return resourceId;
            }

            public String getResourceName() {
                return resourceName;
            }

            public String getObjName() {
                return objName;
            }

            public String getSize() {
                return size;
            }

            public long getPathId() {
                return pathId;
            }

            public int getResourceType() {
                return resourceType;
            }
        }
    }
}
