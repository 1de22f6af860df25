/*
 * Read-only resource entry: an int optType, a play URL, a category name and an optional nested
 * ResourceInfo. SCExamGuideBean also uses ResourceInfo on its own for its study plan.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class SCExamGuideResourceVideoBean implements Serializable {
    /**
     * Int whose values are not given meaning in this class; an absent value reads as 0.
     */
    private int optType;
    private String playUrl;
    private String categoryName;
    private ResourceInfo resourceVideo;

    public int getOptType() {
        return optType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ResourceInfo getResourceVideo() {
        return resourceVideo;
    }

    /** A downloadable document: its encrypted download address and its name. */
    public static class ResourceInfo implements Serializable {
        private String encriptDownloadUrl;
        private String name;

        public String getEncriptDownloadUrl() {
            return encriptDownloadUrl;
        }

        public String getName() {
            return name;
        }
    }
}
