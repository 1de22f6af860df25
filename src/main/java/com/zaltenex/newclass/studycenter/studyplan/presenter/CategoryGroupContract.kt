/*
 * Pairs the category grouping view and presenter: the presenter takes a raw category list in
 * loadCategoryGroups, and the view receives the finished CategoryState through showCategoryState.
 */
package com.zaltenex.newclass.studycenter.studyplan.presenter

import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.zaltenex.newclass.studycenter.studyplan.bean.CategoryState
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

class CategoryGroupContract {

    interface View2 : BaseView {

        fun showCategoryState(stateBean: CategoryState)

        fun showError(e: Throwable)

    }

    interface Presenter : PresenterLifecycle<View2> {

        fun loadCategoryGroups(categoryList: List<SCGoodsProductCategory>)
    }
}
