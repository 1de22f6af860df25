/*
 * Turns a decoded GoodsGroupRes into the single GoodsGroupListBean that the card targets render.
 * Only the first element of its data list is used, and that element's second-category name is
 * filled in from the app service's category lookup. When data is null or empty, it returns null
 * instead of a resource.
 */
package com.lorlanex.android.examchannel.goodsgroupload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.response.GoodsGroupRes;
import com.lorlanex.android.service.ServiceLocator;

import org.jetbrains.annotations.NotNull;

//将 GoodsGroupRes转换为GoodsGroupListBean
public class GoodsGroupListTranscoder implements ResourceTranscoder<GoodsGroupRes, GoodsGroupListBean> {
    @Nullable
    @Override
    public Resource<GoodsGroupListBean> transcode(@NonNull @NotNull Resource<GoodsGroupRes> toTranscode,
                                      @NonNull @NotNull Options options) {
        if (toTranscode.get().data != null && toTranscode.get().data.size() > 0) {
            GoodsGroupListBean bean = toTranscode.get().data.get(0);
            // The bean is changed in place, so the name is also stored on the object still held
            // inside the decoded GoodsGroupRes.
            bean.setSecondCategoryName(
                    ServiceLocator.getAppService().getCategoryName(bean.getSecondCategory()));
            return new SimpleResource<>(bean);
        }
        return null;
    }
}
