/*
 * Declares the MVP pair for stages: a presenter that loads a plan's stages for a subject, and a
 * view that receives either the stage list or an error.
 */
package com.zaltenex.newclass.cspro.fragment.autonomy.mvp

import com.velrono.data.server.cspro.entity.CSProStagesBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * @Description    阶段
 */
interface StageContract {

    interface StageView : BaseView {
        fun showStages(stages: List<CSProStagesBean>)
        fun showError(throwable: Throwable)
    }

    interface StagePresenter : PresenterLifecycle<StageView> {
        fun loadStages(planId: Int, subjectId: Int)
    }
}
