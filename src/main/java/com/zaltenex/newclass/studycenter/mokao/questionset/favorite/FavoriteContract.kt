/*
 * Pairs a view that shows a Boolean favorite status and an Int count with a presenter that loads
 * both by category id and question set id.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.favorite

import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * 模考大赛收藏问答集界面 Contract
 */
interface FavoriteContract {

    interface ViewContract : BaseView {


        /**
         * Receives false when the status request fails.
         */
        fun showFavoriteStatus(isFavorite: Boolean)

        fun showFavoriteCount(favoriteCount: Int)
    }

    interface PresenterContract : PresenterLifecycle<ViewContract> {

        fun loadFavoriteStatus(categoryId: Int, questionSetId: Int)


        fun loadFavoriteCount(categoryId: Int, questionSetId: Int)
    }
}
