/*
 * Defines the two sides of the video list screen. The presenter is driven by refresh and
 * loadNextPage and is tied to a view through PresenterLifecycle. The view receives replaced or
 * appended pages, errors and load status from the presenter.
 */
package com.lorlanex.android.video

import com.lorlanex.android.examchannel.mall.MallVideo
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface VideoListContract {

    interface VideoListPresenter<V : BaseView> : PresenterLifecycle<V> {

        fun getPageIndex(): Int

        fun refresh()

        fun loadNextPage()
    }

    interface VideoListView : BaseView {

        fun onLoadFinished(success: Boolean)

        fun showVideos(homeMallVideos: MutableList<MallVideo>)

        fun onRefreshFailed(throwable: Throwable)

        fun showError(throwable: Throwable)

        fun hasMore()

        fun appendVideos(homeMallVideos: MutableList<MallVideo>)
    }
}
