/*
 * Declares the exam guide view and presenter. The presenter loads a guide for a goods item,
 * optionally narrowed to one category, and the view has separate success and error callbacks for
 * the guide and for the study plan.
 */
package com.zaltenex.newclass.studycenter.studyplan.presenter

import com.velrono.data.server.sc.entity.SCExamGuideBean
import com.velrono.data.server.sc.reponse.StudyPlanBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

class ExamGuideContract {

    interface View2 : BaseView {

        fun showExamGuide(guide: SCExamGuideBean)

        fun showStudyPlan(studyPlan: StudyPlanBean?)

        fun showExamGuideError(e: Throwable)

        fun showStudyPlanError(e: Throwable)
    }

    interface Presenter : PresenterLifecycle<View2> {

        fun loadExamGuide(zaltenex_token: String, goodsId: Int)

        fun loadExamGuideByCategory(zaltenex_token: String, goodsId: Int, categoryId: Int)


    }
}
