/*
 * Declares a view that shows one SCMockTestRes or an error, and a presenter with two paged loads
 * that share those callbacks.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content

import com.velrono.data.server.studycenter.response.SCMockTestRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * 考试问答集真题
 */
interface MockTestContract {

    interface ViewContract : BaseView {
        fun showMockTest(mockTest: SCMockTestRes)

        fun showMockTestError(e: Throwable)
    }

    interface PresenterContract : PresenterLifecycle<ViewContract> {
        /**
         * isShowLoading decides only whether the spinner is shown when the request starts.
         */
        fun loadMockTest(categoryId: Int, questionSetId:Int,page:Int,isShowLoading:Boolean)
        fun loadMockTestByPaper(categoryId: Int, questionSetId:Int,page:Int,isShowLoading:Boolean)
    }

}
