/*
 * Configures the app's Glide instance: it turns off manifest module lookup, registers three custom
 * load pipelines, and on some older devices swaps out network-change monitoring. Each pipeline set
 * up in registerComponents links a model loader that yields String data, decoders that turn a
 * String or a cached File into a response object, an encoder for String data, and a transcoder
 * that converts the decoded resource into the class callers request.
 */
package com.lorlanex.android.examchannel.utils.glide;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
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
public class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
    // 当 isManifestParsingEnabled 为 true 时, 继承自 当前lib下面的 GlideModule 的类，在AndroidManifest中会被注册
    @Override
    public boolean isManifestParsingEnabled() {
        // With false, Glide does not scan the manifest for GlideModule entries and relies on this
        // annotated module alone.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Calling super first keeps whatever the base module registers before the custom
        // components are added.
        super.registerComponents(context, glide, registry);
        // register(resource, transcode, transcoder) adds a transcoder. Each append adds a decoder
        // (data, resource), an encoder (data) or a model loader factory (model, data) after any
        // components already registered for those types.
        registry.register(GoodsLiveDetailRes.class, GoodsLiveDetailBean.class, new LiveDetailTranscoder())
                .append(String.class, GoodsLiveDetailRes.class, new LiveDetailStringDecoder())
                .append(File.class, GoodsLiveDetailRes.class, new LiveDetailFileDecoder())
                .append(String.class, new LiveDetailFileEncoder())
                .append(String.class, String.class, new LiveDetailUrlLoader.Factory());
        registry.register(GoodsGroupRes.class, GoodsGroupListBean.class, new GoodsGroupListTranscoder())
                .append(String.class, GoodsGroupRes.class, new GoodsGroupStringDecoder())
                .append(File.class, GoodsGroupRes.class, new GoodsGroupFileDecoder())
                .append(String.class, new StringFileEncoder())
                .append(String.class, String.class, new GoodsStringModelLoader.GoodsStringLoaderFactory());
        // This chain gets two model loader factories, one for RecommendListRes.DataBean models and
        // one for MallRecommendItem models, and both produce String data.
        registry.register(RecommendDetailResource.class, RecommendDetailRes.DataBean.class, new RecommendDetailTranscoder())
                .append(String.class, RecommendDetailRes.DataBean.class, new RecommendDetailStringDecoder())
                .append(File.class, RecommendDetailRes.DataBean.class, new RecommendDetailFileDecoder())
                .append(String.class, new RecommendKeyFileEncoder())
                .append(RecommendListRes.DataBean.class, String.class, new RecommendKeyModelLoader.RecommendKeyModelLoaderFactory())
                .append(MallRecommendItem.class, String.class, new RecommendModelLoader.RecommendLoaderFactory());
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        // Glide gets the no-op monitor only when DeviceUtils flags the device and the OS is below
        // Android 6.0 (API 23). Everywhere else the default monitor stays, and it restarts
        // requests once connectivity returns.
        if (DeviceUtils.isSpecialDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            builder.setConnectivityMonitorFactory(new NoOpRequestManagerFactory());
        }
    }
}
