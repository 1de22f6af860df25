package com.lorlanex.android.examchannel.utils.glide;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.j;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.response.GoodsLiveDetailRes;
import com.velrono.data.server.mall.response.RecommendDetailRes;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.lorlanex.android.examchannel.goodsgroupload.GoodsGroupFileDecoder;
import com.lorlanex.android.examchannel.goodsgroupload.GoodsGroupListTranscoder;
import com.lorlanex.android.examchannel.goodsgroupload.GoodsGroupStringDecoder;
import com.lorlanex.android.examchannel.goodsgroupload.GoodsStringModelLoader;
import com.lorlanex.android.examchannel.goodsgroupload.StringFileEncoder;
import com.lorlanex.android.examchannel.live.loader.LiveDetailFileDecoder;
import com.lorlanex.android.examchannel.live.loader.LiveDetailFileEncoder;
import com.lorlanex.android.examchannel.live.loader.LiveDetailStringDecoder;
import com.lorlanex.android.examchannel.live.loader.LiveDetailTranscoder;
import com.lorlanex.android.examchannel.live.loader.LiveDetailUrlLoader;
import com.lorlanex.android.examchannel.live.loader.RecommendModelLoader;
import com.lorlanex.android.examchannel.recommend.glide.RecommendDetailFileDecoder;
import com.lorlanex.android.examchannel.recommend.glide.RecommendDetailResource;
import com.lorlanex.android.examchannel.recommend.glide.RecommendDetailStringDecoder;
import com.lorlanex.android.examchannel.recommend.glide.RecommendDetailTranscoder;
import com.lorlanex.android.examchannel.recommend.glide.RecommendKeyFileEncoder;
import com.lorlanex.android.examchannel.recommend.glide.RecommendKeyModelLoader;
import com.lorlanex.android.examchannel.mall.MallRecommendItem;
import com.lorlanex.android.platform.utils.DeviceUtils;

import java.io.File;

@GlideModule
public class MyAppGlideModule extends com.bumptech.glide.module.a_2 {
    // 当 isManifestParsingEnabled 为 true 时, 继承自 当前lib下面的 GlideModule 的类，在AndroidManifest中会被注册
    @Override
    public boolean a() {
        // Returning false turns that manifest registration off.
        return false;
    }

    @Override
    public void a(Context context, com.bumptech.glide.c glide, j registry) {
        super.a(context, glide, registry);
        // Each block wires one pipeline, as the passed classes show. A model loader yields a
        // String, a String encoder writes it to the disk cache, String and File decoders build the
        // response, and a transcoder maps it to the type callers request.
        registry.a(GoodsLiveDetailRes.class, GoodsLiveDetailBean.class, new LiveDetailTranscoder())
                .a(String.class, GoodsLiveDetailRes.class, new LiveDetailStringDecoder())
                .a(File.class, GoodsLiveDetailRes.class, new LiveDetailFileDecoder())
                .a(String.class, new LiveDetailFileEncoder())
                .a(String.class, String.class, new LiveDetailUrlLoader.Factory());
        // This has the same shape as the live-detail chain. Both register a String-to-String
        // loader and a String encoder, so several handlers share those types.
        registry.a(GoodsGroupRes.class, GoodsGroupListBean.class, new GoodsGroupListTranscoder())
                .a(String.class, GoodsGroupRes.class, new GoodsGroupStringDecoder())
                .a(File.class, GoodsGroupRes.class, new GoodsGroupFileDecoder())
                .a(String.class, new StringFileEncoder())
                .a(String.class, String.class, new GoodsStringModelLoader.GoodsStringLoaderFactory());
        // Unlike the other chains, the decoders here produce RecommendDetailRes.DataBean directly,
        // while the transcoder starts from RecommendDetailResource. Two model types,
        // RecommendListRes.DataBean and MallRecommendItem, both feed String keys.
        registry.a(RecommendDetailResource.class, RecommendDetailRes.DataBean.class, new RecommendDetailTranscoder())
                .a(String.class, RecommendDetailRes.DataBean.class, new RecommendDetailStringDecoder())
                .a(File.class, RecommendDetailRes.DataBean.class, new RecommendDetailFileDecoder())
                .a(String.class, new RecommendKeyFileEncoder())
                .a(RecommendListRes.DataBean.class, String.class, new RecommendKeyModelLoader.RecommendKeyModelLoaderFactory())
                .a(MallRecommendItem.class, String.class, new RecommendModelLoader.RecommendModelLoaderFactory());
    }

    @Override
    public void a(Context context, com.bumptech.glide.d builder) {
        super.a(context, builder);
        // This applies only on devices flagged by DeviceUtils.isSpecialDevice() and below API 23.
        // There NoOpRequestManagerFactory is installed, and its lifecycle callbacks do nothing.
        if (DeviceUtils.isSpecialDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            builder.a(new NoOpRequestManagerFactory());
        }
    }
}
