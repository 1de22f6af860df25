/*
 * Video data for an interactive lesson: the list of VideoParagraphItem segments and one Video
 * holding three URLs, sdUrl, mdUrl and hdUr.
 */
package com.velrono.data.server.interactivelesson.entity;

import java.io.Serializable;
import java.util.List;

public class InteractiveVideo implements Serializable {
    private List<VideoParagraphItem> paragraphList;
    private Video video;

    public List<VideoParagraphItem> getParagraphList() {
        return paragraphList;
    }

    public Video getVideo() {
        return video;
    }

    /**
     * Each URL may be null on its own; nothing here picks one URL over another.
     */
    public static class Video implements Serializable {
        private String sdUrl;
        private String mdUrl;
        private String hdUr;

        public String getSdUrl() {
            return sdUrl;
        }

        public String getMdUrl() {
            return mdUrl;
        }

        public String getHdUr() {
            return hdUr;
        }
    }
}
