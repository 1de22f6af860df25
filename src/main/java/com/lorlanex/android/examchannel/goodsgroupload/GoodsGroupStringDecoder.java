/*
 * Parses the JSON text returned by the goods-group endpoint into a GoodsGroupRes and wraps it in a
 * GoodsGroupResource, the same type the file decoder returns from the cache. Parse errors come
 * back as IOException, and handles accepts every string.
 */
package com.lorlanex.android.examchannel.goodsgroupload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.velrono.data.server.response.GoodsGroupRes;
import com.google.gson.Gson;

import java.io.IOException;

//接口返回的String转换为 GoodsGroupRes
public class GoodsGroupStringDecoder implements ResourceDecoder<String, GoodsGroupRes> {

    public GoodsGroupStringDecoder() {

    }

    @Nullable
    @Override
    public Resource<GoodsGroupRes> decode(@NonNull String source, int width, int height,
                                      @NonNull Options options) throws IOException {
        // A new Gson is made on each call, so no state is shared between decodes.
        Gson gson = new Gson();
        try {
            GoodsGroupRes bean = gson.fromJson(source, GoodsGroupRes.class);
            return new GoodsGroupResource(bean);
        } catch (Exception e) {
            // Unlike the file decoder, the cause is not printed here, only wrapped.
            throw new IOException(e);
        }
    }

    @Override
    public boolean handles(@NonNull String source, @NonNull Options options) throws IOException {
        return true;
    }
}
