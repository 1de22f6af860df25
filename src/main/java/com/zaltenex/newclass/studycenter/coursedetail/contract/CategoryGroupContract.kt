/*
 * Contract pairing a view that shows category groups or an error with a presenter that loads them
 * by token, type, goods id, sort order and category id.
 */
package com.zaltenex.newclass.studycenter.coursedetail.contract

import com.velrono.data.server.sc.entity.SCCategoryGroupInfoBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

class CategoryGroupContract {
    interface View2 : BaseView {
        fun showCategoryGroups(data: List<SCCategoryGroupInfoBean>)

        fun showError(e: Throwable)
    }

    interface Presenter : PresenterLifecycle<View2?> {
        fun loadCategoryGroups(token: String, type: Int, goods_id: Long, sort: Int, category_id: Long)
    }
}
