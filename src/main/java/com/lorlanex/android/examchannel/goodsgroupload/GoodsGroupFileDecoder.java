/*
 * Reads a cached file as text, parses it as JSON with Gson into a GoodsGroupRes, and wraps the
 * result in a GoodsGroupResource. This is the same result type GoodsGroupStringDecoder produces
 * from network text, and it matches the JSON text StringFileEncoder writes. handles accepts every
 * file, so this decoder is tried for any File source it is registered for.
 */
package com.lorlanex.android.examchannel.goodsgroupload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.velrono.data.server.response.GoodsGroupRes;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;

/**
 * 缓存文件格式可自定义，此处用json文本
 * 从本地文件转换为的数据源--> 自定义data
 */
public class GoodsGroupFileDecoder implements ResourceDecoder<File, GoodsGroupRes> {

    public GoodsGroupFileDecoder() {
    }

    @Nullable
    @Override
    public Resource<GoodsGroupRes> decode(@NonNull @NotNull File source, int width, int height,
                                      @NonNull @NotNull Options options) throws IOException {
        try {
            // This overload reads with the platform default charset, so the file must have been
            // written the same way.
            String content = FileUtils.readFileToString(source);
            Gson gson = new Gson();
            GoodsGroupRes bean = gson.fromJson(content, GoodsGroupRes.class);
            return new GoodsGroupResource(bean);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        }
    }

    @Override
    public boolean handles(@NonNull @NotNull File source, @NonNull @NotNull Options options) throws IOException {
        return true;
    }
}
