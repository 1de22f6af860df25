/*
 * Unwraps a RecommendDetailResource into a plain resource over the same data bean, so Glide can
 * deliver the bean itself as the request's result.
 */
package com.lorlanex.android.examchannel.recommend.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.velrono.data.server.mall.response.RecommendDetailRes;

import org.jetbrains.annotations.NotNull;

public class RecommendDetailTranscoder implements ResourceTranscoder<RecommendDetailResource, RecommendDetailRes.DataBean> {

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public Resource<RecommendDetailRes.DataBean> transcode(@NonNull @NotNull Resource<RecommendDetailResource> toTranscode, @NonNull @NotNull Options options) {
        // The first get returns the RecommendDetailResource and the second its data bean, which is
        // then placed in a new SimpleResource.
        return new SimpleResource<>(toTranscode.get().get());
    }
}
