/*
 * Declares only an empty nested Serializable type, CSChapterPartDownloadBean.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class CSChapterKnowledgeListDownloadListBean implements Serializable {
    public static class CSChapterPartDownloadBean implements Serializable {
    }
}
