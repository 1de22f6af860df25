/*
 * Turns any MallRecommendItem into a load of its recommend detail data. It builds a cache key from
 * the current day, the item type and the id, and passes the id and type to a
 * RecommendDetailDataFetcher that yields a String. handles accepts every item, so this loader
 * serves all MallRecommendItem models it is registered for. The nested factory creates a new
 * loader on each build and releases nothing on teardown.
 */
package com.lorlanex.android.examchannel.live.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.lorlanex.android.examchannel.recommend.glide.RecommendDetailDataFetcher;
import com.lorlanex.android.examchannel.mall.MallRecommendItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//数据model、转换器
public class RecommendModelLoader implements ModelLoader<MallRecommendItem, String> {
    /**
     * Fixed when the loader is built; keys use the day of each load instead.
     */
    private final String datePrefix = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
            new Date());

    public RecommendModelLoader() {
    }

    @Nullable
    @Override
    public LoadData<String> buildLoadData(@NonNull MallRecommendItem model, int width, int height,
                         @NonNull Options options) {
        // Example: type 3 and id 42 give "<yyyy-MM-dd>:recommend:3:42", using the default locale
        // and time zone. A cached entry is reused only within the same local calendar day, and two
        // items differing in type or id never share a key.
        StringBuilder builder = new StringBuilder();
        builder.append(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()))
                .append(":")
                .append("recommend:")
                .append(model.getType())
                .append(":")
                .append(model.getId());
        // The fetcher gets the id and type separately; the key's date part affects only caching,
        // not what is fetched.
        return new LoadData<>(new ObjectKey(builder.toString()),
                new RecommendDetailDataFetcher(model.getId(), model.getType()));
    }

    @Override
    public boolean handles(@NonNull MallRecommendItem model) {
        return true;
    }

    public static class RecommendLoaderFactory implements ModelLoaderFactory<MallRecommendItem, String> {

        public RecommendLoaderFactory() {
        }

        @NonNull
        @Override
        public ModelLoader<MallRecommendItem, String> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new RecommendModelLoader();
        }

        @Override
        public void teardown() {

        }
    }


}
