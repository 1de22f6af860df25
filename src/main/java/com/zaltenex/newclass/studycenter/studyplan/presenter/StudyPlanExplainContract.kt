/*
 * Declares the study plan explanation view and presenter: the presenter loads items for a goods
 * item and category, and the view receives a ready list or an error.
 */
package com.zaltenex.newclass.studycenter.studyplan.presenter

import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

class StudyPlanExplainContract {

    interface View2 : BaseView {

        fun showExplainList(explainList: MutableList<ListItem>)

        fun showError(e: Throwable)

    }

    interface Presenter : PresenterLifecycle<View2> {

        fun loadStudyPlanExplain(zaltenex_token: String, goodsId: Int, category: Int)
    }
}
