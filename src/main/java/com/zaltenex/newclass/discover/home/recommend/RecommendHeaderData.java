/*
 * Holds the topics and banners delivered together for the recommend header; either list may be
 * null.
 */
package com.zaltenex.newclass.discover.home.recommend;

import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.velrono.data.server.study.entity.NewBannerBean;

import java.util.List;

public class RecommendHeaderData {
    public List<DiscoverTopic> topics;
    public List<NewBannerBean> banners;
}
