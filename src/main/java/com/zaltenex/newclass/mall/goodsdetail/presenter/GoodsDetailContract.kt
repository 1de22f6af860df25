/*
 * Declares how the goods detail screen and its presenter talk to each other. The presenter loads a
 * lesson, live or MP3 list, and the view shows it or reports a purchase state, an empty state or a
 * retry.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter

import com.velrono.data.server.response.NewLessonListRes
import com.velrono.data.server.response.TabScheduleLiveDetailListRes
import com.velrono.data.server.response.TabScheduleMP3DetailListRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface GoodsDetailContract {
    interface GoodsDetailView : BaseView {
        fun dismissNotice()

        fun showEmptyState()

        fun showRetry()

        /**
         * The presenter passes true only for response code 30001, and false for other failures.
         */
        fun setNotPurchased(notPurchased: Boolean)

        fun showLessonList(lessonList: NewLessonListRes)

        fun showLiveDetailList(live: TabScheduleLiveDetailListRes)

        fun showMp3DetailList(mp3DetailList: TabScheduleMP3DetailListRes)
    }

    interface GoodsDetailPresenter : PresenterLifecycle<GoodsDetailView> {
        fun loadLessonList(goodsId: Int)

        fun loadLiveDetailList(classId: Int)

        fun loadMp3DetailList(goodsId: Int, classId: Int)
    }
}
