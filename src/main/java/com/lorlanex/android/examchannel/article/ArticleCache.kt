/*
 * Holds in-memory article lists keyed by integer type; callers reset, then replace or append
 * pages, and read them back.
 */
package com.lorlanex.android.examchannel.article

import com.velrono.data.server.discover.entity.ArticleInfo

object ArticleCache {

    private val articles = LinkedHashMap<Int, MutableList<ArticleInfo>>()

    fun resetArticles(type: Int) {
        articles[type] = ArrayList()
    }

    fun getArticles(type: Int): List<ArticleInfo> {
        return articles[type] ?: ArrayList()
    }

    /**
     * With replace, the caller's list itself is stored rather than copied, so later appends to
     * this type change that same list.
     */
    fun putArticles(type: Int, videoList: MutableList<ArticleInfo>, replace: Boolean) {
        if (replace) {
            articles[type] = videoList
        } else {
            val list = articles[type] ?: ArrayList()
            list.addAll(videoList)
            articles[type] = list
        }
    }

}
