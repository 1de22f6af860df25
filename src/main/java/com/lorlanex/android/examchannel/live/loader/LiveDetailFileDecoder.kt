/*
 * Turns a file holding live detail JSON, in the plain-text form LiveDetailFileEncoder writes, into
 * the server response object.
 */
package com.lorlanex.android.examchannel.live.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.velrono.data.server.liveinfo.response.GoodsLiveDetailRes
import com.google.gson.Gson
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.IOException

class LiveDetailFileDecoder : ResourceDecoder<File, GoodsLiveDetailRes> {

    @Throws(IOException::class)
    override fun decode(source: File, width: Int, height: Int, options: Options): Resource<GoodsLiveDetailRes>? {
        // Reads the whole file with the platform default charset, which matches the encoder's
        // write; read failures propagate out as IOException.
        val content: String? = FileUtils.readFileToString(source)

        val gson = Gson()
        return SimpleResource(gson.fromJson(content, GoodsLiveDetailRes::class.java))
    }

    /**
     * Claims every file without checking its contents first.
     */
    override fun handles(source: File, options: Options): Boolean {
        return true
    }

}
