/*
 * Wraps a reply carrying one flag, data.has, which is read through isHas and is false unless the
 * reply set it.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class DiscoverAttentionNewRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private boolean has;

        public boolean isHas() {
            return has;
        }
    }
}
