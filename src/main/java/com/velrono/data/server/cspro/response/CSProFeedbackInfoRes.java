/*
 * Nests the feedback entries one level down: getData returns a Data object, and its getList
 * returns the CSProFeedbackInfo list.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;
import com.velrono.data.server.cspro.entity.CSProFeedbackInfo;

public class CSProFeedbackInfoRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Either level can be null, so callers check both before iterating.
     */
    public static class Data implements Serializable {
        private List<CSProFeedbackInfo> list;

        public List<CSProFeedbackInfo> getList() {
            return list;
        }
    }
}
