/*
 * Response body for a note upload. The inherited base response carries the status, and data holds
 * the bizUuids the server did not accept plus a new last pull time. isNeedSynDataFirst reads the
 * inherited status code.
 */
package com.lorlanex.android.ebook.api.reponse.note;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class UploadNoteRes extends BaseRes {
    private UploadNote data;

    public UploadNote getData() {
        return data;
    }

    public void setData(UploadNote data) {
        this.data = data;
    }

    /**
     * True only when a status is present and its code equals 100001; a missing status yields false
     * instead of a null dereference.
     */
    public boolean isNeedSynDataFirst() {
        return mStatus != null && mStatus.code == 100001;
    }

    public static class UploadNote {
        private List<String> failedBizUuidList;
        private Long lastPullTime;

        public List<String> getFailedBizUuidList() {
            return failedBizUuidList;
        }

        public Long getLastPullTime() {
            return lastPullTime;
        }

        public void setFailedBizUuidList(List<String> failedBizUuidList) {
            this.failedBizUuidList = failedBizUuidList;
        }

        public void setLastPullTime(Long lastPullTime) {
            this.lastPullTime = lastPullTime;
        }

        @Override
        public String toString() {
            return "UploadNote{" +
                    "failedBizUuidList=" + failedBizUuidList +
                    ", lastPullTime=" + lastPullTime +
                    '}';
        }
    }
}
