/*
 * Declares the view and presenter for a paged list of done question-set records that can be
 * refreshed, extended and deleted from.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter

import com.velrono.data.server.studycenter.response.QuestionSetRecordRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * 题集做题记录
 */
interface QuestionSetRecordContract {

    interface View2 : BaseView {
        fun onError(error: Throwable?)

        /**
         * size is the number of records in the refreshed batch.
         */
        fun onRefreshListData(recordList: MutableList<QuestionSetRecordRes>, size: Int)

        fun onGetMoreListData(recordList: MutableList<QuestionSetRecordRes>)

        /**
         * onNoMoreData ends paging, while onNoData means the list is empty.
         */
        fun onNoMoreData()

        fun onNoData()

        fun onDeleteResult(delete: Boolean)

        fun showLoadingDialog()

        fun dismissLoadingDialog()
    }

    interface Presenter : PresenterLifecycle<View2> {
        fun refresh(categoryId: Int, objType: Int, isLoading: Boolean)
        fun loadMore(categoryId: Int, objType: Int)
        fun deleteRecord(id: Int, categoryId: Int, objType: Int)
    }
}
