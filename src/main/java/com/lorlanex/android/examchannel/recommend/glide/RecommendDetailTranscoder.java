package com.lorlanex.android.examchannel.recommend.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.o.v_2;
import com.bumptech.glide.load.p.b;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.velrono.data.server.mall.response.RecommendDetailRes;

import org.jetbrains.annotations.NotNull;

/**
 * Unwraps a RecommendDetailResource into the bare data bean, so targets receive
 * RecommendDetailRes.DataBean directly.
 */
public class RecommendDetailTranscoder implements ResourceTranscoder<RecommendDetailResource, RecommendDetailRes.DataBean> {

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public v_2<RecommendDetailRes.DataBean> transcode(@NonNull @NotNull v_2<RecommendDetailResource> toTranscode, @NonNull @NotNull Options options) {
        return new b<>(toTranscode.get().get());
    }
}
