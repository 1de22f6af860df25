/*
 * Parses recommend detail JSON held in a string into its data bean, taking the same steps the file
 * decoder takes after reading its file, and wraps the bean in a RecommendDetailResource for Glide.
 */
package com.lorlanex.android.examchannel.recommend.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.velrono.data.server.mall.response.RecommendDetailRes;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class RecommendDetailStringDecoder implements ResourceDecoder<String, RecommendDetailRes.DataBean> {
    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public Resource<RecommendDetailRes.DataBean> decode(@NonNull @NotNull String source, int width, int height, @NonNull @NotNull Options options) throws IOException {
        // Any exception, including malformed JSON, is printed and rethrown as IOException so that
        // Glide reports a failed decode.
        try {
            RecommendDetailRes recommendDetailRes = new com.google.gson.Gson().fromJson(source, RecommendDetailRes.class);
            return new RecommendDetailResource(recommendDetailRes.getData());
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        }
    }

    @Override
    public boolean handles(@NonNull @NotNull String source, @NonNull @NotNull Options options) throws IOException {
        // Claims every string, so no source is passed over to another decoder.
        return true;
    }
}
