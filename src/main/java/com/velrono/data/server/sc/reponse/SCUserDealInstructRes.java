/*
 * Reply whose Serializable data gives a deal count, a first-deal flag and a video URL.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class SCUserDealInstructRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private int dealCount;
        /**
         * An int flag rather than a boolean; it reads 0 unless set, and no code here gives its
         * values a meaning.
         */
        private int isFirstDeal;
        private String videoUrl;

        public int getDealCount() {
            return dealCount;
        }

        public int getIsFirstDeal() {
            return isFirstDeal;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
