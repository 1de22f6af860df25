package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.DiscoverTopic;

import java.util.List;

/** A page of topics; BaseLoadMorePresenter reads the list from the field named data. */
public class DiscoverAttentionTopicListRes extends BaseRes {
    private List<DiscoverTopic> data;
}
