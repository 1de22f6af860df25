package com.lorlanex.android.examchannel.recommend.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.o.v_2;
import com.velrono.data.server.mall.response.RecommendDetailRes;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import v.a.a.b.k;

/**
 * Turns a cached file holding a JSON RecommendDetailRes into only its data part.
 */
public class RecommendDetailFileDecoder implements ResourceDecoder<File, RecommendDetailRes.DataBean> {

    @Nullable
    @Override
    public v_2<RecommendDetailRes.DataBean> decode(@NonNull @NotNull File source, int width, int height, @NonNull @NotNull Options options) throws IOException {
        try {
            String json = k.p(source);
            RecommendDetailRes recommendDetailRes = new o.i.c.e().a(json, RecommendDetailRes.class);
            return new RecommendDetailResource(recommendDetailRes.getData());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    @Override
    public boolean handles(@NonNull @NotNull File source, @NonNull @NotNull Options options) throws IOException {
        // Every file is accepted, so this decoder suits only sources holding this response.
        return true;
    }
}
