/*
 * Declares the MVP contract for the discover article list. The view receives the initial and
 * appended lists, the end-of-list signal, detail, delete, report and error callbacks. The
 * presenter offers list loading, detail loading, deletion and a report check. Both extend the
 * discover contract.
 */
package com.lorlanex.android.mall.video.home.discover

import com.velrono.data.server.discover.entity.ArticleInfo
import com.lorlanex.android.mall.video.home.discover.mvp.DiscoverContract

interface ArticleListContract {

    interface ArticleListView : DiscoverContract.DiscoverView {

        fun showInitialVideos(currentVideoList: List<ArticleInfo>)
        fun showDetailError(error: Throwable)
        override fun showLoading()
        fun onReported(articleId: Long)
        fun showError(error: Throwable)
        fun showDetail(data: ArticleInfo)
        fun showMoreVideos(currentVideoList: List<ArticleInfo>)
        fun onDeleted(id: Long)
        fun showNoMore()
        fun showLoadError(error: Throwable)
    }

    interface ArticleListPresenterContract<V : ArticleListView> : DiscoverContract.DiscoverPresenter<V> {

        /**
         * currentVideoList only supplies the ids of articles already shown. The presenter's own
         * counter decides whether this is a first or a later load.
         */
        fun loadVideos(videoCategory: Int, articleId: Long, currentVideoList: List<ArticleInfo>)
        fun checkReport(articleId: Long, token: String?)
        fun deleteArticle(token: String?, articleId: Long)//删除视频
        fun loadArticleDetail(token: String?, articleId: Long)
    }
}
