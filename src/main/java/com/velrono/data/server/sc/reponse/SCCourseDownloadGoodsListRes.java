/*
 * Reply listing a goods' downloadable products: data holds a DataDTO whose products each carry
 * their own teaching-file and video lists. Those two element types are borrowed from
 * SCCourseDownloadListRes.CourseDownloadDetail, so any field added or renamed there also changes
 * what this reply reads.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class SCCourseDownloadGoodsListRes extends BaseRes {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /** The good's products that have files to download. */
    public static class DataDTO implements Serializable {
        private List<ProductsDTO> products;

        public List<ProductsDTO> getProducts() {
            return products;
        }
    }

    public static class ProductsDTO implements Serializable {
        private int productId;
        /**
         * Boxed Integer, so it stays null when no value is set, unlike the int productId, which
         * falls back to 0.
         */
        private Integer playBackVideoId;
        private String productName;
        /**
         * Kept as its own number; nothing here checks it against the size of
         * teachingFileResources.
         */
        private int teachingFileCount;
        private List<SCCourseDownloadListRes.CourseDownloadDetail.TeachingFileResourcesDTO> teachingFileResources;
        private List<SCCourseDownloadListRes.CourseDownloadDetail.VideoResourcesDTO> videoResources;

        public int getProductId() {
            return productId;
        }

        public Integer getPlayBackVideoId() {
            return playBackVideoId;
        }

        public String getProductName() {
            return productName;
        }

        public int getTeachingFileCount() {
            return teachingFileCount;
        }

        public List<SCCourseDownloadListRes.CourseDownloadDetail.TeachingFileResourcesDTO> getTeachingFileResources() {
            return teachingFileResources;
        }

        public List<SCCourseDownloadListRes.CourseDownloadDetail.VideoResourcesDTO> getVideoResources() {
            return videoResources;
        }
    }
}
