/*
 * Declares the study plan view and presenter. The presenter loads a plan for a goods item and
 * saves a category order passed as one string, and the view gets load and save results through
 * separate callbacks.
 */
package com.zaltenex.newclass.studycenter.studyplan.presenter

import com.velrono.data.server.sc.reponse.StudyPlanBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

class StudyPlanContract {

    interface View2 : BaseView {

        fun showStudyPlan(studyPlan: StudyPlanBean?)

        fun showLoadError(e: Throwable)

        fun showSaveError(e: Throwable)

        fun onSaveSuccess(saveByCategory: Boolean)
    }

    interface Presenter : PresenterLifecycle<View2> {

        fun loadStudyPlan(zaltenex_token: String, goodsId: Int)

        fun saveCategorySort(zaltenex_token: String, categorySortList: String, goodsId: Int, sourcetype: Long)
    }
}
