/*
 * Declares the MVP pair for a stage's tasks and its learning target. The two loads are
 * independent, and each one has its own success and error callback on the view.
 */
package com.zaltenex.newclass.cspro.fragment.autonomy.mvp

import com.velrono.data.server.cspro.entity.CSProStageTaskBean
import com.velrono.data.server.cspro.response.CSProTargetRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * @Description    阶段任务
 */
interface StageTaskContract {

    interface StageTaskView : BaseView {
        fun showTasks(tasks: List<CSProStageTaskBean>)
        fun showTasksError(thu: Throwable)
        fun showTarget(target: CSProTargetRes.TargetBean)
        fun showTargetError(thu: Throwable)
    }

    interface StageTaskPresenter : PresenterLifecycle<StageTaskView> {
        /**
         * The implementation forwards these four values to the API in this same positional order.
         */
        fun loadTasks(printId: Int, planId: Int, taskType: Int, stageId: Int)
        fun loadTarget(planId: Int, stageId: Int)
    }
}
