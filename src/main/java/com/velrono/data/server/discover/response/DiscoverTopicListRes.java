/*
 * Wraps a reply whose data is a list of full topics, returned by getData.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.DiscoverTopic;
import java.util.List;

public class DiscoverTopicListRes extends BaseRes {
    private List<DiscoverTopic> data;

    public List<DiscoverTopic> getData() {
        return data;
    }
}
