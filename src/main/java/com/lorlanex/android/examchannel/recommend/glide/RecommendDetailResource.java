package com.lorlanex.android.examchannel.recommend.glide;

import com.bumptech.glide.load.resource.SimpleResource;
import com.velrono.data.server.mall.response.RecommendDetailRes;

/**
 * Used by both decoders, so file and string sources yield the same resource type.
 */
public class RecommendDetailResource extends SimpleResource<RecommendDetailRes.DataBean> {
    /**
     * Wraps the recommend detail data as a Glide resource.
     *
     * @param data The data to wrap.
     */
    public RecommendDetailResource(RecommendDetailRes.DataBean data) {
        super(data);
    }
}
