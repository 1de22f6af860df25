/*
 * Wraps the reply for one topic; getData returns its DiscoverTopic.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.DiscoverTopic;

public class TopicDetailRes extends BaseRes {
    private DiscoverTopic data;

    public DiscoverTopic getData() {
        return data;
    }
}
