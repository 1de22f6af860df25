/*
 * Unwraps the decoded live detail response into its data bean, which is the type handed to
 * callers.
 */
package com.lorlanex.android.examchannel.live.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.velrono.data.server.liveinfo.response.GoodsLiveDetailRes

class LiveDetailTranscoder : ResourceTranscoder<GoodsLiveDetailRes, GoodsLiveDetailBean> {

    override fun transcode(
        toTranscode: Resource<GoodsLiveDetailRes>,
        options: Options
    ): Resource<GoodsLiveDetailBean>? {
        // Only the data field is kept; the response wrapper around it is dropped after
        // transcoding.
        return SimpleResource(toTranscode.get().data)
    }

}
