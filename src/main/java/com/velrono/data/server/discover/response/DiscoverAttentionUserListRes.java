/*
 * Wraps a reply whose data is a list of attention-list users, returned by getData as stored.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.DiscoverAttentionUserBean;
import java.util.List;

public class DiscoverAttentionUserListRes extends BaseRes {
    private List<DiscoverAttentionUserBean> data;

    public List<DiscoverAttentionUserBean> getData() {
        return data;
    }
}
