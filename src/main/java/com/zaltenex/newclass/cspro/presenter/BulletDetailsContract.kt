/*
 * Defines the MVP contract for the bullet-details screen. The presenter requests bullet state,
 * study state, a check state and pages of bullet details, and each result comes back through the
 * matching show call on the view.
 */
package com.zaltenex.newclass.cspro.presenter

import com.velrono.data.server.studycenter.response.SCBulletDetailsRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface BulletDetailsContract {
    interface BulletDetailsView : BaseView {
        fun showBulletDetails(data: SCBulletDetailsRes?)
        fun showError(error: Throwable?)
        /**
         * The subscribe flag is handed back unchanged from the fetchStatistics call that produced
         * the state.
         */
        fun showBulletState(state: Boolean, subscribe: Boolean)
        fun showStudyState(state: Boolean)
        fun showCheckState(checkState: Boolean)
    }

    interface BulletDetailsPresenter : PresenterLifecycle<BulletDetailsView> {
        // 获取弹幕状态
        fun fetchStatistics(courseId: Long, goodsId: Int, lessonId: Int, videoId: Int, subscribe: Boolean)

        fun loadBulletDetails(key: String?, offsetTime: Int,
                              id: Int, lessonId: Int,
                              count: Int, goodsId: Int,
                              direction: Int, type: Int)
        // 获取学习状态
        fun fetchStudyState(id: Int)

        fun checkBulletState(courseId: Int,lessonId: Int,bizType: Int,cwId: Int, upUserId: Int,userId: Int,type: Int)
    }
}
