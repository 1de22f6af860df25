/*
 * Maps a recommend list entry to the detail string Glide should load for it. buildLoadData pairs a
 * cache key with a RecommendDetailDataFetcher for the entry's id and type, and the nested factory
 * builds a new loader each time Glide asks for one.
 */
package com.lorlanex.android.examchannel.recommend.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.velrono.data.server.mall.response.RecommendListRes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecommendKeyModelLoader implements ModelLoader<RecommendListRes.DataBean, String> {

    /**
     * Date at loader construction, formatted in the default locale. Cache keys use the day of each
     * load instead, so they roll over per day.
     */
    private final String dateKeyPrefix;

    public RecommendKeyModelLoader() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = sdf.format(new Date());
        dateKeyPrefix = date;
    }

    @Override
    public LoadData<String> buildLoadData(RecommendListRes.DataBean model, int width, int height, Options options) {
        // The key is the current day in yyyy-MM-dd form, then ":recommend:", the type and the id;
        // an entry with type 2 and id 123 becomes that day followed by ":recommend:2:123", so the
        // same entry gets a new key each day.
        String key = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())
                + ":recommend:" + model.getType() + ":" + model.getId();
        return new LoadData<>(new com.bumptech.glide.signature.ObjectKey(key), new RecommendDetailDataFetcher(model.getId(), model.getType()));
    }

    @Override
    public boolean handles(RecommendListRes.DataBean model) {
        // Accepts every entry, so none is passed over to another loader.
        return true;
    }

    public static class RecommendKeyModelLoaderFactory implements ModelLoaderFactory<RecommendListRes.DataBean, String> {
        @Override
        public ModelLoader<RecommendListRes.DataBean, String> build(MultiModelLoaderFactory multiFactory) {
            return new RecommendKeyModelLoader();
        }

        @Override
        public void teardown() {

        }
    }
}
