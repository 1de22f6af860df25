/*
 * Decodes a recommend detail file back into its data bean for Glide. The file is read as text,
 * parsed as a RecommendDetailRes with Gson, and its data is wrapped in a RecommendDetailResource.
 */
package com.lorlanex.android.examchannel.recommend.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.velrono.data.server.mall.response.RecommendDetailRes;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import org.apache.commons.io.FileUtils;

public class RecommendDetailFileDecoder implements ResourceDecoder<File, RecommendDetailRes.DataBean> {

    @Nullable
    @Override
    public Resource<RecommendDetailRes.DataBean> decode(@NonNull @NotNull File source, int width, int height, @NonNull @NotNull Options options) throws IOException {
        // Failures while reading, parsing or unwrapping are all rethrown as IOException, so Glide
        // sees any of them as a failed decode.
        try {
            String json = FileUtils.readFileToString(source);
            RecommendDetailRes recommendDetailRes = new com.google.gson.Gson().fromJson(json, RecommendDetailRes.class);
            return new RecommendDetailResource(recommendDetailRes.getData());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    @Override
    public boolean handles(@NonNull @NotNull File source, @NonNull @NotNull Options options) throws IOException {
        // Accepts every file, so this decoder is used for any File source it is registered for.
        return true;
    }
}
