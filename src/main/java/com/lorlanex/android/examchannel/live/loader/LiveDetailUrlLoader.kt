/*
 * Glide model loader that maps live-prefixed string models to a dated cache key and a
 * LiveDetailFetcher; its Factory builds a fresh loader each time.
 */
package com.lorlanex.android.examchannel.live.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 加载 "live:<id>" 形式的直播详情，缓存键按日期区分
 */
class LiveDetailUrlLoader : ModelLoader<String, String> {

    /**
     * Set once per loader instance. Keys use the day of each load instead, so they roll over per day.
     */
    private val todayDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /**
     * The key is the current yyyy-MM-dd date, a colon and the whole model, so a new day gives a
     * different key and does not reuse the previous day's cache entry.
     */
    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<String>? {
        // For example, live:123 splits into live and 123, and id 123 is fetched; a non-numeric id
        // makes toLong throw NumberFormatException here.
        return ModelLoader.LoadData(ObjectKey(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()) + ":" + model), LiveDetailFetcher(model.split(":")[1].toLong()))
    }

    override fun handles(model: String): Boolean {
        return model.startsWith("live:")
    }

    class Factory : ModelLoaderFactory<String, String> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, String> {
            return LiveDetailUrlLoader()
        }

        override fun teardown() {
            // ignored
        }
    }
}
