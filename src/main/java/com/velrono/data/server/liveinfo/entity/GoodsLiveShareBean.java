/*
 * Holds the title, page and id of a shared live lesson, all readable through getters only.
 */
package com.velrono.data.server.liveinfo.entity;

import java.io.Serializable;

public class GoodsLiveShareBean implements Serializable {
    private String shareLiveTitle;
    private String belongPage;
    /**
     * A long, though the four-argument constructor takes its id as int.
     */
    private long shareLiveId;

    public GoodsLiveShareBean(int shareLiveId, String shareLiveTitle, boolean hasDetail, String belongPage) {
    }

    public GoodsLiveShareBean() {
    }

    public String getShareLiveTitle() {
        return shareLiveTitle;
    }

    public String getBelongPage() {
        return belongPage;
    }

    public long getShareLiveId() {
        return shareLiveId;
    }
}
