/*
 * Wraps a parsed GoodsGroupRes as a Glide resource; both goods-group decoders return it.
 */
package com.lorlanex.android.examchannel.goodsgroupload;

import com.bumptech.glide.load.resource.SimpleResource;
import com.velrono.data.server.response.GoodsGroupRes;

public class GoodsGroupResource extends SimpleResource<GoodsGroupRes> {

    public GoodsGroupResource(GoodsGroupRes bean) {
        super(bean);
    }
}
