/*
 * Reply listing product updates: each UpdateBean names a product, the ids of its updated lessons
 * and an update count.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class SCCourseUpdateRes extends BaseRes {
    private List<UpdateBean> data;

    public List<UpdateBean> getData() {
        return data;
    }

    public static class UpdateBean implements Serializable {
        private int productId;
        /**
         * Elements are boxed Integer, so unboxing a null entry into an int throws.
         */
        private List<Integer> lessonIds;
        private String productName;
        /**
         * A separate count from the server; nothing here makes it equal lessonIds.size().
         */
        private int updateCount;

        public int getProductId() {
            return productId;
        }

        public List<Integer> getLessonIds() {
            return lessonIds;
        }

        public String getProductName() {
            return productName;
        }

        public int getUpdateCount() {
            return updateCount;
        }
    }
}
