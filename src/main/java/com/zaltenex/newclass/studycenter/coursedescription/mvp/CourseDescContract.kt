/*
 * Declares the view and presenter pair for the stage list: loadStages takes a token, a base
 * product id and a study status, and the view is answered through showStages or showError.
 */
package com.zaltenex.newclass.studycenter.coursedescription.mvp

import com.chad.library.adapter.base.entity.node.BaseNode as b
import com.velrono.data.server.sc.entity.SCCourseDescStageBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

class CourseDescContract {
    interface StageListView : BaseView {
        /**
         * Each pair holds a stage and a flat node list that starts with the stage's own node.
         */
        fun showStages(stageList: List<Pair<SCCourseDescStageBean, MutableList<b>>>)
        fun showError(throwable: Throwable)
    }

    interface CourseDescPresenter : PresenterLifecycle<StageListView> {
        fun loadStages(zaltenex_token: String, baseProductId: Long, studyStatus: Int)
    }
}
