/*
 * Reply for one product's download list: data is a CourseDownloadDetail naming the product and
 * holding its lesson videos and teaching files as two separate lists. The nested classes are
 * public static and Serializable, and other replies reuse them: SCCourseDownloadGoodsListRes lists
 * them per product, and SCFileResourceRes.Data extends the teaching-file type.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class SCCourseDownloadListRes extends BaseRes {
    private CourseDownloadDetail data;

    public CourseDownloadDetail getData() {
        return data;
    }

    /**
     * Every nested type it holds is Serializable too, which Java serialization of this object
     * needs for the elements of its two lists.
     */
    public static class CourseDownloadDetail implements Serializable {
        private int productId;
        private String productName;
        private List<VideoResourcesDTO> videoResources;
        private List<TeachingFileResourcesDTO> teachingFileResources;

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public List<VideoResourcesDTO> getVideoResources() {
            return videoResources;
        }

        public List<TeachingFileResourcesDTO> getTeachingFileResources() {
            return teachingFileResources;
        }

        /** A lesson video of the download list. */
        public static class VideoResourcesDTO implements Serializable {
            private Integer lessonId;
            private String name;
            /**
             * A long, so values above Integer.MAX_VALUE (2,147,483,647) still fit.
             */
            private long size;
            private String downloadUrl;
            /**
             * A String here, while TeachingFileResourcesDTO keeps its useType as an int; code
             * comparing the two must convert one side.
             */
            private String useType;

            public Integer getLessonId() {
                return lessonId;
            }

            public String getName() {
                return name;
            }

            public long getSize() {
                return size;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public String getUseType() {
                return useType;
            }
        }

        /**
         * Also the parent of SCFileResourceRes.Data and the teaching-file element type in
         * SCCourseDownloadGoodsListRes, so a field change here changes those replies as well.
         */
        public static class TeachingFileResourcesDTO implements Serializable {
            private long id;
            private String name;
            private long size;
            private String downloadUrl;
            private String firstCategory;
            private String secondCategory;
            private int categoryId;
            private long groupId;
            private int useType;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public long getSize() {
                return size;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public String getFirstCategory() {
                return firstCategory;
            }

            public String getSecondCategory() {
                return secondCategory;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public long getGroupId() {
                return groupId;
            }

            public int getUseType() {
                return useType;
            }
        }
    }
}
