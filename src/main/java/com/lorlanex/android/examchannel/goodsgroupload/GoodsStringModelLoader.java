/*
 * Maps a model string of the form "goods:<id>" to a Glide load. handles accepts only strings with
 * that prefix, and buildLoadData passes the numeric id to a RemoteStringFetcher. The cache key
 * joins the current date with the whole model, so data for the same id gets a new key on each
 * local calendar day. The nested factory builds a fresh loader on every build call and releases
 * nothing on teardown.
 */
package com.lorlanex.android.examchannel.goodsgroupload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//数据model、转换器
public class GoodsStringModelLoader implements ModelLoader<String, String> {
    private final String datePrefix = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
            new Date());

    public GoodsStringModelLoader() {
    }

    @Nullable
    @Override
    public LoadData<String> buildLoadData(@NonNull String model, int width, int height,
                         @NonNull Options options) {

        // split[1] is the text between the first and second colon: "goods:1024" gives "1024",
        // parsed to 1024L. A non-numeric id makes Long.parseLong throw NumberFormatException out
        // of buildLoadData.
        String[] split = model.split(":");

        String currentDatePrefix = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                new Date());
        // Example key: "<yyyy-MM-dd>:goods:1024", formatted with the default locale and time zone,
        // so the key changes at local midnight.
        return new LoadData<>(new ObjectKey(currentDatePrefix + ":" + model),
                new RemoteStringFetcher(Long.parseLong(split[1])));
    }

    @Override
    public boolean handles(@NonNull String model) {
        return model.startsWith("goods:");
    }

    public static class GoodsStringLoaderFactory implements ModelLoaderFactory<String, String> {

        public GoodsStringLoaderFactory() {
        }

        @NonNull
        @Override
        public ModelLoader<String, String> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new GoodsStringModelLoader();
        }

        @Override
        public void teardown() {

        }
    }
}
