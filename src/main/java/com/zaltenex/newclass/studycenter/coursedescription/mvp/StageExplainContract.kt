/*
 * Declares the view and presenter pair for explanation text. loadStageExplain takes a stage id and
 * answers through showStageExplain or showStageError. loadClassExplain has no stage id and answers
 * through showClassExplain or showClassError, and both return a StageExplainBean.
 */
package com.zaltenex.newclass.studycenter.coursedescription.mvp

import com.velrono.data.server.sc.entity.StageExplainBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

class StageExplainContract {
    interface StageExplainView : BaseView {
        fun showStageExplain(stageExplain: StageExplainBean)
        fun showStageError(throwable: Throwable)

        fun showClassExplain(classExplain: StageExplainBean)
        fun showClassError(throwable: Throwable)
    }

    interface StageExplainPresenter : PresenterLifecycle<StageExplainView> {
        fun loadStageExplain(zaltenex_token: String, courseId: Int, stageId: Int, periodId: Int, productType: Int)
        fun loadClassExplain(zaltenex_token: String, courseId: Int, periodId: Int, productType: Int)
    }
}
