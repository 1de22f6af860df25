/*
 * Parses the fetched live detail JSON string straight into the server response object, with no
 * file step.
 */
package com.lorlanex.android.examchannel.live.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.velrono.data.server.liveinfo.response.GoodsLiveDetailRes
import com.google.gson.Gson

class LiveDetailStringDecoder : ResourceDecoder<String, GoodsLiveDetailRes> {

    override fun decode(source: String, width: Int, height: Int, options: Options): Resource<GoodsLiveDetailRes>? {
        val gson = Gson()
        // Builds a new Gson on each call; malformed JSON throws JsonSyntaxException out of decode.
        return SimpleResource(gson.fromJson(source, GoodsLiveDetailRes::class.java))
    }

    /**
     * Claims every string source without inspecting it.
     */
    override fun handles(source: String, options: Options): Boolean {
        return true
    }

}
